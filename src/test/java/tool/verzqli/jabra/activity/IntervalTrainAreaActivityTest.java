/*
 * Drives the heart-zone interval screens under Robolectric, through the same shared steps as the
 * pace tests. Setup stores interval type 2, walks Home to the target screen and taps its spaced
 * row, and each test opens the zone list from that screen's started intent. The first test adds a
 * timed segment and a distance segment, edits the first one's zone, deletes both and starts; the
 * second leaves through Back with one segment stored. Both end by checking a choose value of 13
 * and Home's label.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.IntervalTrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.verzqli.jabra.activity.IntervalSteps.assertAllRowsShown;
import static tool.verzqli.jabra.activity.IntervalSteps.confirmDialog;
import static tool.verzqli.jabra.activity.IntervalSteps.deleteFromMenu;
import static tool.verzqli.jabra.activity.IntervalSteps.idle;
import static tool.verzqli.jabra.activity.IntervalSteps.open;
import static tool.verzqli.jabra.activity.IntervalSteps.returnResult;
import static tool.verzqli.jabra.activity.IntervalSteps.rowText;
import static tool.verzqli.jabra.activity.IntervalSteps.spin;
import static tool.verzqli.jabra.activity.IntervalSteps.text;

/**
 * Heart-zone intervals, reached from Home's target row once zone intervals are the chosen type:
 * segments of a zone plus a duration or distance, and start or Back making them Home's target.
 */
public class IntervalTrainAreaActivityTest extends AppTest {

    /**
     * Shared by setup and tests: Home is kept as its controller so it can be paused and resumed,
     * and target is kept so results can be handed back to it.
     */
    private ActivityController<MainActivity> home;
    private SportTargetActivity target;

    @Before
    public void openZoneList() {
        // Type 2 in these preferences is what the tests rely on to make the spaced row open the
        // zone list; commit writes it before Home is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("IntervalTpye", Context.MODE_PRIVATE)
                .edit().putInt("type", 2).commit();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.get().findViewById(R.id.list_two).performClick();
        target = open(home.get(), SportTargetActivity.class);
        target.findViewById(R.id.spaced_train).performClick();
    }

    @Test
    public void zoneSegmentsAreAddedEditedDeletedAndStarted() {
        IntervalTrainAreaActivity list = open(target, IntervalTrainAreaActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_interval_train_area);

        // 激烈 for 5 minutes
        list.findViewById(R.id.text_add_interval_area).performClick();
        IntervalTrainAddActivity add = open(list, IntervalTrainAddActivity.class);
        add.findViewById(R.id.interval_train_type).performClick();
        // The type wheel picks the zone by item: 1 shows 激烈, 4 shows 轻松 and 2 shows 有氧, and the
        // last is stored as type 2.
        spin(R.id.wheel_interval_train_type, 1);
        confirmDialog();
        add.findViewById(R.id.interval_train_time).performClick();
        // Only the minute wheel moves, so the time is 5 minutes, shown as 00:05:00 and stored as
        // 300 seconds.
        spin(R.id.wheel_interval_mintue, 5);
        confirmDialog();
        assertEquals("激烈", text(add, R.id.interval_train_type));
        assertEquals("00:05:00", text(add, R.id.interval_train_time));
        add.findViewById(R.id.interval_train_save).performClick();
        returnResult(list, add);

        // 轻松 over 0.50 km
        list.findViewById(R.id.text_add_interval_area).performClick();
        add = open(list, IntervalTrainAddActivity.class);
        add.findViewById(R.id.interval_train_type).performClick();
        spin(R.id.wheel_interval_train_type, 4);
        confirmDialog();
        add.findViewById(R.id.interval_train_time).performClick();
        // Choose item 1 turns the time wheels into distance: minute 5 and second 0 read as 0.50 km
        // and are stored as 50, in hundredths of a kilometre.
        spin(R.id.wheel_interval_choose, 1);
        spin(R.id.wheel_interval_mintue, 5);
        spin(R.id.wheel_interval_second, 0);
        confirmDialog();
        add.findViewById(R.id.interval_train_save).performClick();
        returnResult(list, add);
        assertEquals(2, rows.getAdapter().getCount());
        assertAllRowsShown(rows);
        // The zone name appears in the row's pace field.
        assertEquals("轻松", rowText(rows, 1, R.id.interval_list_item_pace));
        assertEquals("0.50千米", rowText(rows, 1, R.id.interval_list_item_distance));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        add = open(list, IntervalTrainAddActivity.class);
        assertEquals("00:05:00", text(add, R.id.interval_train_time));
        add.findViewById(R.id.interval_train_type).performClick();
        // This edit changes only the zone, so the stored time stays 300 seconds.
        spin(R.id.wheel_interval_train_type, 2);
        confirmDialog();
        add.findViewById(R.id.interval_train_save).performClick();
        returnResult(list, add);
        List<IntervalTrain> saved = new IntervalTrainDao(list).queryForAll();
        assertEquals(2, saved.get(0).type);
        assertEquals(300, saved.get(0).time);
        assertEquals(50, saved.get(1).distance);
        assertEquals("有氧", rowText(rows, 0, R.id.interval_list_item_pace));

        rows.performItemClick(rows.getChildAt(1), 1, 1);
        add = open(list, IntervalTrainAddActivity.class);
        deleteFromMenu(add);
        returnResult(list, add);
        assertEquals(1, rows.getAdapter().getCount());
        deleteFromMenu(list);
        assertEquals(0, rows.getAdapter().getCount());
        // an empty list is sized 0 high, not to a negative value the layout reads as a flag
        assertEquals(0, rows.getLayoutParams().height);
        assertEquals(0, new IntervalTrainDao(list).queryForAll().size());

        // With the list empty, start still leads to choose 13 and result code 1600 on the target
        // screen.
        list.findViewById(R.id.text_start_interval_area).performClick();
        returnResult(target, list);
        assertEquals(13, new TargetSetDao(list).queryForId(1).choose);
        assertEquals(1600, shadowOf(target).getResultCode());
        returnResult(home.get(), target);
        home.pause().resume();
        assertEquals("间隔训练", text(home.get(), R.id.text_record_my_sport));
    }

    @Test
    public void backFromZoneListWithSegmentsKeepsZoneIntervals() {
        // One default segment is written before the list opens, so Back leaves a list that has
        // segments.
        new IntervalTrainDao(target).add(new IntervalTrain());
        IntervalTrainAreaActivity list = open(target, IntervalTrainAreaActivity.class);
        // Back alone finishes the list, with no start press, and still sets choose to 13.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
        assertEquals(13, new TargetSetDao(list).queryForId(1).choose);
        home.pause().resume();
        assertEquals("间隔训练", text(home.get(), R.id.text_record_my_sport));
    }
}
