/*
 * Robolectric tests drive the history activity end to end. Records are seeded through the DAOs,
 * the activity is built and the main looper drained, and then each test reads adapters and rows,
 * taps views, and checks the database or the next started activity. Manual entry goes through
 * wheel dialogs: each opens when a field is tapped and is fetched with
 * ShadowDialog.getLatestDialog, so one dialog is finished before the next field is tapped.
 * Deletions made in follow-on screens reach the history list in two ways: the activity controller
 * is cycled, or the child's result is handed back to the history screen.
 */
package tool.verzqli.jabra.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.stamina_test.StaminaCompleteActivity;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.StaminaHeartDao;
import tool.verzqli.jabra.db.DAO.StaminaTestDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.db.StaminaHeart;
import tool.verzqli.jabra.db.StaminaTest;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history screen (drawer row 4): the workout list, manual entry and stamina results.
 */
public class HistoryTest extends AppTest {

    /**
     * Builds and sets up the activity, then idles the main looper so that work posted during setup
     * has run before any test reads the views.
     */
    private static ActivityController<HistoryActivity> openHistory() {
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void listShowsRecordsOpensOneAndDropsItAfterDelete() {
        HistoryDao historyDao = new HistoryDao(RuntimeEnvironment.getApplication());
        // The time 1830 is in seconds, so 30 × 60 + 30 gives the "30:30" asserted below. The clock
        // string holds date and time joined by an underscore, and the row shows the two halves in
        // separate views.
        historyDao.add(new History("仅记录我的行动", "跑步", "2024-05-01_07:30", 1830, 5.25f, 300f, 6000, 120, 349, 10.3f, ""));
        historyDao.add(new History("目标距离", "自行车", "2024-05-02_18:05", 600, 3f, 90f, 0, 0, 200, 18f, ""));
        ActivityController<HistoryActivity> controller = openHistory();
        HistoryActivity history = controller.get();

        ListView list = (ListView) history.findViewById(R.id.list_view_history);
        // Both seeded records are listed, and row 0 is the running record that was added first.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.huodon_icon_paobu, shadowOf(row.findViewById(R.id.img_history_sport).getBackground()).getCreatedFromResId());
        assertEquals("2024-05-01", text(row, R.id.text_seven_1));
        assertEquals("07:30", text(row, R.id.text_history_clock));
        assertEquals("活动： 跑步", text(row, R.id.text_seven_distance_time));
        assertEquals("持续时间： 30:30", text(row, R.id.text_seven_distance_distance));

        // Robolectric only records the started intent, so the test builds SportResultActivity from
        // that intent by hand.
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(SportResultActivity.class.getName(), open.getComponent().getClassName());
        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, open).setup().get();
        String data = text(result.getWindow().getDecorView(), R.id.text_result_data);
        // Passing data as the message prints the whole result text if the check fails. The 5.25 km
        // distance is printed with three decimals.
        assertTrue(data, data.contains("距离: 5.250千米"));

        // Deleting finishes the result screen. The history activity is then taken through stop,
        // restart and resume before the count is read again, so the list is checked after the
        // screen returns to the front.
        shadowOf(result).clickMenuItem(R.id.my_cross_delete);
        assertTrue(result.isFinishing());
        controller.pause().stop().restart().start().resume();
        // The ListView fetched before the delete is reused here, so its adapter is expected to
        // change in place.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("自行车", ((History) list.getAdapter().getItem(0)).getSport());
    }

