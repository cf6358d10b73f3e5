/*
 * Runs the workout set-up screen under Robolectric. The fourth home row opens SportViewActivity,
 * and two slot dialogs set what the upper field and page two's third field show. A screen closed
 * and opened again still shows the page-two choice. Starting a run there is expected to start the
 * timer service, then the headset service with a mode byte, and to turn the start text to 停止.
 */
package tool.verzqli.jabra.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.MainActivity;
import tool.verzqli.jabra.activity.SportViewActivity;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.wheel.views.WheelView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    @Test
    public void slotChoicesShowAndPageTwoKeepsThemForNextRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SportViewActivity sport = openFromRowFour(main);

        sport.findViewById(R.id.fragment_one_lin_up).performClick();
        pick(R.id.dialog_view, 12);
        assertEquals("步数", text(sport, R.id.fragment_one_text_up_item));
        sport.findViewById(R.id.sport_fragment_two_lin_three).performClick();
        pick(R.id.sport_fragmeng_two_wheel, 5);
        assertEquals("距离", text(sport, R.id.lin_three_text_left));
        assertEquals("千米", text(sport, R.id.lin_three_text_right));
        // Before start the left button reads 设置 and closes the screen.
        sport.findViewById(R.id.sport_view_back).performClick();

        // This is a new activity built from a new intent, so the page-two choice has to be kept
        // outside the first instance.
        sport = openFromRowFour(main);
        assertEquals("距离", text(sport, R.id.lin_three_text_left));
        assertEquals("时间", text(sport, R.id.lin_one_text_three));

        // The second run starts on the workout screen itself.
        sport.findViewById(R.id.sport_view_start).performClick();
        Countdown.skip();
        // getNextStartedService takes services off the queue in start order, so the timer service
        // must start before the headset one.
        assertEquals(TimeKeeperService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent headset = shadowOf(app).getNextStartedService();
        assertEquals(BleService.class.getName(), headset.getComponent().getClassName());
        assertEquals((byte) 0xB1, headset.getByteExtra("value", (byte) 0));
        assertEquals("停止", text(sport, R.id.sport_view_start_text));
    }

    private static SportViewActivity openFromRowFour(MainActivity main) {
        main.findViewById(R.id.list_four).performClick();
        return Robolectric.buildActivity(SportViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Turns the wheel of the slot dialog to the item and lets go, as a drag that settles. */
    private static void pick(int wheelId, int item) {
        // getLatestDialog gives the dialog shown last, so pick must come right after the click
        // that opens it.
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().getWindow().findViewById(wheelId);
        // The item is set first. Then a down, a move and an up at one point, all with the same
        // time, are sent, so the wheel sees a finished touch with that item current.
        wheel.setCurrentItem(item);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
