/*
 * Runs interval workouts the way Home starts them. Each test seeds pace or zone segments, sets the
 * target's choose value, starts the clock service and then the workout activity, and reads the
 * first pager page. Time passes by advancing the main looper one second per tick, and distance
 * comes from steps a fake headset sends against a 175 cm profile. The tests check the shown pace
 * or zone, the progress text, the neighbouring items and the segment position kept in the
 * "interval" preferences.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.FakeHeadset;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.db.IntervalTrain;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.db.User;
import tool.verzqli.jabra.fragment.IntervalAreaFragment;
import tool.verzqli.jabra.fragment.IntervalPaceFragment;
import tool.verzqli.jabra.util.TimeKeeperService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.verzqli.jabra.activity.IntervalSteps.idle;
import static tool.verzqli.jabra.activity.IntervalSteps.spin;
import static tool.verzqli.jabra.activity.IntervalSteps.text;

/**
 * An interval workout started as Home's start button does it: the clock service runs and the
 * workout screen's first page follows the saved segments on its ticks.
 */
public class IntervalWorkoutTest extends AppTest {

    private MainActivity home;

    @Before
    public void openHome() {
        // Each test gets a fresh Home, settled by idle before any table or preference is changed.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void paceSegmentsAdvanceOnTheClockTicks() {
        // Paces are seconds per km shown as mm:ss, so 300 shows as 05:00; the third segment is
        // 1.20 km, stored as 120.
        addPace(300, 2, 0);
        addPace(360, 3, 0);
        addPace(270, 0, 120);
        setChoose(11);
        View page = startWorkout(IntervalPaceFragment.class);
        // Progress is elapsed time over the segment's length, here 0 of 2 seconds; the first
        // segment has no previous item, so that field is empty.
        assertEquals("05:00", text(page, R.id.text_data));
        assertEquals("00:00/00:02", text(page, R.id.text_percent));
        assertEquals("", text(page, R.id.text_prev_item));
        assertEquals("下一项\n06:00分钟/千米\n00:03", text(page, R.id.text_next_item));

        tick(1);
        assertEquals("00:01/00:02", text(page, R.id.text_percent));
        // a segment of 2 s ends on the second tick
        tick(1);
        // After two ticks the 6:00 segment is current, its counter starts at 00:00 of 3 s, and the
        // stored position is its index 1.
        assertEquals("06:00", text(page, R.id.text_data));
        assertEquals("00:00/00:03", text(page, R.id.text_percent));
        assertEquals("上一项\n05:00分钟/千米\n00:02", text(page, R.id.text_prev_item));
        assertEquals("下一项\n04:30分钟/千米\n1.20千米", text(page, R.id.text_next_item));
        assertEquals(1, home.getSharedPreferences("interval", Context.MODE_PRIVATE).getInt("position", 0));
    }

    @Test
    public void newWorkoutStartsAtTheFirstSegmentOfAShrunkZoneList() {
        // left at the third segment of an earlier, longer list
        home.getSharedPreferences("interval", Context.MODE_PRIVATE).edit().putInt("position", 2).commit();
        IntervalTrain zone = new IntervalTrain();
        zone.type = 1;
        zone.time = 2;
        new IntervalTrainDao(home).add(zone);
        // Only one zone segment exists while the stored position is 2, yet the workout is expected
        // to begin at index 0 with no next item.
        setChoose(13);
        View page = startWorkout(IntervalAreaFragment.class);
        assertEquals("激烈", text(page, R.id.text_data));
        assertEquals("", text(page, R.id.text_next_item));
        tick(1);
        assertEquals("00:01/00:02", text(page, R.id.text_percent));
        tick(1);
        // After the second tick ends the 2 s segment, the counter is expected back at 00:00 of 2
        // s.
        assertEquals("00:00/00:02", text(page, R.id.text_percent));
    }

    @Test
    public void distanceSegmentAdvancesOnTheDistanceCovered() throws Exception {
        // 20 m, then 3 s
        addPace(300, 0, 2);
        addPace(360, 3, 0);
        setChoose(11);
        FakeHeadset headset = connectHeadset();
        View page = startWorkout(IntervalPaceFragment.class);
        // Distance segments show progress in km: 0.00 of 0.02, which is 20 m.
        assertEquals("0.00/0.02", text(page, R.id.text_percent));
        tick(1);
        // A tick alone does not end a distance segment.
        assertEquals("05:00", text(page, R.id.text_data));
        // 10 steps of 2.625 m (175 cm)
        headset.send(120, 10);
        tick(1);
        // 10 × 2.625 m = 26.25 m passes 20 m, so on the next tick the 3 s segment at index 1 is
        // current.
        assertEquals("06:00", text(page, R.id.text_data));
        assertEquals("00:00/00:03", text(page, R.id.text_percent));
        assertEquals(1, home.getSharedPreferences("interval", Context.MODE_PRIVATE).getInt("position", 0));
    }

