/*
 * Stores one History row and opens it from the history screen, which is reached through drawer row
 * 4. Then checks SportResultActivity's labels, its share chooser, its photo pick and its delete.
 * Times in the row are seconds shown as minutes and seconds: 1730 s is 28:50 (28 × 60 + 50), and a
 * pace of 330 s is 05:30.
 */
package tool.verzqli.jabra.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SportResultTest extends AppTest {

    @Test
    public void historyOpensStoredRecordToShareDeleteAndPickPhoto() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A stored run as the workout screen saves it: 5.25 km, 5:30 per km in seconds.
        HistoryDao historyDao = new HistoryDao(app);
        History run = new History("仅记录我的行动", "跑步", "2024-05-01_07:30", 1730, 5.25f, 321.5f, 5400, 142, 330, 10.9f, "");
        historyDao.add(run);

        ListView menu = (ListView) main.findViewById(R.id.left_menu);
        // Drawer row 4 starts HistoryActivity, and the main looper is moved 300 ms forward before
        // the started intent is read.
        menu.performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.list_view_history);
        // The only stored record is at list position 0, and clicking it starts the result screen
        // for that record.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, open).setup().get();

        assertEquals("仅记录我的行动", text(result, R.id.text_result_train));
        assertEquals("跑步", text(result, R.id.text_result_sport));
        assertEquals("28:50", text(result, R.id.text_result_time));
        String data = text(result, R.id.text_result_data);
        // Each value is printed with three decimals and its unit, for example 5.25 as 5.250千米.
        assertTrue(data, data.contains("热量: 321.500千卡") && data.contains("距离: 5.250千米") && data.contains("步数: 5400步")
                && data.contains("平均心率: 142bpm") && data.contains("平均配速: 05:30分钟/千米") && data.contains("平均速度: 10.900千米/小时"));

        // The interval_delete menu item shares the summary through a chooser. The wrapped intent's
        // text carries the same lines as the screen.
        shadowOf(result).clickMenuItem(R.id.interval_delete);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("热量: 321.500千卡") && shared.contains("距离: 5.250千米") && shared.contains("平均配速: 05:30分钟/千米"));

        result.findViewById(R.id.img_photo).performClick();
        Intent pick = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The photo view asks to pick from the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // my_cross_delete removes the record by the id it got when it was added, then closes the
        // screen.
        shadowOf(result).clickMenuItem(R.id.my_cross_delete);
        assertNull(historyDao.queryForId(run.id));
        assertTrue(result.isFinishing());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
