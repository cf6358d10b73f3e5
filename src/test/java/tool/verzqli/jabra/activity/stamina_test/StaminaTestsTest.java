/*
 * Runs each stamina test screen under Robolectric, from Home's drawer through the shared start
 * screen to the result screen, and checks the stored StaminaTest row, the charted heart values and
 * the rating text. startScreen sets local time to about 12:30 and connects FakeHeadset. begin
 * presses start once the headset measures and runs the started services in order. beat, clockTo
 * and idle advance the main looper's clock, which both the clock service and the screens' sampling
 * gap follow. Tests that send packets call startScreen first, because it sets the headset field
 * the later helpers use. Two tests move TimerProgressBar with real sleeps, because its timer steps
 * arrive in real time.
 */
package tool.verzqli.jabra.activity.stamina_test;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.FakeHeadset;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.MainActivity;
import tool.verzqli.jabra.activity.SportTestActivity;
import tool.verzqli.jabra.db.DAO.StaminaHeartDao;
import tool.verzqli.jabra.db.DAO.StaminaTestDao;
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.ProgressBarController;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimerProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test screens are instrumented so that their System.currentTimeMillis (the 1.9 s sampling
 * gap) follows the main looper's clock, as TimeKeeperService's ticks do.
 */
@Config(instrumentedPackages = "tool.verzqli.jabra.activity.stamina_test")
public class StaminaTestsTest extends AppTest {
    /**
     * Kept so restoreZone can put back the JVM-wide default that startScreen replaces; otherwise
     * the changed zone would carry over into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private FakeHeadset headset;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void rocketWalkEndsAt800MetresInResult() {
        // Pressing start before any heart reading opens a dialog and starts no screen.
        StaminaTestRocketActivity start = startScreen(R.id.stamina_test_rocket);
        start.findViewById(R.id.start_lin).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        RocketTestActivity rocket = begin(start, RocketTestActivity.class);
        // The headset's mode must be 0xB1 once the walk test has started.
        assertEquals((byte) 0xB1, headset.mode());
        // 10 steps every 2 s: 15 m each at the seeded height of 50 cm.
        for (int steps = 10; steps <= 530; steps += 10) {
            beat(90, steps);
        }
        assertEquals("795米/800米", text(rocket, R.id.rocket_all_meter));
        beat(90, 540);
        assertEquals("800米/800米", text(rocket, R.id.rocket_all_meter));

        // The row stores 90, the steady heart rate, and the chart holds one 90 for each beat, 54
        // in all.
        StaminaCompleteActivity result = result(rocket, "Rocket", 90);
        assertEquals(Collections.nCopies(54, 90f), chart(result));
        assertEquals("您的静息心率表现为:平均", text(result, R.id.text_heart_level));
    }

    @Test
    public void posturalTestRunsTo1515() {
        PositionTestActivity position = begin(startScreen(R.id.stamina_test_sport_heart), PositionTestActivity.class);
        // 60 is stored as it is, then the value halves toward 64: (60 + 64) / 2 = 62 is what the
        // row keeps.
        beat(60, 0);
        beat(64, 0);
        // One second short of 15:15 the screen is still running and has started nothing; at 15:15
        // it finishes.
        clockTo(15 * 60 + 14);
        assertEquals("15:14/15:15", text(position, R.id.position_all_time));
        assertNull(shadowOf(position).getNextStartedActivity());
        clockTo(15 * 60 + 15);

        StaminaCompleteActivity result = result(position, "Position", 62);
        assertEquals(Arrays.asList(60f, 64f), chart(result));
        assertEquals("您的静息心率表现为:优秀", text(result, R.id.text_heart_level));
    }

    @Test
    public void restingTestRunsTo0200AndRates75Bpm() {
        RelaxTestActivity relax = begin(startScreen(R.id.stamina_test_relax_heart), RelaxTestActivity.class);
        // The first sample is stored as it is, then the value halves toward each one: 80, 75.
        beat(80, 0);
        beat(70, 0);
        // clockTo takes total elapsed seconds, so 60 and then 120 move the clock to 01:00 and then
        // 02:00.
        clockTo(60);
        assertEquals("01:00/02:00", text(relax, R.id.relax_all_time));
        clockTo(120);

        StaminaCompleteActivity result = result(relax, "Relax", 75);
        assertEquals(Arrays.asList(80f, 70f), chart(result));
        assertEquals("您的静息心率表现为:优秀", text(result, R.id.text_heart_level));
    }

    @Test
    public void cooperTestRunsTo1200AndStoresDistance() {
        CooperTestActivity cooper = begin(startScreen(R.id.stamina_test_cooper), CooperTestActivity.class);
        assertEquals((byte) 0xB1, headset.mode());
        // 10 steps add 12.75 m at the seeded height of 50 cm.
        beat(150, 10);
        beat(150, 20);
        beat(150, 30);
        assertEquals("38米", text(cooper, R.id.cooper_distance));
        clockTo(12 * 60);

        StaminaCompleteActivity result = result(cooper, "Cooper", 38);
        assertEquals(Arrays.asList(150f, 150f, 150f), chart(result));
        assertEquals("您的Cooper测试距离", text(result, R.id.text_heart_type));
        assertEquals("38 米", text(result, R.id.text_heart_percent));
        // 38 m falls in the band below 1600.
        assertEquals("较差: <1600", text(result, R.id.text_heart_level));
    }

    @Test
    public void stoppingEarlyAsksFirst() {
        RelaxTestActivity relax = begin(startScreen(R.id.stamina_test_relax_heart), RelaxTestActivity.class);
        relax.findViewById(R.id.stop_lin).performClick();
        // The negative button keeps the test running; the back key then asks the same question,
        // and the positive button ends the test, stops the clock service and starts no result
        // screen.
        assertEquals("退出静息心率测试？", answer(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(relax.isFinishing());

        relax.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出静息心率测试？", answer(AlertDialog.BUTTON_POSITIVE));
        assertTrue(relax.isFinishing());
        assertEquals(TimeKeeperService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(relax).getNextStartedActivity());
    }

    @Test
    public void cooperRatingCovers1600Metres() {
        StaminaTestDao tests = new StaminaTestDao(RuntimeEnvironment.getApplication());
        StaminaHeartDao hearts = new StaminaHeartDao(RuntimeEnvironment.getApplication());
        // Exactly 1600 m is rated in the upper band, both with a heart sample of 150 and with one
        // of 0.
        for (int heart : new int[]{150, 0}) {
            StaminaTest test = new StaminaTest("Cooper", "2024/05/01", "9:5 AM", 1600);
            tests.add(test);
            hearts.add(new StaminaHeart(test.getId(), heart));
            // The result screen finds its row through the staminaId extra, the same way the test
            // screens pass it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaminaCompleteActivity.class).putExtra("staminaId", test.getId());
            StaminaCompleteActivity result = Robolectric.buildActivity(StaminaCompleteActivity.class, intent).setup().get();
            assertEquals("一般: >1600", text(result, R.id.text_heart_level));
        }
    }

    @Test
    public void readingBelow40IsStoredAsNoReading() {
        PositionTestActivity position = begin(startScreen(R.id.stamina_test_sport_heart), PositionTestActivity.class);
        beat(60, 0);
        // A reading of 30 is charted as 0, while the screen and the stored value stay at 60, so
        // readings below 40 take no part in the result.
        beat(30, 0);
        assertEquals("60", text(position, R.id.position_test_heart));
        clockTo(15 * 60 + 15);

        StaminaCompleteActivity result = result(position, "Position", 60);
        assertEquals(Arrays.asList(60f, 0f), chart(result));
    }

    @Test
    public void resultOpenedWithoutIdCanBeDeleted() {
        // Built with no extras, so no row id is given; deleting from its menu still asks first,
        // then finishes with result code 1111.
        StaminaCompleteActivity result = Robolectric.buildActivity(StaminaCompleteActivity.class).setup().get();
        shadowOf(result).clickMenuItem(0);
        assertEquals("删除全部数据？", answer(AlertDialog.BUTTON_POSITIVE));
        assertTrue(result.isFinishing());
        assertEquals(1111, shadowOf(result).getResultCode());
    }

    @Test
    public void quickReadingsLeaveNoBarTimerRunning() throws InterruptedException {
        StaminaTestRocketActivity start = startScreen(R.id.stamina_test_rocket);
        headset.send(100, 0);
        // The next reading comes before the bar has moved from 0 to 100.
        headset.send(60, 0);
        // The 60 reading arrived while the bar was still moving toward 100; after the 120 reading
        // the bar must settle exactly at 120, and 50 ms later nothing may be queued on the main
        // looper, which shows no earlier timer is still delivering steps.
        animate();
        headset.send(120, 0);
        animate();
        assertEquals(120f, (float) ReflectionHelpers.getField(start.findViewById(R.id.heart_bar), "currentProgress"), 0);
        Thread.sleep(50);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void barRunsOverMoreThan500Units() throws InterruptedException {
        // A bar with a maximum of 1000 is moved from 0 to 600, a range past 500 units.
        TimerProgressBar bar = new TimerProgressBar(RuntimeEnvironment.getApplication()).setMaxProgress(1000);
        ProgressBarController.getInstance().drawProgress(bar, 0, 600);
        // 600 ticks of 1 ms; a busy machine's timer may need longer than animate()'s second.
        for (int i = 0; i < 5 && (float) ReflectionHelpers.getField(bar, "currentProgress") != 600f; i++) {
            animate();
        }
        assertEquals(600f, (float) ReflectionHelpers.getField(bar, "currentProgress"), 0);
    }

    /**
     * Home with the headset connected at 12:xx local time; drawer row 6, then the test's row on
     * SportTestActivity.
     */
    private StaminaTestRocketActivity startScreen(int row) {
        // Robolectric's clock starts near 0, which the screens' sampling gap (timed from 0) would
        // take for a packet too soon after the last.
        idle(Duration.ofSeconds(2));
        // Chooses an offset that makes local time 12:30:00 at this moment: with UTC at 03:00
        // (10800 s), the offset is 45000 - 10800 = 34200 s, +9.5 h; a later UTC time gives a
        // negative offset. Stored clocks then read 12:xx PM for the next half hour.
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
        TimeZone.setDefault(new SimpleTimeZone((12 * 3600 + 1800 - now) * 1000, "noon"));
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        headset = new FakeHeadset();
        headset.runStartedService();
        headset.connect();

        ((ListView) main.findViewById(R.id.left_menu)).performItemClick(null, 6, 6);
        idle(Duration.ofMillis(300));
        SportTestActivity sport = Robolectric.buildActivity(SportTestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        sport.findViewById(row).performClick();
        // The start screen is StaminaTestRocketActivity for every test; the row clicked decides
        // which test screen begin opens later.
        return Robolectric.buildActivity(StaminaTestRocketActivity.class, shadowOf(sport).getNextStartedActivity()).setup().get();
    }

    /**
     * The headset measures, start is pressed; the services run in the order the app started
     * them, and the test screen opens from the app's intent.
     */
    private <T extends Activity> T begin(StaminaTestRocketActivity start, Class<T> screen) {
        // A reading of 100 switches the start screen to its measuring label and shows the value
        // with spaced digits; start needs such a reading, as the rocket test shows.
        headset.send(100, 0);
        assertEquals("测量心率中", text(start, R.id.ble_search));
        assertEquals("1  0  0", text(start, R.id.heart_text));
        start.findViewById(R.id.start_lin).performClick();
        Intent service;
        // The loop peeks so it can handle each intent by kind: the clock service is taken and
        // built here, and any other is left for the headset's service run. The loop ends when no
        // started service is left.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(TimeKeeperService.class.getName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                Robolectric.buildService(TimeKeeperService.class, service).create().startCommand(0, 1);
            } else {
                headset.runStartedService();
            }
        }
        // The start screen finishes and hands off to the test screen, whose class the caller
        // expects.
        assertTrue(start.isFinishing());
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Presses a button of the open dialog; returns its question. */
    private static String answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        // A zero-length idle runs the tasks the click queued; after that the dialog must be
        // closed.
        idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        return question;
    }

    /** One headset packet, then 2 s, past the screens' 1.9 s sampling gap. */
    private void beat(int heart, int steps) {
        headset.send(heart, steps);
        // 2 s of looper time is more than the 1.9 s gap, so the next packet counts.
        idle(Duration.ofSeconds(2));
    }

    /** Lets the bar's timer run for about a second of real time, handing its steps to the screen. */
    private static void animate() throws InterruptedException {
        // 100 rounds of a 10 ms sleep followed by a zero idle take about one second of real time;
        // each idle runs the steps the timer has queued by then.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idle(Duration.ZERO);
        }
    }

    private void clockTo(int seconds) {
        // Moves the clock to an absolute elapsed count by idling for the difference from
        // TimeKeeperService.seconds; for example, asking for 120 when 60 are counted idles 60 s.
        idle(Duration.ofSeconds(seconds - TimeKeeperService.seconds));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The test screen has finished into the result screen; checks the stored row and opens the
     * result from the app's intent.
     */
    private static StaminaCompleteActivity result(Activity test, String name, int data) {
        assertTrue(test.isFinishing());
        Intent intent = shadowOf(test).getNextStartedActivity();
        // The row is looked up by the id the test screen put in its intent.
        StaminaTest row = new StaminaTestDao(test).queryForId(intent.getIntExtra("staminaId", -1));
        assertEquals(name, row.getStaminaName());
        assertEquals(data, row.getData());
        // The clock field must be a 12 o'clock PM time, which the zone set in startScreen
        // arranges.
        assertTrue(row.getClock(), row.getClock().matches("12:\\d+ PM"));
        return Robolectric.buildActivity(StaminaCompleteActivity.class, intent).setup().get();
    }

    /** The heart values the chart stand-in was given, in order; the x of sample i is 2i. */
    private static List<Float> chart(StaminaCompleteActivity result) {
        // Reads the chart's private data field directly.
        LineData data = ReflectionHelpers.getField(result.lineChart, "data");
        ILineDataSet set = data.getDataSets().get(0);
        List<Float> hearts = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each sample's x must be twice its index: 0, 2, 4 and so on.
            assertEquals(2f * i, set.getEntryForIndex(i).getX(), 0);
            hearts.add(set.getEntryForIndex(i).getY());
        }
        return hearts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
