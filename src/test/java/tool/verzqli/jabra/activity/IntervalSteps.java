package tool.verzqli.jabra.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the interval tests share: following the intent a screen started, handing a finished
 * screen's result to its caller, the toolbar's delete item, the wheel dialogs and shown texts;
 * the check that a list sized to its rows shows them all is shared with the other list screens.
 */
final class IntervalSteps {

    private IntervalSteps() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that from started last, checking it is the expected one. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The finished screen's result reaches the caller that started it with request. */
    static void returnResult(Activity caller, Intent request, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    static void returnResult(Activity caller, Activity done) {
        returnResult(caller, done.getIntent(), done);
    }

    /** Taps the only toolbar item (delete) and answers "是" in the dialog it opens. */
    static void deleteFromMenu(Activity activity) {
        idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Window dialogWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow();
    }

    /** Turns a wheel of the latest dialog to item and lets go, which is when the screens read it. */
    static void spin(int wheelId, int item) {
        WheelView wheel = (WheelView) dialogWindow().findViewById(wheelId);
        wheel.setCurrentItem(item);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        }
        assertEquals(item, wheel.getCurrentItem());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String rowText(ListView rows, int position, int id) {
        return text(rows.getAdapter().getView(position, null, rows), id);
    }

    /** The list is as high as the rows it draws, so its last row is laid out and can be tapped. */
    static void assertAllRowsShown(ListView rows) {
        idle();
        int count = rows.getAdapter().getCount();
        assertEquals(count, rows.getChildCount());
        int drawn = rows.getDividerHeight() * (count - 1);
        for (int i = 0; i < count; i++) {
            drawn += rows.getChildAt(i).getHeight();
        }
        assertTrue(rows.getHeight() >= drawn);
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