    @Test
    public void manualEntryIsSavedAndShownOnPageOne() {
        HistoryActivity history = openHistory().get();
        ViewPager pager = (ViewPager) history.findViewById(R.id.view_pager_history);
        // Page index 2 holds the manual entry form. Save stays unclickable until the fields are
        // filled.
        pager.setCurrentItem(2);
        View save = history.findViewById(R.id.text_add_history_save);
        assertFalse(save.isClickable());

        // Date 2024-03-15.
        history.findViewById(R.id.text_add_history_year).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Year item 124 is shown as 2024. Month and day items count from zero, so month item 2 is
        // March and day item 14 is the 15th. The result is "2024-3-15", with no zero padding.
        pick(dialog, R.id.wheel_target_hour, 124);
        pick(dialog, R.id.wheel_target_mintue, 2);
        pick(dialog, R.id.wheel_target_second, 14);
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("2024-3-15", text(history.getWindow().getDecorView(), R.id.text_add_history_year));
        // Clock 06:45; this dialog has no confirm and is left with Back.
        history.findViewById(R.id.text_add_history_hour).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Hour 6 and minute 45 are picked. Back then closes the dialog, and the saved clock still
        // ends in 06:45, which shows that releasing the wheels alone keeps the value.
        pick(dialog, R.id.wheel_one, 6);
        pick(dialog, R.id.wheel_two, 45);
        dialog.onBackPressed();
        // Sport 自行车.
        history.findViewById(R.id.text_add_history_sport).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Sport wheel item 6 is saved as 自行车, as asserted below.
        pick(dialog, R.id.wheel_one, 6);
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        // Duration 1:02:03.
        history.findViewById(R.id.text_add_history_time).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The saved duration is 1 × 3600 + 2 × 60 + 3 = 3723 seconds.
        pick(dialog, R.id.wheel_target_hour, 1);
        pick(dialog, R.id.wheel_target_mintue, 2);
        pick(dialog, R.id.wheel_target_second, 3);
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        // Distance 12.34.
        history.findViewById(R.id.text_add_history_distance).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The four digit wheels, in order, read 1, 2, 3, 4 and are shown as 12.34, with two digits
        // after the point.
        pick(dialog, R.id.wheel_kilo, 1);
        pick(dialog, R.id.wheel_hundred, 2);
        pick(dialog, R.id.wheel_tens, 3);
        pick(dialog, R.id.wheel_single, 4);
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("12.34", text(history.getWindow().getDecorView(), R.id.text_add_history_distance));

        assertTrue(save.isClickable());
        save.performClick();
        // Idling lets work posted by the save run before the database and pager are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The form never sets the train field, yet the record is saved as record-only. After
        // saving, the pager is back on page 0 and the list already shows the new row.
        History saved = new HistoryDao(history).queryForAll().get(0);
        assertEquals("仅记录我的行动", saved.getTrain());
        assertEquals("自行车", saved.getSport());
        assertEquals("2024-3-15_06:45", saved.getClock());
        assertEquals(3723, saved.getTime());
        assertEquals(12.34f, saved.getDistance(), 0.001f);
        assertEquals(0, pager.getCurrentItem());
        ListView list = (ListView) history.findViewById(R.id.list_view_history);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("06:45", text(list.getAdapter().getView(0, null, list), R.id.text_history_clock));
    }

