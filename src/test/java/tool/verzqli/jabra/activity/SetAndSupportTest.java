/*
 * Each test builds screens the way the running app reaches them. fromDrawer starts MainActivity
 * and follows a drawer row to the settings or help hub, click follows a view to the activity it
 * starts, and pick turns a wheel in the latest dialog. Stored values are checked twice: through
 * the DAOs for row 1, and by building a fresh screen from the same intent. This covers both
 * writing and reading back.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.MinuteMeterDao;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.DAO.TrainSetDao;
import tool.verzqli.jabra.db.DAO.UserDao;
import tool.verzqli.jabra.db.TrainSet;
import tool.verzqli.jabra.db.User;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drawer row 1 (settings: profile, general/GPS, training, heart rate) and row 2 (help pages and
 * the first-run pages), each reached from MainActivity, which seeds the rows these screens read.
 */
public class SetAndSupportTest extends AppTest {

    @Test
    public void profileWheelsSaveToUserAndShowOnReopening() {
        Activity set = fromDrawer(1);
        Intent toPerson = click(set, R.id.set_lin_one);
        Activity person = Robolectric.buildActivity(PersonSetActivity.class, toPerson).setup().get();
        click(person, R.id.person_sex);
        pick(R.id.dialog_view, 1);
        click(person, R.id.person_height);
        // The height wheel's index is the value minus 25, so 170 cm sits at index 145; the weight
        // wheel subtracts 10 and the year wheel subtracts 1900.
        pick(R.id.wheel_height, 170 - 25);
        click(person, R.id.person_weight);
        pick(R.id.wheel_weight, 70 - 10);
        click(person, R.id.person_birth);
        pick(R.id.date_year, 1985 - 1900);
        // The month and day wheels count from zero, so index 2 and index 14 give March 15, as the
        // label shows right away.
        pick(R.id.date_month, 2);
        pick(R.id.date_day, 14);
        assertEquals("1985-3-15", text(person, R.id.text_person_birth));
        click(person, R.id.person_unit);
        // Index 1 switches to imperial units, which converts the stored values: 170 cm becomes 170
        // / 2.54 ≈ 66.93 and 70 kg becomes 70 × 2.204 ≈ 154.28.
        pick(R.id.wheel_unit, 1);

        User user = new UserDao(person).queryForId(1);
        assertEquals(1, user.sex);
        assertEquals(170 / 2.54f, user.height, 0.01f);
        assertEquals(70 * 2.204f, user.weight, 0.01f);
        assertEquals("1985-3-15", user.year + "-" + user.month + "-" + user.day);
        // The imperial choice is stored as unit false.
        assertFalse(user.unit);

        Activity again = Robolectric.buildActivity(PersonSetActivity.class, toPerson).setup().get();
        assertEquals("女", text(again, R.id.text_person_sex));
        // The reopened screen drops the fractions: 66.93 shows as 66 and 154.28 as 154.
        assertEquals("66英寸", text(again, R.id.text_person_height));
        assertEquals("154磅", text(again, R.id.text_person_weight));
        assertEquals("1985年3月15日", text(again, R.id.text_person_birth));
        assertEquals("美制/英制", text(again, R.id.text_person_unit));
    }

    /**
     * The profile screen and first-run page two build the day wheel for the stored month: 31 days
     * in December, also after the month wheel is touched without moving, and the label names it.
     */
    @Test
    public void birthDayWheelFollowsTheStoredMonth() {
        Activity set = fromDrawer(1);
        UserDao userDao = new UserDao(set);
        User user = userDao.queryForId(1);
        user.month = 12;
        // Month 12 is written before either screen is built, so both screens make their day wheel
        // for December.
        userDao.update(user);
        Activity support = Robolectric.buildActivity(SupportSetActivity.class).setup().get();
        Activity[] screens = {
                Robolectric.buildActivity(PersonSetActivity.class, click(set, R.id.set_lin_one)).setup().get(),
                Robolectric.buildActivity(FirstLaunchActivity.class, click(support, R.id.lin_one)).setup().get()};
        for (Activity screen : screens) {
            click(screen, R.id.person_birth);
            Dialog dialog = ShadowDialog.getLatestDialog();
            WheelView dayWheel = (WheelView) dialog.getWindow().findViewById(R.id.date_day);
            // Index 30 only holds if the day wheel has 31 items, which needs December's length.
            dayWheel.setCurrentItem(30);
            assertEquals(30, dayWheel.getCurrentItem());
            // Index 11 is December again, so the month wheel is touched without changing its
            // value, and the day wheel must still have 31 items afterwards.
            pick(R.id.date_month, 11);
            pick(R.id.date_day, 30);
            // The year is the seeded row's 1990, since only the month was changed above.
            assertEquals("1990-12-31", text(screen, R.id.text_person_birth));
            assertEquals(31, userDao.queryForId(1).day);
        }
    }

