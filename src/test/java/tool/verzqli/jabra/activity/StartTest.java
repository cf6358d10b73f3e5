/*
 * Checks the app's first start under Robolectric: the launcher screen starts MainActivity and
 * finishes, MainActivity seeds its database rows, and a second build does not seed them again.
 * Home then shows its default labels, and each drawer row starts its screen. The single test runs
 * these steps in order on one MainActivity, so later checks read the views and database that
 * earlier steps left. Native graphics mode lets saveScreen draw real pixels of the laid-out
 * window.
 */
package tool.verzqli.jabra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.DAO.TrainSetDao;
import tool.verzqli.jabra.db.DAO.UserDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher opens MainActivity, which seeds its rows once and shows Home and the
 * drawer. Run alone (README) it leaves a picture of the main screen in target/main_screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeWithSeededRowsAndDrawer() throws Exception {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs what MainActivity queued on the main looper during setup, so the seeding is
        // finished before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(new UserDao(main).queryForId(1));
        assertNotNull(new TrainSetDao(main).queryForId(17));
        assertNotNull(new SportGPSDao(main).queryForId(6));
        assertEquals(1, new TargetSetDao(main).queryForId(1).choose);

        // A second start finds the rows and adds none.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The ids one past the seeded ones, 18 and 2, stay empty, which shows the second build
        // inserted nothing.
        assertNull(new TrainSetDao(main).queryForId(18));
        assertNull(new TargetSetDao(main).queryForId(2));

        assertEquals("跑步", text(main, R.id.text_index_lin_one));
        assertEquals("仅记录我的行动", text(main, R.id.text_record_my_sport));
        assertEquals("暂无", text(main, R.id.text_music_app));
        ListView menu = (ListView) main.findViewById(R.id.left_menu);
        assertEquals(7, menu.getAdapter().getCount());

        saveScreen(main, new File("target/main_screen.png"));

        main.findViewById(R.id.image_drawer_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expected screen for each menu row by position; the null at index 3 marks the row that
        // starts no activity.
        Class<?>[] screens = {MusicSelectActivity.class, SetActivity.class, SupportSetActivity.class, null,
                HistoryActivity.class, AchieveMentActivity.class, SportTestActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            // 300 ms of looper time lets any start the click queued run before the started intent
            // is read, so each pass takes the one intent its own row started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent started = shadowOf(main).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void saveScreen(MainActivity main, File file) throws Exception {
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; PNG is lossless, so the quality value
        // 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/ when it is missing, since FileOutputStream does not create directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
