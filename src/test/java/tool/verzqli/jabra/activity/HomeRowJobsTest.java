/*
 * Robolectric tests walk Home's first three rows. Each one taps a row, builds the started screen
 * from the captured intent, drives it, and then hands its result code and intent back up the chain
 * of callers to MainActivity. Home is then paused and resumed so its row texts reflect the stored
 * choice. The fields hold the screens of the current walk: startHome must run first, and
 * openTarget fills both target menus for saveTarget to use. Wheels are reached through
 * ShadowDialog.getLatestDialog, so spin acts on whichever dialog opened last.
 */
package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs behind Home's first three rows: the sport type (built-in, shortcut, custom ones added
 * and deleted), the target (record only, distance/time/calories, pace, heart-rate zone) and the
 * music app. Each starts on Home and ends with what Home shows after the user comes back.
 */
public class HomeRowJobsTest extends AppTest {
    /**
     * Kept so that backHome can pause and resume Home after each returned result.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    /**
     * Set by openTarget and read by saveTarget, which passes the result through these two menus in
     * turn.
     */
    private SportTargetActivity targetMenu;
    private SetTargetActivity setMenu;

    @Test
    public void choosesSportTypeFromList() {
        startHome();
        SportEventActivity events = open(main, R.id.list_one, SportEventActivity.class);
        ListView list = (ListView) events.findViewById(R.id.list_view_sport_event);
        // A null view is enough for performItemClick. Built-in item 3 becomes the sport, which
        // Home shows as 步行(跑步机) with the treadmill icon.
        list.performItemClick(null, 3, 3);
        backHome(events);
        assertEquals("步行(跑步机)", text(main, R.id.text_index_lin_one));
        assertEquals(R.drawable.huodon_icon_paobuji2,
                shadowOf(main.findViewById(R.id.img_index_list_one).getBackground()).getCreatedFromResId());

        events = open(main, R.id.list_one, SportEventActivity.class);
        // The shortcut row picks 自行车 directly, without going through the list.
        events.findViewById(R.id.lin_most_use_bicycle).performClick();
        backHome(events);
        assertEquals("自行车", text(main, R.id.text_index_lin_one));

        // "交叉训练" opens the circuit plan list instead of becoming the sport.
        events = open(main, R.id.list_one, SportEventActivity.class);
        ((ListView) events.findViewById(R.id.list_view_sport_event)).performItemClick(null, 0, 0);
        // Only the started intent is checked here, since the plan list is not built.
        assertEquals(CrossTrainActivity.class.getName(),
                shadowOf(events).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An empty name is saved like any other; deleting it moves the chosen custom sport up a row,
     * and the stored choice follows it.
     */
    @Test
    public void addsAndDeletesCustomSports() {
        startHome();
        SportEventActivity events = open(main, R.id.list_one, SportEventActivity.class);
        // Only the second added sport has GPS switched on, and it is stored second, as the isGps
        // check on index 1 shows.
        addSport(events, "", false);
        addSport(events, "瑜伽", true);
        ListView list = (ListView) events.findViewById(R.id.list_view_sport_event);
        // With two custom sports there are 11 rows, so positions 9 and 10 hold the empty-named
        // entry and 瑜伽, in the order they were added.
        assertEquals(11, list.getAdapter().getCount());
        IntervalSteps.assertAllRowsShown(list);
        assertTrue(new SportItemDao(events).queryForAll().get(1).isGps);
        list.performItemClick(null, 10, 10);
        backHome(events);
        assertEquals("瑜伽", text(main, R.id.text_index_lin_one));

        events = open(main, R.id.list_one, SportEventActivity.class);
        list = (ListView) events.findViewById(R.id.list_view_sport_event);
        // A long click on row 9, the empty-named sport, then a click on the same row and on the
        // delete icon, removes it. The list drops to 10 rows and one stored sport remains. 瑜伽
        // moves from row 10 to row 9 and stays chosen.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 9, 9);
        list.performItemClick(null, 9, 9);
        events.findViewById(R.id.image_delete_item).performClick();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(1, new SportItemDao(events).queryForAll().size());
        events.findViewById(R.id.img_back).performClick();
        backHome(events);
        assertEquals("瑜伽", text(main, R.id.text_index_lin_one));
    }

    @Test
    public void recordsOnlyWithNoTarget() {
        TargetSetDao dao = startHome();
        TargetSet targetSet = dao.queryForId(1);
        // Setting choose to 5 on target set 1 makes Home show the pace target first. That way the
        // switch to record-only can be seen.
        targetSet.choose = 5;
        dao.update(targetSet);
        home.pause().resume();
        assertEquals("目标配速", text(main, R.id.text_record_my_sport));

        SportTargetActivity target = open(main, R.id.list_two, SportTargetActivity.class);
        target.findViewById(R.id.record_my_action).performClick();
        // The record-only row finishes with result code 1400, and Home then shows no target
        // number.
        assertEquals(1400, shadowOf(target).getResultCode());
        backHome(target);
        assertEquals("仅记录我的行动", text(main, R.id.text_record_my_sport));
        assertEquals("", text(main, R.id.text_record_my_num));
    }

    @Test
    public void setsDistanceTimeAndCalorieTargets() {
        startHome();
        SetTargetDistanceActivity distance = openTarget(R.id.set_target_distance, SetTargetDistanceActivity.class);
        // The digit wheels read in thousands, hundreds, tens and units order. So the shown 53.40
        // means the untouched hundreds and tens wheels stand at 3 and 4.
        spin(R.id.wheel_kilo, 5);
        spin(R.id.wheel_single, 0);
        // Each target screen has its own result code: 1210 for distance, 1220 for time, 1230 for
        // calories. saveTarget checks that the code comes out unchanged at the target menu.
        saveTarget(distance, R.id.button_target_distance_keep, 1210);
        assertEquals("目标距离", text(main, R.id.text_record_my_sport));
        assertEquals("53.40千米", text(main, R.id.text_record_my_num));

        SetTargetTimeActivity time = openTarget(R.id.set_target_time, SetTargetTimeActivity.class);
        assertEquals("时间设置", time.getSupportActionBar().getTitle());
        // 1 hour and 30 minutes, with the seconds left at zero, are shown as 01:30:00.
        spin(R.id.wheel_target_hour, 1);
        spin(R.id.wheel_target_mintue, 30);
        saveTarget(time, R.id.button_target_time_keep, 1220);
        assertEquals("目标时间", text(main, R.id.text_record_my_sport));
        assertEquals("01:30:00", text(main, R.id.text_record_my_num));

        SetTargetKalorieActivity kalorie = openTarget(R.id.set_target_calorie, SetTargetKalorieActivity.class);
        assertEquals("卡路里设置", kalorie.getSupportActionBar().getTitle());
        spin(R.id.wheel_hundred, 5);
        // With the hundreds wheel at item 5, the stored calorie target is shown as 1500千卡.
        saveTarget(kalorie, R.id.button_target_karolie_keep, 1230);
        assertEquals("目标热量", text(main, R.id.text_record_my_sport));
        assertEquals("1500千卡", text(main, R.id.text_record_my_num));
    }

    @Test
    public void setsTargetPace() {
        TargetSetDao dao = startHome();
        SportTargetActivity target = open(main, R.id.list_two, SportTargetActivity.class);
        SetTargetPaceActivity pace = open(target, R.id.target_speed, SetTargetPaceActivity.class);
        // 5 minutes 30 seconds per kilometre is stored as 5 × 60 + 30 = 330. Home formats it as
        // 00:05:30.
        spin(R.id.wheel_minute, 5);
        spin(R.id.wheel_meter, 30);
        // The confirm button closes the wheel dialog and writes the pace into the edit field,
        // which is read next.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        assertEquals("05:30", ((EditText) pace.findViewById(R.id.edit_target_pace)).getText().toString());
        pace.findViewById(R.id.button_target_pace_keep).performClick();
        returnTo(target, pace);
        // The pace screen returns through the target menu alone, with code 1300, not through the
        // set-target menu.
        assertEquals(1300, shadowOf(target).getResultCode());
        backHome(target);
        assertEquals(330, dao.queryForId(1).pace);
        assertEquals("目标配速", text(main, R.id.text_record_my_sport));
        assertEquals("00:05:30分钟/千米", text(main, R.id.text_record_my_num));
    }

    /** Home names the zone the user tapped: 摄氧 is aerobic (有氧), 强烈 is intense (激烈). */
    @Test
    public void trainsInHeartRateZone() {
        startHome();
        int[] rows = {R.id.set_target_heart_oxygen, R.id.set_target_heart_intense};
        String[] names = {"有氧", "激烈"};
        // Each pass opens a new target menu, because the one from the previous pass has finished.
        for (int i = 0; i < rows.length; i++) {
            SportTargetActivity target = open(main, R.id.list_two, SportTargetActivity.class);
            SetTargetHeartRateActivity zone = open(target, R.id.heart_rate_train, SetTargetHeartRateActivity.class);
            zone.findViewById(rows[i]).performClick();
            returnTo(target, zone);
            backHome(target);
            assertEquals("心率区培训", text(main, R.id.text_record_my_sport));
            assertEquals(names[i], text(main, R.id.text_record_my_num));
        }
    }

    @Test
    public void picksMusicApp() throws Exception {
        // The shadow package manager gets one activity, labelled 播放器, with an audio VIEW filter
        // and a launcher filter. Only this app is expected to be listed.
        ComponentName player = new ComponentName("com.example.player", "com.example.player.PlayerActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(player).nonLocalizedLabel = "播放器";
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        audio.addDataType("audio/*");
        packages.addIntentFilterForActivity(player, audio);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(player, launcher);

        startHome();
        MusicSelectActivity music = open(main, R.id.list_three, MusicSelectActivity.class);
        ListView list = (ListView) music.findViewById(R.id.music_select);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Clicking the app launches the registered player component itself.
        assertEquals(player, shadowOf(music).getNextStartedActivity().getComponent());
        music.onBackPressed();
        backHome(music);
        assertEquals("播放器", text(main, R.id.text_music_app));
    }

    /** An app that opens audio files but has no launcher activity is kept by its label alone. */
    @Test
    public void picksMusicAppWithoutLauncher() throws Exception {
        ComponentName preview = new ComponentName("com.example.preview", "com.example.preview.PreviewActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(preview).nonLocalizedLabel = "试听";
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        audio.addDataType("audio/*");
        packages.addIntentFilterForActivity(preview, audio);

        startHome();
        MusicSelectActivity music = open(main, R.id.list_three, MusicSelectActivity.class);
        ((ListView) music.findViewById(R.id.music_select)).performItemClick(null, 0, 0);
        // Without a launcher filter, clicking the app starts nothing, but its label is still saved
        // and shown on Home.
        assertNull(shadowOf(music).getNextStartedActivity());
        music.onBackPressed();
        backHome(music);
        assertEquals("试听", text(main, R.id.text_music_app));
    }

    // --- helpers ---

    private TargetSetDao startHome() {
        // Builds Home fresh, replacing home and main, and idles the looper. The returned DAO reads
        // the target set that Home uses.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        return new TargetSetDao(main);
    }

    /** Clicks a row and builds the screen it starts. */
    private static <T extends Activity> T open(Activity from, int rowId, Class<T> screen) {
        // getNextStartedActivity returns null when the click started nothing, so such a row fails
        // here with NullPointerException. A wrong screen fails the class-name check.
        from.findViewById(rowId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T child = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return child;
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity caller, Activity child) {
        // Requires the child to have finished. Its own start intent is passed so Robolectric can
        // match the result to the caller's request code.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private void backHome(Activity child) {
        returnTo(main, child);
        // Pausing and resuming Home makes its resume work run again after the result arrives.
        home.pause().resume();
    }

    private void addSport(SportEventActivity events, String name, boolean gps) {
        SportEventAddItemActivity add = open(events, R.id.image_add_sport, SportEventAddItemActivity.class);
        ((EditText) add.findViewById(R.id.edit_add_sport_item_name)).setText(name);
        if (gps) {
            // A single click turns the GPS switch on.
            add.findViewById(R.id.switch_button_add_sport_item_gps).performClick();
        }
        add.findViewById(R.id.text_add_sport_item_save).performClick();
        returnTo(events, add);
    }

    /** Home's second row, then "设定运动目标", then the given row of the target menu. */
    private <T extends AppCompatActivity> T openTarget(int rowId, Class<T> screen) {
        targetMenu = open(main, R.id.list_two, SportTargetActivity.class);
        setMenu = open(targetMenu, R.id.set_target, SetTargetActivity.class);
        return open(setMenu, rowId, screen);
    }

    /** Closes the wheels, saves, and passes the result up through both menus to Home. */
    private void saveTarget(Activity screen, int saveId, int resultCode) {
        // The wheel dialog must be confirmed before Save. The same result code is then expected
        // from the screen and again from the target menu once it has been handed through the
        // set-target menu.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        screen.findViewById(saveId).performClick();
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        returnTo(setMenu, screen);
        returnTo(targetMenu, setMenu);
        assertEquals(resultCode, shadowOf(targetMenu).getResultCode());
        backHome(targetMenu);
    }

    /** Drags a wheel of the open dialog by whole rows until the item sits in the middle. */
    private static void spin(int wheelId, int item) {
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().getWindow().findViewById(wheelId);
        // The drag covers whole rows and uses the first child's height. For example, going from
        // item 0 to 5 with rows 40 px high gives (0 - 5) × 40 = -200, so the finger moves up 200
        // px and the wheel advances 5 rows. The final assert catches rows that do not stop on the
        // target.
        float drag = (wheel.getCurrentItem() - item) * wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, drag, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, drag, 0));
        assertEquals(item, wheel.getCurrentItem());
    }

    private static String text(Activity activity, int id) {
        // Reads the text of a TextView found by id in the activity's window.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
