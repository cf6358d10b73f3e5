/*
 * Drives the pace-interval screens end to end under Robolectric. Each screen is built from the
 * intent the previous screen started, and each finished screen's result is handed back to its
 * caller. The first test goes from Home to the pace editor, adds a time segment and a distance
 * segment through wheel dialogs, edits the first, deletes both, then starts and checks the stored
 * target and Home's label. The second test seeds the pace and zone tables directly and opens each
 * editor in update mode at both positions.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.IntervalPaceDao;
import tool.verzqli.jabra.db.DAO.IntervalTrainDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.IntervalPace;
import tool.verzqli.jabra.db.IntervalTrain;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tool.verzqli.jabra.activity.IntervalSteps.assertAllRowsShown;
import static tool.verzqli.jabra.activity.IntervalSteps.confirmDialog;
import static tool.verzqli.jabra.activity.IntervalSteps.deleteFromMenu;
import static tool.verzqli.jabra.activity.IntervalSteps.dialogWindow;
import static tool.verzqli.jabra.activity.IntervalSteps.idle;
import static tool.verzqli.jabra.activity.IntervalSteps.open;
import static tool.verzqli.jabra.activity.IntervalSteps.returnResult;
import static tool.verzqli.jabra.activity.IntervalSteps.rowText;
import static tool.verzqli.jabra.activity.IntervalSteps.spin;
import static tool.verzqli.jabra.activity.IntervalSteps.text;

/**
 * Pace intervals, reached from Home's target row: segments are added, edited and deleted through
 * the editor's wheel dialogs, and start makes them Home's target. The wheel highlight check covers
 * the zone editor as well.
 */
public class IntervalPaceActivityTest extends AppTest {

    @Test
    public void paceSegmentsAreAddedEditedDeletedAndStarted() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.get().findViewById(R.id.list_two).performClick();
        SportTargetActivity target = open(home.get(), SportTargetActivity.class);
        target.findViewById(R.id.spaced_train).performClick();
        // The list comes from the target screen's started intent, so open also checks that the
        // spaced row leads to the pace list.
        IntervalPaceActivity list = open(target, IntervalPaceActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list_interval_pace);

        // 5:30 per km for 1:02:05
        list.findViewById(R.id.text_add_interval).performClick();
        IntervalPaceAddAvtivity add = open(list, IntervalPaceAddAvtivity.class);
        // The pace dialog has separate minute and second wheels, so items 5 and 30 read back as
        // "05:30". The time dialog's wheels give 1:02:05, which is stored as 3600 + 2*60 + 5 =
        // 3725 seconds.
        add.findViewById(R.id.interval_set_pace).performClick();
        spin(R.id.wheel_minute, 5);
        spin(R.id.wheel_meter, 30);
        confirmDialog();
        add.findViewById(R.id.interval_set_time).performClick();
        spin(R.id.wheel_interval_hour, 1);
        spin(R.id.wheel_interval_mintue, 2);
        spin(R.id.wheel_interval_second, 5);
        confirmDialog();
        assertEquals("05:30", text(add, R.id.interval_set_pace));
        assertEquals("01:02:05", text(add, R.id.interval_set_time));
        // Save finishes the editor, and returnResult delivers its result to the list with the
        // editor's own intent as the request; only after that is the new row expected.
        add.findViewById(R.id.interval_set_save).performClick();
        returnResult(list, add);

