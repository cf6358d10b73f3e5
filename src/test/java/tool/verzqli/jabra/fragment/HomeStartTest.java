/*
 * Checks the big start button on MainActivity's home screen. One test pauses home and goes from
 * the second row through the target screen and the cross-training plan list to start the first
 * plan. It then resumes home and expects the countdown to lead to SportViewCrossActivity. The
 * other test touches outside the countdown dialog and expects it closed and its count to stop.
 */
package tool.verzqli.jabra.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.CrossTrainActivity;
import tool.verzqli.jabra.activity.CrossTrainItemActivity;
import tool.verzqli.jabra.activity.MainActivity;
import tool.verzqli.jabra.activity.SportTargetActivity;
import tool.verzqli.jabra.activity.SportViewCrossActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class HomeStartTest extends AppTest {

    @Test
    public void bigStartFollowsTargetChosenAfterHomeWasBuilt() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Home is fully built and paused before the target changes, so the start button has to see
        // a choice made after it was set up.
        home.pause();
        main.findViewById(R.id.list_two).performClick();
        SportTargetActivity target = Robolectric.buildActivity(SportTargetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        target.findViewById(R.id.cross_train).performClick();
        CrossTrainActivity plans = Robolectric.buildActivity(CrossTrainActivity.class, shadowOf(target).getNextStartedActivity()).setup().get();
        ListView list = (ListView) plans.findViewById(R.id.list_view_cross_train);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CrossTrainItemActivity plan = Robolectric.buildActivity(CrossTrainItemActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        plan.findViewById(R.id.text_start_cross).performClick();
        home.resume();

        main.findViewById(R.id.start_lin).performClick();
        Countdown.skip();
        Intent go = shadowOf(main).getNextStartedActivity();
        assertEquals(SportViewCrossActivity.class.getName(), go.getComponent().getClassName());
    }

    @Test
    public void countdownTouchedOutsideStopsCounting() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_lin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = (TextView) dialog.findViewById(R.id.dialog_tv_test);
        // Waits up to 400 rounds of 5 ms, about 2 s, for the first count text, idling the main
        // looper each round so queued updates run.
        for (int wait = 0; wait < 400 && count.getText().length() == 0; wait++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = dialog.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Both events sit 100 px below the decor view's bottom, outside the dialog's window.
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, decor.getHeight() + 100, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, decor.getHeight() + 100, 0));
        assertFalse(dialog.isShowing());

        // The count falls a second every 100 ticks of 10 ms; a stopped count keeps its last value.
        Thread.sleep(100);
        // The first wait lets an update already on its way land before the value is taken.
        shadowOf(Looper.getMainLooper()).idle();
        String left = count.getText().toString();
        // Up to 250 rounds of 10 ms, about 2.5 s, is more than the one second a running count
        // takes to fall, so a count still running would change the text.
        for (int wait = 0; wait < 250 && left.equals(count.getText().toString()); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(left, count.getText().toString());
    }
}