    /**
     * Row 1 holds both the first item's switch and the countdown and update switches: toggling
     * one keeps what the others stored.
     */
    @Test
    public void trainingSwitchesAndAnnounceIntervalAreStored() {
        Activity set = fromDrawer(1);
        Intent toTrain = click(set, R.id.set_lin_three);
        Activity train = Robolectric.buildActivity(TrainSetActivity.class, toTrain).setup().get();
        TrainSetDao dao = new TrainSetDao(train);
        ListView list = (ListView) train.findViewById(R.id.train_set_list_view);
        IntervalSteps.assertAllRowsShown(list);
        assertEquals("距离", ((TextView) list.getChildAt(0).findViewById(R.id.text_train_set_item)).getText());
        View distance = list.getChildAt(0).findViewById(R.id.switch_train_set_item);
        // Row 0's switch turns isCheck off. The countdown switch is clicked next to check that it
        // writes only its own column and leaves isCheck off.
        distance.performClick();
        click(train, R.id.time_count_down);
        assertFalse(dao.queryForId(1).isCheck);
        distance.performClick();
        list.getChildAt(1).findViewById(R.id.switch_train_set_item).performClick();
        // The update switch also hides the list, and the reopened screen must show that same
        // state.
        click(train, R.id.switch_genxin);
        assertTrue(dao.queryForId(1).isCheck);
        assertEquals(View.GONE, list.getVisibility());
        click(train, R.id.train_set_lin_minute_meter);
        // The minute wheel's index is the number of minutes, so index 5 stores minute 5.
        pick(R.id.wheel_minute, 5);
        pick(R.id.wheel_meter, 3);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        assertEquals(5, new MinuteMeterDao(train).queryForId(1).minute);

        Activity again = Robolectric.buildActivity(TrainSetActivity.class, toTrain).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.time_count_down)).isChecked());
        assertEquals("5分钟", text(again, R.id.train_set_text_minute));
        assertEquals("1千米", text(again, R.id.train_set_text_meter));
        ListView listAgain = (ListView) again.findViewById(R.id.train_set_list_view);
        assertEquals(View.GONE, listAgain.getVisibility());
        // Clicking the update switch again shows the list, so the row switches can be read. It
        // also turns updates back on, as the final row check expects.
        click(again, R.id.switch_genxin);
        assertEquals(View.VISIBLE, listAgain.getVisibility());
        assertTrue(((CheckBox) listAgain.getChildAt(0).findViewById(R.id.switch_train_set_item)).isChecked());
        assertFalse(((CheckBox) listAgain.getChildAt(1).findViewById(R.id.switch_train_set_item)).isChecked());
        TrainSet row = dao.queryForId(1);
        // Row 1 holds all three flags together: isCheck restored by the second row-0 click,
        // countDown off, and updates on.
        assertTrue(row.isCheck && !row.countDown && row.updates);
    }

    @Test
    public void maxHeartRatePickedAndKeptShowsOnSettings() {
        Activity set = fromDrawer(1);
        ActivityController<HeartRateSetActivity> heart =
                Robolectric.buildActivity(HeartRateSetActivity.class, click(set, R.id.set_lin_four)).setup();
        assertEquals("80  bpm", text(heart.get(), R.id.text_heart_rate_set));
        Intent toArea = click(heart.get(), R.id.lin_person_heart_rate_area);
        Activity area = Robolectric.buildActivity(HeartRateAreaSetActivity.class, toArea).setup().get();
        click(area, R.id.lin_heart_rate_max);
        // The max-rate wheel starts at 80, so index 100 selects 180.
        pick(R.id.dialog_view, 180 - 80);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("180", text(area, R.id.text_max_heart_rate));
        click(area, R.id.max_heart_rate_keep);
        assertTrue(area.isFinishing());
        // Keeping finishes the area screen. Pausing and resuming the heart screen is what makes it
        // show the new 180.
        heart.pause().resume();
        assertEquals("180  bpm", text(heart.get(), R.id.text_heart_rate_set));
    }

    @Test
    public void generalSettingsStoreGpsUsePerSport() {
        Activity set = fromDrawer(1);
        Activity general = Robolectric.buildActivity(GeneralSetActivity.class, click(set, R.id.set_lin_two)).setup().get();
        Intent toGps = click(general, R.id.general_set_lin_gps);
        Activity gps = Robolectric.buildActivity(SportGPSActivity.class, toGps).setup().get();
        ListView list = (ListView) gps.findViewById(R.id.sport_GPS_set_list_view);
        assertEquals(6, list.getChildCount());
        View skating = list.getChildAt(2);
        assertEquals("滑冰", ((TextView) skating.findViewById(R.id.text_train_set_item)).getText());
        skating.findViewById(R.id.switch_train_set_item).performClick();
        // List rows count from zero and DAO ids from one, so row 2 is id 3. Id 4 next to it must
        // keep its select.
        assertFalse(new SportGPSDao(gps).queryForId(3).select);
        assertTrue(new SportGPSDao(gps).queryForId(4).select);

        Activity again = Robolectric.buildActivity(SportGPSActivity.class, toGps).setup().get();
        ListView listAgain = (ListView) again.findViewById(R.id.sport_GPS_set_list_view);
        assertFalse(((CheckBox) listAgain.getChildAt(2).findViewById(R.id.switch_train_set_item)).isChecked());
        assertTrue(((CheckBox) listAgain.getChildAt(3).findViewById(R.id.switch_train_set_item)).isChecked());
    }

    @Test
    public void helpPagesTourFirstRunAndDialog() {
        Activity support = fromDrawer(2);
        Activity tour = Robolectric.buildActivity(SupportTwoActivity.class, click(support, R.id.lin_two)).setup().get();
        ViewPager tourPager = (ViewPager) tour.findViewById(R.id.view_pager);
        assertEquals(9, tourPager.getAdapter().getCount());
        // There are 9 tour pages, so the last is index 8, and the title and the dot both follow
        // the page change.
        tourPager.setCurrentItem(8);
        assertEquals("RockPort VO2测试", text(tour, R.id.title));
        assertDot((LinearLayout) tour.findViewById(R.id.lin_image), 8);

        Activity zones = Robolectric.buildActivity(SupportThreeActivity.class, click(support, R.id.lin_three)).setup().get();
        assertEquals("心率区域信息", ((Toolbar) zones.findViewById(R.id.toolbar)).getTitle());
        Activity level = Robolectric.buildActivity(SupportFourActivity.class, click(support, R.id.lin_four)).setup().get();
        assertEquals("体能水平信息", ((Toolbar) level.findViewById(R.id.toolbar)).getTitle());

        Activity first = Robolectric.buildActivity(FirstLaunchActivity.class, click(support, R.id.lin_one)).setup().get();
        ViewPager firstPager = (ViewPager) first.findViewById(R.id.view_pager_first_launch);
        assertEquals(7, firstPager.getAdapter().getCount());
        firstPager.setCurrentItem(6);
        // Idling runs what the page change posted before the dots are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertDot((LinearLayout) first.findViewById(R.id.lin_image_first_launch), 6);
        // Page 1 of the first-run pager has the same sex field as the profile screen, and it
        // writes to the same user row.
        firstPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(first, R.id.person_sex);
        pick(R.id.dialog_view, 1);
        assertEquals("女", text(first, R.id.text_person_sex));
        assertEquals(1, new UserDao(first).queryForId(1).sex);

        // Rows five and six each open an AlertDialog, and its positive button dismisses it once
        // the looper idles.
        for (int row : new int[]{R.id.lin_five, R.id.lin_six}) {
            click(support, row);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Starts the app as the launcher does, taps drawer row {@code row} and builds the screen it
     * starts.
     */
    private static Activity fromDrawer(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what MainActivity posted while starting, before the drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.image_drawer_layout).performClick();
        ListView menu = (ListView) main.findViewById(R.id.left_menu);
        menu.performItemClick(menu.getChildAt(row), row, row);
        // The click does not start the hub at once, so the main looper is moved 300 ms forward
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Row 1 leads to SetActivity and row 2 to SupportSetActivity. The intent's component must
        // match before the hub is built from it.
        Class<? extends Activity> hub = row == 1 ? SetActivity.class : SupportSetActivity.class;
        assertEquals(hub.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(hub, intent).setup().get();
    }

    /**
     * Clicks the view and returns the activity it started, if any.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling first lets anything the click posted run, so starts made from a posted task are
        // caught too. getNextStartedActivity gives null when nothing was started, and it takes the
        // intent off the queue.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Turns the wheel of the latest dialog to {@code index} and lifts the finger, as a drag does.
     */
    private static void pick(int wheelId, int index) {
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().getWindow().findViewById(wheelId);
        // setCurrentItem moves the index. The down, move and up at one point then replay a drag
        // that ends where it began, and the final check makes sure the touch left the wheel on
        // that index.
        wheel.setCurrentItem(index);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.onTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        }
        assertEquals(index, wheel.getCurrentItem());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only dot {@code page} carries the green circle.
     */
    private static void assertDot(LinearLayout dots, int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot is matched by the drawable resource its background was created from, so
            // every dot but the one for page must be cicle_gray.
            int res = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
            assertEquals(i == page ? R.drawable.cicle_green : R.drawable.cicle_gray, res);
        }
    }
}
