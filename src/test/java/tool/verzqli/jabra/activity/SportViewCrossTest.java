/*
 * Records every clip MediaPlayerUtil plays, then runs circuit plans end to end. pickPlan walks
 * home, the sport list, the plan list and a plan, then starts it. start taps start on
 * SportViewCrossActivity, skips the countdown and builds the TimeKeeperService it asked for,
 * keeping it in clock so a test can destroy it. tick moves the main looper by whole seconds. Timed
 * steps turn the pager when their seconds run out, repetition steps wait for their next button,
 * and the seconds the clock ran become the History time.
 */
package tool.verzqli.jabra.activity;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.fragment.BaseCrossFragment;
import tool.verzqli.jabra.util.TimeKeeperService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.verzqli.jabra.activity.CrossTrainTest.addRow;
import static tool.verzqli.jabra.activity.CrossTrainTest.back;
import static tool.verzqli.jabra.activity.CrossTrainTest.follow;
import static tool.verzqli.jabra.activity.CrossTrainTest.spin;
import static tool.verzqli.jabra.activity.CrossTrainTest.text;

/**
 * Picking a circuit plan and running it in SportViewCrossActivity, with TimeKeeperService's ticks
 * and the clips MediaPlayerUtil plays (recorded by asset name).
 */
public class SportViewCrossTest extends AppTest {
    /**
     * Asset names of played clips, in the order the player received them. Tests clear the list
     * before each stretch they compare.
     */
    private final List<String> clips = new ArrayList<>();
    private ServiceController<TimeKeeperService> clock;