        // the default pace over 1.20 km
        list.findViewById(R.id.text_add_interval).performClick();
        add = open(list, IntervalPaceAddAvtivity.class);
        add.findViewById(R.id.interval_set_time).performClick();
        // Item 1 of the choose wheel switches the dialog to distance. The same wheels then read 1,
        // 2 and 0, shown as 1.20 km and stored as 120, in hundredths of a kilometre.
        spin(R.id.wheel_interval_choose, 1);
        spin(R.id.wheel_interval_hour, 1);
        spin(R.id.wheel_interval_mintue, 2);
        spin(R.id.wheel_interval_second, 0);
        confirmDialog();
        add.findViewById(R.id.interval_set_save).performClick();
        returnResult(list, add);
        assertEquals(2, rows.getAdapter().getCount());
        // Both rows must be laid out, since the next steps tap row children by index.
        assertAllRowsShown(rows);
        assertEquals("1.20千米", rowText(rows, 1, R.id.interval_list_item_distance));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        add = open(list, IntervalPaceAddAvtivity.class);
        assertEquals("01:02:05", text(add, R.id.interval_set_time));
        add.findViewById(R.id.interval_set_pace).performClick();
        // Only the minute wheel moves, so the 30 seconds set earlier stay: 4*60 + 30 = 270 seconds
        // per km, and the time of 3725 is unchanged.
        spin(R.id.wheel_minute, 4);
        confirmDialog();
        add.findViewById(R.id.interval_set_save).performClick();
        returnResult(list, add);
        // The assertions take queryForAll to return rows in the order they were added: index 0 is
        // the edited time segment and index 1 the distance segment.
        List<IntervalPace> saved = new IntervalPaceDao(list).queryForAll();
        assertEquals(4 * 60 + 30, saved.get(0).pace);
        assertEquals(3725, saved.get(0).time);
        assertEquals(120, saved.get(1).distance);
        assertEquals("04:30分钟/千米", rowText(rows, 0, R.id.interval_list_item_pace));

        // The editor's delete removes only row 1; the list's own delete then removes the one left,
        // and both the adapter and the table must be empty.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        add = open(list, IntervalPaceAddAvtivity.class);
        deleteFromMenu(add);
        returnResult(list, add);
        assertEquals(1, rows.getAdapter().getCount());
        deleteFromMenu(list);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, new IntervalPaceDao(list).queryForAll().size());

        // Start is pressed with no segments left, and the list is still expected to finish, set
        // choose to 11 and give the target screen result code 1500.
        list.findViewById(R.id.text_start_interval_pace).performClick();
        returnResult(target, list);
        assertEquals(11, new TargetSetDao(list).queryForId(1).choose);
        assertEquals(1500, shadowOf(target).getResultCode());
        returnResult(home.get(), target);
        home.pause().resume();
        assertEquals("间隔训练", text(home.get(), R.id.text_record_my_sport));
    }

    @Test
    public void editorWheelsHighlightTheSegmentsMinutesAndSeconds() {
        // Position 0 in each table is a time of 3725 seconds; position 1 is a distance of 345
        // (3.45 km) with select 1, which the label check shows marks a distance segment.
        Context app = RuntimeEnvironment.getApplication();
        IntervalPace pace = new IntervalPace();
        pace.time = 3725;
        new IntervalPaceDao(app).add(pace);
        pace = new IntervalPace();
        pace.select = 1;
        pace.distance = 345;
        new IntervalPaceDao(app).add(pace);
        IntervalTrain zone = new IntervalTrain();
        zone.time = 3725;
        new IntervalTrainDao(app).add(zone);
        zone = new IntervalTrain();
        zone.select = 1;
        zone.distance = 345;
        new IntervalTrainDao(app).add(zone);

        List<Class<? extends Activity>> editors = Arrays.asList(IntervalPaceAddAvtivity.class, IntervalTrainAddActivity.class);
        int[] timeFields = {R.id.interval_set_time, R.id.interval_train_time};
        int[] unitLabels = {R.id.text_interval_time_format, R.id.text_interval_train_time_format};
        for (int e = 0; e < 2; e++) {
            for (int position = 0; position < 2; position++) {
                Intent intent = new Intent(app, editors.get(e)).putExtra("addOrUpdate", "update").putExtra("position", position);
                Activity editor = Robolectric.buildActivity(editors.get(e), intent).setup().get();
                // a loaded distance segment is labelled as one
                assertEquals(position == 0 ? "h:m:s" : "千米", text(editor, unitLabels[e]));
                editor.findViewById(timeFields[e]).performClick();
                // 1:02:05 or 3.45 km: the centre rows of the minute and second wheels are enlarged
                for (int wheelId : new int[]{R.id.wheel_interval_mintue, R.id.wheel_interval_second}) {
                    WheelView wheel = (WheelView) dialogWindow().findViewById(wheelId);
                    // Child 2 must have a larger text than child 1 above it, so the loaded value
                    // sits on the enlarged centre row for both 1:02:05 and 3.45 km.
                    float centre = ((TextView) wheel.getChildAt(2)).getTextSize();
                    assertTrue(centre > ((TextView) wheel.getChildAt(1)).getTextSize());
                }
            }
        }
    }
}
