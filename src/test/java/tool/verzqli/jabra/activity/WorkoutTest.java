/*
 * Drives a workout end to end under Robolectric. Home's big start goes through the countdown,
 * starts TimeKeeperService and the headset's service, and opens SportViewActivity, which the tests
 * feed heart-rate and step packets from FakeHeadset. Advancing the main looper's clock counts as
 * workout time, while Thread.sleep covers the screen's wall-clock gap between accepted packets.
 * Stopping through the confirm dialog stores a History row, and SportResultActivity, built from
 * the next intent, shows that row and speaks it. startWorkout holds the shared start sequence, and
 * recordClips intercepts the media player so spoken clips can be compared by asset name.
 */
package tool.verzqli.jabra.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.FakeHeadset;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.SportTwoDao;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.db.SportTwo;
import tool.verzqli.jabra.db.User;
import tool.verzqli.jabra.util.TimeKeeperService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutTest extends AppTest {

    @Test
    public void bigStartRunsWorkoutAndStopShowsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Hooked before any activity is built, so every player created later is seen; the returned
        // list fills as players are given their sources.
        List<String> played = recordClips(app);
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeHeadset headset = new FakeHeadset();
        headset.runStartedService();
        headset.connect();
        // The profile as the person screen stores it: 175 cm, 70 kg.
        UserDao userDao = new UserDao(main);
        User user = userDao.queryForId(1);
        user.height = 175;
        user.weight = 70;
        // Saved before the start press, so the workout uses this height for step length and this
        // weight for calories, the values the History checks below assume.
        userDao.update(user);

        main.findViewById(R.id.start_lin).performClick();
        Countdown.skip();
        Intent clock = shadowOf(app).getNextStartedService();
        assertEquals(TimeKeeperService.class.getName(), clock.getComponent().getClassName());
        // Robolectric only records service starts, so the clock is created and started here from
        // the app's own intent, with startId 1.
        ServiceController<TimeKeeperService> timeKeeper = Robolectric.buildService(TimeKeeperService.class, clock).create().startCommand(0, 1);
        // With the clock running, the next run of the headset's started service must report 0xB1.
        assertEquals((byte) 0xB1, headset.runStartedService());
        Intent go = shadowOf(main).getNextStartedActivity();
        assertEquals(SportViewActivity.class.getName(), go.getComponent().getClassName());
        SportViewActivity sport = Robolectric.buildActivity(SportViewActivity.class, go).setup().get();
        assertEquals("停止", text(sport, R.id.sport_view_start_text));

        // Advancing the looper by 30 s runs the clock's ticks, which the screen shows as 00:30.
        tick(30);
        assertEquals("00:30", text(sport, R.id.lin_one_text_one));
        // Counter 5 then 8: 5 steps of 1.75 m, then 3 of 0.583 m (175 cm); the screen takes a
        // packet at most every 1.9 s of wall time.
        headset.send(120, 5);
        // A real sleep, not looper time: 1950 ms is just over the 1.9 s gap, so the second packet
        // is taken rather than dropped.
        Thread.sleep(1950);
        headset.send(131, 8);
        assertEquals("131", text(sport, R.id.fragment_one_text_up));

        // Pressing back pauses and switches the label to the resume text; the 5 s that follow are
        // not counted, a second press resumes, and 3 more seconds give 00:33.
        sport.findViewById(R.id.sport_view_back).performClick();
        assertEquals("恢复", text(sport, R.id.sport_view_back_text));
        tick(5);
        assertEquals("00:30", text(sport, R.id.lin_one_text_one));
        sport.findViewById(R.id.sport_view_back).performClick();
        tick(3);
        assertEquals("00:33", text(sport, R.id.lin_one_text_one));

        // Stop asks first; the positive button confirms, and idle lets queued work finish before
        // the History table is read.
        sport.findViewById(R.id.sport_view_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        History history = new HistoryDao(app).queryForAll().get(0);
        // 33 s counts running time only: 30 before the pause plus 3 after it.
        assertEquals(33, history.time);
        // The step total is the last counter value, 8, and the heart rate is the last reading,
        // 131.
        assertEquals(8, history.step);
        assertEquals(131, history.hearRate);
        // Distance in km: 5 x 1.75 m + 3 x 0.583 m = 8.75 + 1.75 = 10.5 m = 0.0105 km.
        assertEquals(0.0105f, history.distance, 1e-5);
        // Both samples' calories: (8.75 m + 1.75 m) x 70 kg / 3600.
        assertEquals(0.2042f, history.kalorie, 1e-4);
        // Blended speed 8.27 km/h, stored as seconds per km.
        assertEquals(435, history.pace);
        // Stopping also stops the clock service; destroy then ends the instance this test built.
        assertEquals(TimeKeeperService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        timeKeeper.destroy();
        Intent result = shadowOf(sport).getNextStartedActivity();
        // The result screen is told that it comes from a stop rather than from history, and which
        // History row to show, by id.
        assertEquals("stop", result.getStringExtra("stopOrHistory"));
        assertEquals(history.id, result.getIntExtra("itemId", -1));

        // Drops the clips played so far, so the list holds only what the result screen speaks.
        played.clear();
        SportResultActivity res = Robolectric.buildActivity(SportResultActivity.class, result).setup().get();
        // recordClips gives each clip 1000 ms, so 10 s of looper time is enough for all five clips
        // in the list to play.
        tick(10);
        assertEquals(Arrays.asList("s_workout_complete.mp3", "s_time.mp3", "s_0030a.mp3", "s_0003a.mp3", "s_second.mp3"), played);
        assertEquals("00:33", text(res, R.id.text_result_time));
        // The summary shows the stored values rounded: 0.2042 kcal as 0.204, 0.0105 km with three
        // decimals, and a pace of 435 s per km (3600 / 8.27) as 07:15.
        String data = text(res, R.id.text_result_data);
        assertTrue(data, data.contains("热量: 0.204千卡") && data.contains("距离: 0.010千米") && data.contains("步数: 8步")
                && data.contains("平均配速: 07:15分钟/千米"));
        assertNotNull(((ImageView) res.findViewById(R.id.image_sport_line)).getDrawable());
    }

    @Test
    public void unwornHeadsetShowsNoHeartAndTheRangeStartsAtTheFirstMeasuredOne() throws Exception {
        // Page two's slots as its dialog saves them: left 心率, right 心率区域, the rest 时间.
        SportTwoDao two = new SportTwoDao(RuntimeEnvironment.getApplication());
        // Seven slots with ids 1 to 7: slot 2 gets choice 1, slot 3 gets choice 3, and every other
        // slot gets 0.
        for (int i = 1; i <= 7; i++) {
            SportTwo slot = new SportTwo();
            slot.id = i;
            slot.select = i == 2 ? 1 : i == 3 ? 3 : 0;
            two.add(slot);
        }
        FakeHeadset headset = new FakeHeadset();
        SportViewActivity sport = startWorkout(headset);
        // Page one: top 心率, left 平均心率, right 心率区域.
        // Not worn, the headset reports 0: no reading.
        headset.send(0, 5);
        assertEquals("0", text(sport, R.id.fragment_one_text_up));
        // Before any measured reading, the average shows 60 and the range shows 60-70, the values
        // the screen starts with.
        assertEquals("60", text(sport, R.id.fragment_one_text_left));
        assertEquals("60-70", text(sport, R.id.fragment_one_text_right));
        assertEquals("0", text(sport, R.id.lin_left_text_left));
        assertEquals("60-70", text(sport, R.id.lin_right_text_left));
        Thread.sleep(1950);
        headset.send(150, 8);
        assertEquals("150", text(sport, R.id.fragment_one_text_up));
        // 150 is the first reading above 0, so it alone sets the average and both ends of the
        // range.
        assertEquals("150", text(sport, R.id.fragment_one_text_left));
        assertEquals("150-150", text(sport, R.id.fragment_one_text_right));
        assertEquals("150-150", text(sport, R.id.lin_right_text_left));
        Thread.sleep(1950);
        headset.send(0, 11);
        // A later 0 leaves both the shown heart rate and the range at 150, so unworn readings
        // change neither.
        assertEquals("150", text(sport, R.id.fragment_one_text_up));
        assertEquals("150-150", text(sport, R.id.fragment_one_text_right));
    }

    @Test
    public void standstillStopStoresNoPace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SportViewActivity sport = startWorkout(new FakeHeadset());
        // Ten seconds pass with no packet, so steps stay 0 and the stored pace is 0 instead of a
        // value derived from zero distance.
        tick(10);
        sport.findViewById(R.id.sport_view_start).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        History history = new HistoryDao(app).queryForAll().get(0);
        assertEquals(0, history.step);
        assertEquals(0, history.pace);
        // The result screen shows a stored pace of 0 as 00:00.
        SportResultActivity res = Robolectric.buildActivity(SportResultActivity.class, shadowOf(sport).getNextStartedActivity()).setup().get();
        String data = text(res, R.id.text_result_data);
        assertTrue(data, data.contains("平均配速: 00:00分钟/千米"));
    }

    /** Home's big start with the headset connected, through the countdown to the workout screen. */
    private static SportViewActivity startWorkout(FakeHeadset headset) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The headset's service runs once before connecting and once after the clock starts, the
        // same two runs the first test makes.
        headset.runStartedService();
        headset.connect();
        main.findViewById(R.id.start_lin).performClick();
        Countdown.skip();
        Robolectric.buildService(TimeKeeperService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        headset.runStartedService();
        return Robolectric.buildActivity(SportViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Gives every asset clip a length of one second and records, in order, the names the
     * players are given.
     */
    private static List<String> recordClips(Application app) throws IOException {
        final Map<Long, String> byOffset = new HashMap<>();
        final Map<DataSource, String> byName = new HashMap<>();
        // Lists the root of the assets and keeps only .mp3 files; each is opened once to read its
        // start offset and then closed.
        for (String name : app.getAssets().list("")) {
            if (name.endsWith(".mp3")) {
                AssetFileDescriptor fd = app.getAssets().openFd(name);
                // A player given an asset by file descriptor carries only its offset, so the
                // offset is the key back to the name; a later clip at the same offset would
                // replace the earlier entry.
                byOffset.put(fd.getStartOffset(), name);
                byName.put(DataSource.toDataSource(name), name);
                fd.close();
            }
        }
        final List<String> played = new ArrayList<>();
        // Robolectric turns each file-descriptor source into a DataSource made from this name,
        // which is then a key of byName.
        DataSource.setFileDescriptorTransform((fd, offset) -> byOffset.get(offset));
        // Called once for each source a player is given; it records the clip's name and reports a
        // 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(byName.get(source));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return played;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs every task due in that span,
     * such as the clock service's ticks.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