    /**
     * Each clip MediaPlayerUtil hands to the player is recorded by asset name (its offset in the
     * resource package names it) and plays for 0.1 s.
     */
    @Before
    public void recordClips() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        final Map<Long, String> byOffset = new HashMap<>();
        // Each mp3 asset is keyed by its start offset in the package, because the player only sees
        // a descriptor and an offset.
        for (String name : assets.list("")) {
            if (name.endsWith(".mp3")) {
                byOffset.put(assets.openFd(name).getStartOffset(), name);
            }
        }
        // Each descriptor given to the player passes through here, so recording the name at this
        // point keeps clips in play order.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            clips.add(byOffset.get(offset));
            return "clip" + offset;
        });
        // A preparation delay of 0 lets each clip start as soon as it is handed over, so the idles
        // below are enough for a run of clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void pickSavedPlanAndRunItsRounds() throws Exception {
        CrossItem mine = new CrossItem();
        mine.setName("Mine");
        mine.setTime(14);
        mine.setCount(1);
        new CItemDao(RuntimeEnvironment.getApplication()).add(mine);
        // The third argument to addRow picks timed (0) or repetitions (1), as the step type labels
        // below show. So the plan has a 5 s squat row and a 3-repetition push-up row.
        addRow(mine, "深蹲", 0, 5);
        addRow(mine, "俯卧撑", 1, 3);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Row 5 is the first saved plan. Its target stores crossid as the plan id + 5, and time
        // 28, which is twice the plan's 14 s for the two rounds shown as 1/2 and 2/2.
        pickPlan(home, 5);
        TargetSet target = new TargetSetDao(home.get()).queryForId(1);
        assertEquals(12, target.choose);
        assertEquals("Mine", target.name);
        assertEquals(28, target.time);
        assertEquals(mine.getId() + 5, target.crossid);
        assertEquals("Mine", text(home.get(), R.id.text_record_my_sport));

        home.get().findViewById(R.id.list_four).performClick();
        SportViewCrossActivity workout = follow(home.get(), SportViewCrossActivity.class);
        // Drops clips from earlier screens so only the workout's own clips are compared.
        clips.clear();
        start(workout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // The skipped countdown's clip, then the first exercise: 深蹲, 5 seconds.
        assertEquals(Arrays.asList("s_countdown_10s.mp3", "gong.mp3", "s_squats.mp3", "s_0005a.mp3", "s_second.mp3"), clips);
        View squat = page(workout, 0);
        assertEquals("深蹲 00:05 时间", text(squat, R.id.sport_item_name) + " "
                + text(squat, R.id.sport_item_count) + " " + text(squat, R.id.sport_item_type));
        assertEquals("1/2", text(squat, R.id.sport_item_repeat));

        clips.clear();
        // After 2 s the squat shows 3 s left, and the next step is announced at that point.
        tick(2);
        assertEquals("00:03", text(squat, R.id.sport_item_count));
        assertEquals(Arrays.asList("s_next.mp3", "s_push_ups.mp3"), clips);
        clips.clear();
        // At 5 s the squat ends and the pager turns to the push-ups, which are announced with the
        // gong, their name and their count.
        tick(3);
        ViewPager pager = (ViewPager) workout.findViewById(R.id.sport_cross_view_pager);
        assertEquals(1, pager.getCurrentItem());
        View pushUps = page(workout, 1);
        assertEquals("俯卧撑 重复", text(pushUps, R.id.sport_item_name) + " " + text(pushUps, R.id.sport_item_type));
        assertEquals(Arrays.asList("gong.mp3", "s_push_ups.mp3", "s_0003a.mp3", "s_times.mp3"), clips);
        // Repetition steps do not count down, so 3 more seconds still leave 00:03.
        tick(3);
        assertEquals("00:03", text(pushUps, R.id.sport_item_count));

        // Repetitions end with next: the second round starts again at the squats.
        pushUps.findViewById(R.id.sport_item_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("2/2", text(squat, R.id.sport_item_repeat));
        assertEquals("00:05", text(squat, R.id.sport_item_count));
        // The clock has run 8 s so far, and round 2's squat ends 5 s later, at 13 s.
        tick(5);
        assertEquals(1, pager.getCurrentItem());
        // Round 2's repetitions wait for next too.
        tick(4);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("00:03", text(pushUps, R.id.sport_item_count));
        pushUps.findViewById(R.id.sport_item_next).performClick();

        Intent result = shadowOf(workout).getNextStartedActivity();
        assertEquals(SportResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("stop", result.getStringExtra("stopOrHistory"));
        History history = new HistoryDao(workout).queryForId(result.getIntExtra("itemId", -1));
        assertEquals("交叉训练", history.getTrain());
        assertEquals("Mine", history.getSport());
        // 17 = 5 + 3 seconds in round 1 plus 5 + 4 in round 2, which is every second the clock
        // ran, including time spent waiting on the push-ups.
        assertEquals(17, history.getTime());
        assertTrue(workout.isFinishing());
        // Finishing the workout stops the clock service.
        assertEquals(TimeKeeperService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * 深蹲 5 s, 休息 3 s and 4 × 跳高 picked from the editor's list, two rounds: the repetitions
     * count in the plan and are announced with their picture, a step the clock starts lasts its
     * set seconds, and round 2 runs every step on screen.
     */
    @Test
    public void threeStepPlanRunsBothRoundsInFull() throws Exception {
        CrossItem mine = new CrossItem();
        mine.setName("Mine");
        mine.setTime(8);
        mine.setCount(1);
        new CItemDao(RuntimeEnvironment.getApplication()).add(mine);
        addRow(mine, "深蹲", 0, 5);
        addRow(mine, "休息", 0, 3);
        CrossTrainActivity plans = Robolectric.buildActivity(CrossTrainActivity.class).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getChildAt(5), 5, 5);
        CrossTrainItemActivity item = follow(plans, CrossTrainItemActivity.class);
        item.findViewById(R.id.text_add_cross_data).performClick();
        // The intent is only peeked, which leaves it for follow, and back later uses it to return
        // the data screen's result.
        Intent toData = shadowOf(item).peekNextStartedActivity();
        CrossTrainDataActivity data = follow(item, CrossTrainDataActivity.class);
        data.findViewById(R.id.text_cross_data_name).performClick();
        // Per the method comment, index 49 on the name wheel is 跳高. Tapping the type switches the
        // row to repetitions, and value index 3 gives 4 of them.
        spin(R.id.dialog_view, 49);
        data.findViewById(R.id.text_cross_data_type).performClick();
        data.findViewById(R.id.text_cross_data_value).performClick();
        spin(R.id.dialog_view, 3);
        data.findViewById(R.id.text_cross_data_save).performClick();
        back(item, toData, data);
        // Adding 4 repetitions grows the plan's 8 s by 24 s, which is 6 s each.
        assertEquals(8 + 4 * 6, new CItemDao(item).queryForId(mine.getId()).getTime());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pickPlan(home, 5);
        home.get().findViewById(R.id.list_four).performClick();
        SportViewCrossActivity workout = follow(home.get(), SportViewCrossActivity.class);
        ViewPager pager = (ViewPager) workout.findViewById(R.id.sport_cross_view_pager);
        start(workout);
        tick(5);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("00:03", text(page(workout, 1), R.id.sport_item_count));
        // The 3 s rest began at 5 s. Two seconds in, the pager is still on page 1, and one more
        // second turns it to page 2.
        tick(2);
        assertEquals(1, pager.getCurrentItem());
        clips.clear();
        tick(1);
        assertEquals(2, pager.getCurrentItem());
        View jumps = page(workout, 2);
        // 900 ms lets the picture load and the four 100 ms clips play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(R.drawable.sport_tg,
                shadowOf(((ImageView) jumps.findViewById(R.id.sport_item_img)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("gong.mp3", "s_high_jumper.mp3", "s_0004a.mp3", "s_times.mp3"), clips);

        jumps.findViewById(R.id.sport_item_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In round 2, 8 s covers the squat and the rest and reaches the jumps on page 2.
        tick(8);
        assertEquals(2, pager.getCurrentItem());
        // Round 2's repetition step waits for Next as round 1's did.
        tick(6);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("00:04", text(page(workout, 2), R.id.sport_item_count));
        assertTrue(!workout.isFinishing());
        page(workout, 2).findViewById(R.id.sport_item_next).performClick();
        Intent result = shadowOf(workout).getNextStartedActivity();
        // 22 = 5 + 3 seconds in round 1 plus 8 + 6 in round 2, which is every second the clock
        // ran.
        assertEquals(22, new HistoryDao(workout).queryForId(result.getIntExtra("itemId", -1)).getTime());
    }

    @Test
    public void stoppingPausedCircuitLeavesNextOneUnpaused() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pickPlan(home, 0);
        // CardiCore's round: 100 s of timed rows and 190 s of repetitions
        assertEquals(290, new TargetSetDao(home.get()).queryForId(1).time);
        // Two runs from the same home screen: the second run must not inherit the first run's
        // pause, and the failure message names the run.
        for (int run = 0; run < 2; run++) {
            home.get().findViewById(R.id.list_four).performClick();
            ActivityController<SportViewCrossActivity> workout = Robolectric.buildActivity(
                    SportViewCrossActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            start(workout.get());
            tick(2);
            // One tap pauses: the button offers resume and the clock stands still.
            workout.get().findViewById(R.id.sport_view_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("run " + run, "恢复", text(workout.get(), R.id.sport_view_back_text));
            tick(3);
            // TimeKeeperService.seconds is static and stays at 2 through the 3 paused seconds. It
            // also reads 2 in the second run, so the count starts over with each run.
            assertEquals(2, TimeKeeperService.seconds);
            workout.get().findViewById(R.id.sport_view_start).performClick();
            assertTrue(workout.get().isFinishing());
            // The service and the activity are both torn down before the next run builds new ones.
            clock.destroy();
            workout.pause().stop().destroy();
        }
    }

    /** Home → sport list → 交叉训练 → plan at row → start; the 1700 closes the lists again. */
    private static void pickPlan(ActivityController<MainActivity> home, int row) {
        home.get().findViewById(R.id.list_one).performClick();
        SportEventActivity events = follow(home.get(), SportEventActivity.class);
        ListView sports = (ListView) events.findViewById(R.id.list_view_sport_event);
        // Row 0 of the sport list opens the plan list.
        sports.performItemClick(sports.getChildAt(0), 0, 0);
        Intent toPlans = shadowOf(events).peekNextStartedActivity();
        CrossTrainActivity plans = follow(events, CrossTrainActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getChildAt(row), row, row);
        Intent toItem = shadowOf(plans).peekNextStartedActivity();
        CrossTrainItemActivity item = follow(plans, CrossTrainItemActivity.class);
        item.findViewById(R.id.text_start_cross).performClick();
        // Starting sets result 1700 on the item screen. back then hands it to the plan list and
        // the plan list's result to the sport list, which must finish.
        assertEquals(1700, shadowOf(item).getResultCode());
        back(plans, toItem, item);
        back(events, toPlans, plans);
        assertTrue(events.isFinishing());
        // Pausing and resuming home is what makes it show the picked plan, and the callers' checks
        // rely on that.
        home.pause().resume();
    }

    /**
     * Start, skipping the 10 s countdown once it runs, and run the clock the screen started.
     */
    private void start(SportViewCrossActivity workout) throws InterruptedException {
        workout.findViewById(R.id.sport_view_start).performClick();
        // The countdown is skipped right after the tap, and idling then lets the screen switch to
        // its running state and start the clock service.
        Countdown.skip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("停止", text(workout, R.id.sport_view_start_text));
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TimeKeeperService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the service is built from the
        // screen's intent with start id 1.
        clock = Robolectric.buildService(TimeKeeperService.class, service).create().startCommand(0, 1);
    }

    private static void tick(int seconds) {
        // Each second of looper time is one tick of the service built by start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View page(SportViewCrossActivity workout, int i) {
        ViewPager pager = (ViewPager) workout.findViewById(R.id.sport_cross_view_pager);
        // Reads page i through the adapter's fragment so the labels on that page can be checked.
        return ((BaseCrossFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)).getView();
    }
}
