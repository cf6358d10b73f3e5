package tool.verzqli.jabra;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.List;
import java.util.UUID;

import tool.verzqli.jabra.util.BleService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "LBG100" headset, played with Robolectric's Bluetooth shadows: an adapter that is on, the
 * device found by the scan, a GATT with the two characteristics, and notifications with bytes.
 * BleService itself runs unchanged.
 */
public class FakeHeadset {
    public static final UUID CONTROL = UUID.fromString("f0c0ffa1-0510-4000-b000-000000000001");
    public static final UUID DATA = UUID.fromString("f0c0ffa2-0510-4000-b000-000000000001");

    public ServiceController<BleService> service;
    private final BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
    public BluetoothGatt gatt;
    private BluetoothGattCharacteristic control;
    private BluetoothGattCharacteristic data;
    private boolean oneWriteAtATime;
    private byte[] written;

    public FakeHeadset() {
        shadowOf(device).setName("LBG100");
    }

    /**
     * The control characteristic gets its notification descriptor, and the link takes one write at
     * a time, as Android's does: until a descriptor write is answered, on the next idle, a
     * characteristic write is refused.
     */
    public FakeHeadset oneWriteAtATime() {
        oneWriteAtATime = true;
        return this;
    }

    /** Bluetooth LE present and switched on; call before the screen starts the service. */
    public static void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Runs the start of BleService that the app asked for last, with its mode byte. */
    public byte runStartedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BleService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(BleService.class, intent).create();
        } else {
            service.withIntent(intent);
        }
        service.startCommand(0, 1);
        return intent.getByteExtra("value", (byte) 0xa1);
    }

    /** The running scan finds the headset; the service starts connecting to it. */
    public void found() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
    }

    /** All connections the service opened to the headset, oldest first. */
    public List<BluetoothGatt> gatts() {
        return shadowOf(device).getBluetoothGatts();
    }

    /** The scan finds the headset, it connects and its services are discovered. */
    public void connect() {
        found();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService gattService = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control = new BluetoothGattCharacteristic(CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        data = new BluetoothGattCharacteristic(DATA, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        if (oneWriteAtATime) {
            control.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
            shadowOf(gatt).setGattCallback(new OneWriteAtATime(shadowOf(gatt).getGattCallback()));
        }
        gattService.addCharacteristic(control);
        gattService.addCharacteristic(data);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mode byte last written to the control characteristic. */
    public byte mode() {
        return control.getValue()[0];
    }

    /** The bytes the headset last took on the control characteristic, when one write at a time. */
    public byte[] written() {
        return written;
    }

    /** A notification: heart rate in bytes 1-2, the step counter from byte 3 on. */
    public void send(int heart, int steps) {
        data.setValue(new byte[]{0x01, (byte) (heart >> 8), (byte) heart, (byte) (steps >> 8), (byte) steps});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The link drops without the service being stopped. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(gatt.getDevice().getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the service's callbacks on; a descriptor write keeps the link busy until answered. */
    private class OneWriteAtATime extends BluetoothGattCallback {
        private final BluetoothGattCallback service;

        OneWriteAtATime(BluetoothGattCallback service) {
            this.service = service;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            service.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            service.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            service.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic == control) {
                written = characteristic.getValue();
            }
            service.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
            new Handler(Looper.getMainLooper()).post(() -> {
                shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
                service.onDescriptorWrite(gatt, descriptor, status);
            });
        }
    }
}
