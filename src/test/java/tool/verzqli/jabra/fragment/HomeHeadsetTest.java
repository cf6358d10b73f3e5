package tool.verzqli.jabra.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tool.verzqli.jabra.AppTest;
import tool.verzqli.jabra.FakeHeadset;
import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.MainActivity;

import static org.junit.Assert.assertEquals;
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
        assertEquals("7  2", heart.getText().toString());
        headset.send(105, 12);
        assertEquals("1  0  5", heart.getText().toString());

        // A lost link makes Home start the service again, which scans anew.
        headset.drop();
        assertEquals((byte) 0xA1, headset.runStartedService());
        headset.connect();
        headset.send(88, 14);
        assertEquals("8  8", heart.getText().toString());
    }

    @Test
    public void homeAsksToEnableBluetoothAndRetriesFromNotConnected() {
        shadowOf(main().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.findViewById(R.id.ble_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((byte) 0xA1, new FakeHeadset().runStartedService());
    }

    private static android.app.Application main() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