    /** A year or month turned after the day resets the wheels below it, and the entry keeps the date shown. */
    @Test
    public void manualEntrySavesTheDateShownAfterTheWheelsReset() {
        HistoryActivity history = openHistory().get();
        ViewPager pager = (ViewPager) history.findViewById(R.id.view_pager_history);
        pager.setCurrentItem(2);
        // The duration hour and the distance thousands wheel are each given a value of 1 before
        // any date is picked.
        history.findViewById(R.id.text_add_history_time).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.wheel_target_hour, 1);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        history.findViewById(R.id.text_add_history_distance).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.wheel_kilo, 1);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();

        // June 30th, then the year 2024: the month and day go back to January 1st.
        pickDate(history, R.id.wheel_target_mintue, 5, R.id.wheel_target_second, 29, R.id.wheel_target_hour, 124);
        // Month item 5 is June and day item 29 is the 30th. Turning the year wheel last resets
        // month and day, so the field reads 2024-1-1 and not 2024-6-30.
        assertEquals("2024-1-1", text(history.getWindow().getDecorView(), R.id.text_add_history_year));
        history.findViewById(R.id.text_add_history_save).performClick();
        // Day 30, then February: the day goes back to 1.
        pager.setCurrentItem(2);
        // Saving moved the pager to page 0, so it is set back to the form first. The year stays
        // 2024 from the last pick. Day item 29 is chosen, then month item 1 (February) resets the
        // day to 1.
        pickDate(history, R.id.wheel_target_second, 29, R.id.wheel_target_mintue, 1);
        assertEquals("2024-2-1", text(history.getWindow().getDecorView(), R.id.text_add_history_year));
        history.findViewById(R.id.text_add_history_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The two records are expected in the order they were saved. Only the date half of each
        // clock, before the underscore, is compared.
        List<History> saved = new HistoryDao(history).queryForAll();
        assertEquals("2024-1-1", saved.get(0).getClock().split("_")[0]);
        assertEquals("2024-2-1", saved.get(1).getClock().split("_")[0]);
    }

    @Test
    public void staminaResultsGroupedByTestAndReloadAfterDelete() {
        // The id read from relax after add links its two heart rows, so add is expected to fill in
        // the id.
        StaminaTestDao testDao = new StaminaTestDao(RuntimeEnvironment.getApplication());
        StaminaHeartDao heartDao = new StaminaHeartDao(RuntimeEnvironment.getApplication());
        StaminaTest relax = new StaminaTest("Relax", "2024/05/01", "7:05 AM", 72);
        testDao.add(relax);
        heartDao.add(new StaminaHeart(relax.getId(), 72));
        heartDao.add(new StaminaHeart(relax.getId(), 70));
        // Two tests named Relax and one Cooper give two groups, ordered by first appearance:
        // Relax, with two children, then Cooper.
        testDao.add(new StaminaTest("Cooper", "2024/05/02", "6:30 PM", 2500));
        testDao.add(new StaminaTest("Relax", "2024/05/03", "7:10 AM", 80));
        HistoryActivity history = openHistory().get();
        ((ViewPager) history.findViewById(R.id.view_pager_history)).setCurrentItem(1);

        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expand_list_view);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Relax", list.getExpandableListAdapter().getGroup(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Cooper", list.getExpandableListAdapter().getGroup(1));
        View cooper = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        // Cooper's data of 2500 is shown in metres, as "2500米".
        assertEquals("2500米", text(cooper, R.id.text_expand_list_child_bmp));

        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // Tapping the date of the first Relax child starts StaminaCompleteActivity for a result.
        // The staminaId extra carries that test's id, and -1 is the default if the extra is
        // missing.
        child.findViewById(R.id.text_expand_list_child_date).performClick();
        Intent open = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(StaminaCompleteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(relax.getId(), open.getIntExtra("staminaId", -1));

        StaminaCompleteActivity complete = Robolectric.buildActivity(StaminaCompleteActivity.class, open).setup().get();
        // The first toolbar menu item opens a confirm dialog. Its positive button deletes the
        // test, and its heart rows go with it.
        complete.onOptionsItemSelected(((Toolbar) complete.findViewById(R.id.toolbar)).getMenu().getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(complete.isFinishing());
        assertEquals(0, heartDao.getDataById(relax.getId()).size());
        // Handing the result back makes the history screen reload. Cooper, now the oldest record,
        // leads, and Relax is left with only the test whose data is 80.
        shadowOf(history).receiveResult(open, shadowOf(complete).getResultCode(), null);

        // Groups follow the first remaining record: Cooper, then the one Relax left.
        assertEquals("Relax", list.getExpandableListAdapter().getGroup(1));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(80, ((StaminaTest) list.getExpandableListAdapter().getChild(1, 0)).getData());
    }

    /** Turns a wheel to an item and lets go, as a finished drag does. */
    private static void pick(Dialog dialog, int wheelId, int item) {
        // setCurrentItem moves the wheel. Three touch events at one point and one time stamp then
        // make a drag of zero length, so what the wheel does when a drag ends runs with the new
        // item in place.
        WheelView wheel = (WheelView) dialog.getWindow().findViewById(wheelId);
        wheel.setCurrentItem(item);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Opens the date dialog, turns its wheels in the order given (wheel id, item) and confirms. */
    private static void pickDate(HistoryActivity history, int... wheelsAndItems) {
        history.findViewById(R.id.text_add_history_year).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Arguments are read as (wheel id, item) pairs and must be even in number; an odd count
        // runs past the end of the array.
        for (int i = 0; i < wheelsAndItems.length; i += 2) {
            pick(dialog, wheelsAndItems[i], wheelsAndItems[i + 1]);
        }
        dialog.getWindow().findViewById(R.id.confirm).performClick();
    }

    private static String text(View root, int id) {
        // Fails with ClassCastException if the view is not a TextView, or NullPointerException if
        // the id is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
