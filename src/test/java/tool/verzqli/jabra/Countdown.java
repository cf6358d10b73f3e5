package tool.verzqli.jabra;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ten-second TimeCounterDialog that opens a workout. Its count runs on a real Timer thread,
 * so the skip button is pressed once the first count has reached the screen.
 */
public class Countdown {

    public static void skip() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = (TextView) dialog.findViewById(R.id.dialog_tv_test);
        for (int wait = 0; wait < 400 && count.getText().length() == 0; wait++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_start).performClick();
    }
}
