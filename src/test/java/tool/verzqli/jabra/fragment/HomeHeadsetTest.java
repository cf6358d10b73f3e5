/*
 * Checks how MainActivity's home screen and BleService deal with a headset, driven through the
 * FakeHeadset helper and Robolectric's Bluetooth and looper shadows. The tests cover the state
 * text and heart rate as readings come in, restarting after a lost link and asking to turn
 * Bluetooth on. They also cover the mode byte sent when a workout starts, closing an older GATT
 * connection on a second start, a restart with no intent, and a rebuilt home view starting the
 * service once per broadcast.
 */
package tool.verzqli.jabra.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.Countdown;
import tool.verzqli.jabra.FakeHeadset;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.MainActivity;
import tool.verzqli.jabra.util.BleService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeHeadsetTest extends AppTest {

    @Test
    public void homeConnectsHeadsetAndShowsLiveHeartRate() {
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = (TextView) main.findViewById(R.id.ble_search);
        TextView heart = (TextView) main.findViewById(R.id.dialog_tv_test);

        FakeHeadset headset = new FakeHeadset();
        assertEquals((byte) 0xA1, headset.runStartedService());
        headset.connect();
        assertEquals("正在连接中", state.getText().toString());
        assertEquals((byte) 0xA1, headset.mode());

        headset.send(72, 10);
        assertEquals("测量心率中", state.getText().toString());
        // Digits are shown with two spaces between them: 72 reads "7  2" and 105 reads "1  0  5".
        assertEquals("7  2", heart.getText().toString());
        headset.send(105, 12);
        assertEquals("1  0  5", heart.getText().toString());

        // A lost link makes Home start the service again, which scans anew.
        headset.drop();
        // No click comes between the drop and this run, so home itself starts the service again.
        assertEquals((byte) 0xA1, headset.runStartedService());
        headset.connect();
        headset.send(88, 14);
        assertEquals("8  8", heart.getText().toString());
    }

    @Test
    public void homeAsksToEnableBluetoothAndRetriesFromNotConnected() {
        // The LE feature is declared before setup while the adapter stays off, so setup's first
        // started activity is the request to enable Bluetooth.
        shadowOf(main().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.findViewById(R.id.ble_search).performClick();
        // Idling runs what is queued on the main looper, so the work the click set off is done
        // before the service is run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((byte) 0xA1, new FakeHeadset().runStartedService());
    }

    @Test
    public void modeByteReachesHeadsetWhoseControlHasDescriptor() throws Exception {
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeHeadset headset = new FakeHeadset().oneWriteAtATime();
        headset.runStartedService();
        headset.connect();
        assertArrayEquals(new byte[]{(byte) 0xA1}, headset.written());

        // While connected, the big start's countdown sends the workout's mode byte.
        main.findViewById(R.id.start_lin).performClick();
        Countdown.skip();
        // The first service queued after the countdown is dropped unread; the one run next must
        // carry the workout byte.
        shadowOf(main()).getNextStartedService();
        assertEquals((byte) 0xB1, headset.runStartedService());
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so the write reaches the headset.
        assertArrayEquals(new byte[]{(byte) 0xB1}, headset.written());
    }

    @Test
    public void secondStartBeforeDiscoveryClosesFirstConnection() {
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeHeadset headset = new FakeHeadset();
        headset.runStartedService();
        headset.found();
        // Still connecting: a tap on the state starts the service again, which scans anew.
        main.findViewById(R.id.ble_search).performClick();
        headset.runStartedService();
        headset.found();
        // The fake keeps every GATT connection it makes, one per found, so the first one can be
        // checked for closing.
        assertEquals(2, headset.gatts().size());
        assertTrue(shadowOf(headset.gatts().get(0)).isClosed());
    }

    @Test
    public void serviceRestartedWithoutIntentStops() {
        // As the system restarts the sticky service after its process died, then stops it.
        ServiceController<BleService> service = Robolectric.buildService(BleService.class, null).create();
        // A null intent is what Android passes when it restarts a sticky service; the test only
        // needs this call and destroy not to throw.
        service.get().onStartCommand(null, 0, 1);
        service.destroy();
    }

    @Test
    public void homeMadeAgainListensOnce() {
        FakeHeadset.switchOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main()).getNextStartedService();
        FragmentManager home = main.getSupportFragmentManager().findFragmentById(R.id.frame_content).getChildFragmentManager();
        Fragment content = home.findFragmentById(R.id.fragment_index_content);
        // Its view is made again while the fragment stays.
        home.beginTransaction().detach(content).commitNow();
        home.beginTransaction().attach(content).commitNow();
        // Drains the start made by the rebuild, so only starts from the broadcast are checked
        // below.
        shadowOf(main()).getNextStartedService();

        main.sendBroadcast(new Intent("reline_index"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((byte) 0xA1, new FakeHeadset().runStartedService());
        // A second start here would mean the broadcast was handled twice.
        assertNull(shadowOf(main()).getNextStartedService());
    }

    private static android.app.Application main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