    @Test
    public void distanceZoneAdvancesOnTheDistanceCovered() throws Exception {
        // 激烈 for 20 m, then 有氧 for 3 s
        IntervalTrain zone = new IntervalTrain();
        zone.type = 1;
        // As with pace segments, select 1 makes the distance count, so this zone lasts 20 m.
        zone.select = 1;
        zone.distance = 2;
        new IntervalTrainDao(home).add(zone);
        zone = new IntervalTrain();
        zone.type = 2;
        zone.time = 3;
        new IntervalTrainDao(home).add(zone);
        setChoose(13);
        FakeHeadset headset = connectHeadset();
        View page = startWorkout(IntervalAreaFragment.class);
        tick(1);
        assertEquals("激烈", text(page, R.id.text_data));
        headset.send(120, 10);
        tick(1);
        assertEquals("有氧", text(page, R.id.text_data));
        assertEquals("00:00/00:03", text(page, R.id.text_percent));
    }

    @Test
    public void heartRangeStartsAtTheFirstMeasuredHeart() throws Exception {
        addPace(300, 60, 0);
        setChoose(11);
        FakeHeadset headset = connectHeadset();
        View page = startWorkout(IntervalPaceFragment.class);
        // Tapping the left field opens a wheel dialog, and item 3 switches it to the heart zone
        // display.
        page.findViewById(R.id.rela_left).performClick();
        spin(R.id.dialog_view, 3);
        assertEquals("心率区域", text(page, R.id.text_get_name_left));
        assertEquals("60-70", text(page, R.id.text_get_time));
        // not worn: 0 is no reading
        headset.send(0, 5);
        assertEquals("60-70", text(page, R.id.text_get_time));
        // A real-time wait comes before the next reading, after which the first nonzero heart of
        // 150 becomes both ends of the range.
        Thread.sleep(1950);
        headset.send(150, 8);
        assertEquals("150-150", text(page, R.id.text_get_time));
    }

    /**
     * The headset connected as Home connects it, a 175 cm profile, and the running flag that
     * Home's start sets.
     */
    private FakeHeadset connectHeadset() {
        FakeHeadset.switchOn();
        // The headset is switched on before this second Home is built, so Home's setup runs with
        // it on.
        Robolectric.buildActivity(MainActivity.class).setup();
        FakeHeadset headset = new FakeHeadset();
        headset.runStartedService();
        headset.connect();
        UserDao userDao = new UserDao(home);
        User user = userDao.queryForId(1);
        // User 1's height is set to 175 cm, the height the distance tests' step length is based
        // on.
        user.height = 175;
        userDao.update(user);
        // The workout screen is built only after this flag is set.
        home.getSharedPreferences("sport", Context.MODE_PRIVATE).edit().putBoolean("startService", true).commit();
        return headset;
    }

    private void addPace(int pace, int time, int distance) {
        IntervalPace segment = new IntervalPace();
        segment.pace = pace;
        segment.time = time;
        segment.distance = distance;
        // Select is 1 exactly when a distance is given, which marks the segment as a distance one.
        segment.select = distance > 0 ? 1 : 0;
        new IntervalPaceDao(home).add(segment);
    }

    private void setChoose(int choose) {
        TargetSetDao dao = new TargetSetDao(home);
        TargetSet targetSet = dao.queryForId(1);
        targetSet.choose = choose;
        dao.update(targetSet);
    }

    /** Home's countdown end: the clock service starts, then the workout screen with "start"="yes". */
    private View startWorkout(Class<? extends Fragment> firstPage) {
        // The service is created and given one start command, with flags 0 and start id 1, before
        // the workout activity is built.
        Robolectric.buildService(TimeKeeperService.class, new Intent(home, TimeKeeperService.class)).create().startCommand(0, 1);
        Intent intent = new Intent(home, SportViewActivity.class).putExtra("start", "yes");
        SportViewActivity workout = Robolectric.buildActivity(SportViewActivity.class, intent).setup().get();
        idle();
        ViewPager pager = (ViewPager) workout.findViewById(R.id.sport_view_pager);
        // The first page's class follows choose: in these tests 11 gives the pace fragment and 13
        // the zone fragment.
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(firstPage.isInstance(first));
        return first.getView();
    }

    private static void tick(int seconds) {
        // Advances the main looper's clock and runs every task due in that time, which is how the
        // clock ticks arrive here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
