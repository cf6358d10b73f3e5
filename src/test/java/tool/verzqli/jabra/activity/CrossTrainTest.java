/*
 * Drives the circuit-plan screens through Robolectric. Each click's started intent is followed
 * into a freshly built next activity, and finished screens' results are handed back by hand. The
 * DAOs seed the database before the UI steps and inspect it afterwards, so screen totals can be
 * checked against stored values. Shared static helpers carry out the recurring moves (wheel
 * dialogs, confirmations, toolbar actions, screen transitions) and read TextView text from screens
 * or list rows.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.DAO.CIDataDao;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Circuit plans: the plan list, a built-in plan and its copy, editing a saved plan with its rows,
 * and the exercise description.
 */
public class CrossTrainTest extends AppTest {

    @Test
    public void browseBuiltInPlanAndCopyIt() {
        // From the main screen, list_one leads through the sport list to the plan list. With an
        // empty database that list shows 5 plans.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.list_one).performClick();
        SportEventActivity events = follow(main, SportEventActivity.class);
        ListView sports = (ListView) events.findViewById(R.id.list_view_sport_event);
        sports.performItemClick(sports.getChildAt(0), 0, 0);
        CrossTrainActivity plans = follow(events, CrossTrainActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        assertEquals(5, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, 1);
        // peek leaves the intent queued, so follow can still take it. The copy kept here is used
        // later to hand the result back.
        Intent toItem = shadowOf(plans).peekNextStartedActivity();
        CrossTrainItemActivity item = follow(plans, CrossTrainItemActivity.class);
        assertEquals("TakeOff", text(item, R.id.text_loop_name));
        // 110 s of timed rows and 270 s of repetitions, counted as in a saved plan
        assertEquals("00:06:20", text(item, R.id.text_loop_total_time));
        // The add-row button is hidden for the built-in plan and only shown once the copy is the
        // plan on screen.
        assertEquals(View.GONE, item.findViewById(R.id.text_add_cross_data).getVisibility());

        // The copy action stores one CrossItem with 11 rows and renames the plan on screen. Its
        // last row keeps value 10 with type 1, a repetition row.
        menu(item, R.id.cross_add);
        assertEquals("TakeOff 复制", text(item, R.id.text_loop_name));
        assertEquals(View.VISIBLE, item.findViewById(R.id.text_add_cross_data).getVisibility());
        List<CrossItem> saved = new CItemDao(item).queryForAll();
        assertEquals(1, saved.size());
        List<CrossItemData> rows = new CIDataDao(item).getDataById(saved.get(0).getId());
        assertEquals(11, rows.size());
        assertEquals("开合跳", rows.get(0).getSportName());
        assertEquals(10, rows.get(10).getData());
        assertEquals(1, rows.get(10).getType());

        item.onBackPressed();
        back(plans, toItem, item);
        // After the result comes back, the plan list shows the copy after the 5 built-in plans, at
        // position 5, with the same 00:06:20 total.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("TakeOff 复制", text(list.getChildAt(5), R.id.text_cross_train_name));
        assertEquals("00:06:20", text(list.getChildAt(5), R.id.text_cross_train_time));
    }

    @Test
    public void editSavedPlanRoundsRestAndRows() {
        // Seeds a plan with a 30 s squat row (type 0) and a 10-repetition push-up row (type 1).
        // Its stored time, 60, is one round: 30 + 10 * 3.
        CItemDao itemDao = new CItemDao(RuntimeEnvironment.getApplication());
        CrossItem mine = new CrossItem();
        mine.setName("Mine");
        mine.setTime(60);
        itemDao.add(mine);
        addRow(mine, "深蹲", 0, 30);
        addRow(mine, "俯卧撑", 1, 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This route reaches the same plan list through the target screen. The saved plan follows
        // the 5 built-in ones at position 5.
        main.findViewById(R.id.list_two).performClick();
        SportTargetActivity targets = follow(main, SportTargetActivity.class);
        targets.findViewById(R.id.cross_train).performClick();
        CrossTrainActivity plans = follow(targets, CrossTrainActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getChildAt(5), 5, 5);
        Intent toItem = shadowOf(plans).peekNextStartedActivity();
        CrossTrainItemActivity item = follow(plans, CrossTrainItemActivity.class);
        assertEquals("Mine", text(item, R.id.text_loop_name));

        // Three rounds of 60 s, then 30 s rest between rounds.
        item.findViewById(R.id.text_loop_set_times).performClick();
        // Wheel index 2 means 3 rounds, so the total is 3 times the 60 s round, 180 s.
        spin(R.id.dialog_view, 2);
        assertEquals("3", text(item, R.id.text_loop_set_times));
        assertEquals("00:03:00", text(item, R.id.text_loop_total_time));
        item.findViewById(R.id.text_loop_set_relax).performClick();
        spin(R.id.wheel_target_second, 30);
        assertEquals("00:00:30", text(item, R.id.text_loop_set_relax));
        // Rest counts once between each pair of rounds: 3 * 60 + 2 * 30 = 240 s.
        assertEquals("00:04:00", text(item, R.id.text_loop_total_time));
        // The plan is written at once. The round count is stored as the wheel index, 2, not the
        // shown 3.
        CrossItem stored = itemDao.queryForId(mine.getId());
        assertEquals(2, stored.getCount());
        assertEquals(30, stored.getRelax());

        // Add 20 jumping jacks (1 s each): the round is 30 + 10 * 3 + 20 = 80 s.
        item.findViewById(R.id.text_add_cross_data).performClick();
        Intent toData = shadowOf(item).peekNextStartedActivity();
        CrossTrainDataActivity data = follow(item, CrossTrainDataActivity.class);
        data.findViewById(R.id.text_cross_data_name).performClick();
        // Name index 25 is 开合跳. The single tap on the type field then sets it to 重复, and value
        // index 19 gives 20.
        spin(R.id.dialog_view, 25);
        data.findViewById(R.id.text_cross_data_type).performClick();
        data.findViewById(R.id.text_cross_data_value).performClick();
        spin(R.id.dialog_view, 19);
        assertEquals("开合跳 重复 20", text(data, R.id.text_cross_data_name) + " "
                + text(data, R.id.text_cross_data_type) + " " + text(data, R.id.text_cross_data_value));
        data.findViewById(R.id.text_cross_data_save).performClick();
        back(item, toData, data);
        ListView rows = (ListView) item.findViewById(R.id.list_view_cross_loop);
        // The row list must now have 3 entries, all laid out. The total is 3 * 80 + 2 * 30 = 300
        // s.
        assertEquals(3, rows.getAdapter().getCount());
        IntervalSteps.assertAllRowsShown(rows);
        assertEquals("00:05:00", text(item, R.id.text_loop_total_time));

        // The squat row becomes 45 s.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        toData = shadowOf(item).peekNextStartedActivity();
        data = follow(item, CrossTrainDataActivity.class);
        assertEquals("深蹲 秒 30", text(data, R.id.text_cross_data_name) + " "
                + text(data, R.id.text_cross_data_type) + " " + text(data, R.id.text_cross_data_value));
        data.findViewById(R.id.text_cross_data_value).performClick();
        // Index 44 is 45 s, so the round is 45 + 30 + 20 = 95 s and the total is 3 * 95 + 60 = 345
        // s.
        spin(R.id.dialog_view, 44);
        data.findViewById(R.id.text_cross_data_save).performClick();
        back(item, toData, data);
        assertEquals("00:05:45", text(item, R.id.text_loop_total_time));

        // The push-up row is deleted: the round is 45 + 20 = 65 s.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        toData = shadowOf(item).peekNextStartedActivity();
        data = follow(item, CrossTrainDataActivity.class);
        // Deleting asks for confirmation first. Afterwards the total is 3 * 65 + 60 = 255 s, and
        // the stored time is the single round, 65.
        menu(data, R.id.my_cross_delete);
        confirm();
        back(item, toData, data);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("00:04:15", text(item, R.id.text_loop_total_time));
        assertEquals(65, itemDao.queryForId(mine.getId()).getTime());

        // Deleting the plan also removes its rows from the database, and the plan list drops back
        // to the 5 built-in plans.
        menu(item, R.id.my_cross_delete);
        confirm();
        back(plans, toItem, item);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(0, itemDao.queryForAll().size());
        assertEquals(0, new CIDataDao(item).queryForAll().size());
    }

    @Test
    public void exerciseDescriptionMatchesChosenExercise() {
        CrossItem mine = new CrossItem();
        mine.setName("Mine");
        new CItemDao(RuntimeEnvironment.getApplication()).add(mine);
        // Here the plan list is opened directly, and the new plan without rows sits at position 5.
        CrossTrainActivity plans = Robolectric.buildActivity(CrossTrainActivity.class).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getChildAt(5), 5, 5);
        CrossTrainItemActivity item = follow(plans, CrossTrainItemActivity.class);
        // a plan with no rows yet is sized 0 high, not to a negative value the layout reads as a flag
        assertEquals(0, ((ListView) item.findViewById(R.id.list_view_cross_loop)).getLayoutParams().height);
        item.findViewById(R.id.text_add_cross_data).performClick();
        CrossTrainDataActivity data = follow(item, CrossTrainDataActivity.class);
        // The pictures and texts once lagged one behind from index 9 on, and two from 28 on.
        int[] positions = {1, 9, 28, 55};
        int[] pictures = {R.drawable.sport_stjqs, R.drawable.sport_jltj, R.drawable.sport_ytxs, R.drawable.sport_gjywqz};
        String[] texts = {"三头肌屈伸", "身体挺直站立，将一副适当重量的杠铃举到胸前", "身体吊在一根杆上", "仰面躺在地上，膝盖弯曲成 90°"};
        // For each wheel index, the description screen must carry the chosen name as its toolbar
        // title and show the text and picture that belong to that exercise.
        for (int i = 0; i < positions.length; i++) {
            data.findViewById(R.id.text_cross_data_name).performClick();
            spin(R.id.dialog_view, positions[i]);
            data.findViewById(R.id.text_cross_data_info).performClick();
            CrossTrainItemData info = follow(data, CrossTrainItemData.class);
            assertEquals(text(data, R.id.text_cross_data_name), ((Toolbar) info.findViewById(R.id.toolbar)).getTitle());
            assertTrue(text(info, R.id.item_text).startsWith(texts[i]));
            ImageView picture = (ImageView) info.findViewById(R.id.item_img);
            // getCreatedFromResId tells which drawable resource the image was built from.
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Links the row to its plan so getDataById finds it under the plan's id. Type 0 shows as
     * seconds and type 1 as repetitions on the data screen.
     */
    static void addRow(CrossItem item, String name, int type, int value) {
        CrossItemData row = new CrossItemData();
        row.setSportName(name);
        row.setType(type);
        row.setData(value);
        row.setCrossitem(item);
        new CIDataDao(RuntimeEnvironment.getApplication()).add(row);
    }

    /** Turns a wheel of the latest dialog to index, lets go, and closes the dialog. */
    static void spin(int wheelId, int index) {
        // Lets pending main-thread work run first, so the dialog opened by the preceding click is
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.getWindow().findViewById(wheelId);
        // setCurrentItem moves the wheel and fires its changing listeners directly, without a
        // drag.
        wheel.setCurrentItem(index);
        // All three events sit at y = 10, so the drag moves nothing. Even so, the MOVE fires
        // onScrollingStarted and the UP fires onScrollingFinished, for listeners that act when a
        // drag ends.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        // The confirm button applies the choice, and the idle after it lets posted updates reach
        // the screen.
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers "是" in the latest confirmation dialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // followed once. The idle lets work posted during the new screen's setup run.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T to = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return to;
    }

    /** Hands the finished child's result to the screen that started it. */
    static void back(Activity parent, Intent started, Activity child) {
        // The child must have finished itself. Its result code and data are then passed to the
        // parent's onActivityResult by hand, because separately built activities are not linked.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the toolbar menu action for id as a tap on that item would, then lets posted work run.
     */
    static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Accepts either a screen or a list row view, so row texts such as a plan's name are read the
     * same way.
     */
    static String text(Object from, int id) {
        View view = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
