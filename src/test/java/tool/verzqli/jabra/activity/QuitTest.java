/*
 * Checks how MainActivity handles the back key. With the drawer open, back only closes the drawer.
 * With the drawer closed, back shows an exit dialog: its cancel keeps the activity, and its
 * confirm stops BleService and finishes. Keys are sent through back, and slide runs the drawer's
 * animation to its end before each drawer check.
 */
package tool.verzqli.jabra.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.BleService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuitTest extends AppTest {

    @Test
    public void backClosesDrawerThenAsksBeforeQuitting() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drwaer_layout);
        main.findViewById(R.id.image_drawer_layout).performClick();
        // The click only starts the drawer moving, so the open state is read after slide has
        // carried it through.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        back(main);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // The first back press is taken by the open drawer, so no exit dialog may exist yet.
        assertNull(ShadowDialog.getLatestDialog());

        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_dialog_confirm).performClick();
        // The application shadow records stopped services in order, and the first one recorded
        // must be BleService.
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // Calls onKeyDown directly with a BACK down event instead of dispatching it, so only the
        // activity's own key handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the drawer's slide frame by frame, as drawing would. */
    static void slide(DrawerLayout drawer) {
        // Forty 16 ms steps move the main looper clock 640 ms in all, and computeScroll after each
        // step moves the drawer as far as its scroller has got by then.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
