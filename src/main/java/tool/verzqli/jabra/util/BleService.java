/*
 * Runs a started service that looks for a Bluetooth LE device advertising the name LBG100,
 * connects to it and exchanges one-byte commands. A start intent does one of two things. If a
 * connection exists, has not dropped and has a stored ffa1 characteristic, it writes its "value"
 * byte straight to that characteristic. Otherwise it starts a scan whose callback opens the GATT
 * connection. mGattCallback then starts service discovery, and displayGattServices enables
 * notifications and writes the command byte to ffa1 and, 100 ms later, 0xAB to ffa2. Notified
 * values go out on EventBus as uppercase hex; connection changes are posted as "open" and "stop"
 * events, and the first drop sends one reconnect broadcast.
 */
package tool.verzqli.jabra.util;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.socks.library.KLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tool.verzqli.jabra.bean.BlueTooth;

// 蓝牙中心
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleService extends Service {
    private BluetoothAdapter bleAdapter;
    private BluetoothDevice currentDevice;
    /**
     * Guards against starting a second scan. It is set when a scan starts or a device is reported,
     * and cleared after connecting, on discovery, on each notification and on disconnection.
     */
    private boolean isScan;
    private static final String TAG = "BleService";
    private BluetoothAdapter.LeScanCallback leScanCallback;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Set in onDestroy before disconnecting, so the disconnection that follows does not send a
     * reconnect broadcast.
     */
    private boolean isDestory;
    /**
     * The ffa1 characteristic found at discovery; later start intents write their byte to it
     * without scanning again.
     */
    private BluetoothGattCharacteristic write;
    private BluetoothGattCharacteristic writeStep;
    /**
     * Command byte for ffa1: 0xa1 until a start intent carries a "value" extra, which then
     * replaces it.
     */
    byte value = (byte) 0xa1;
    /**
     * Is 0 while the connection is considered live, and becomes 1 on the first disconnection. That
     * stops repeat reconnect broadcasts and direct writes until a scan finds LBG100 again and
     * resets it.
     */
    private int isReline = 0;
    /**
     * Built with the no-argument constructor on the thread that creates the service, so the
     * delayed ffa2 write posted to it runs on that thread.
     */
    private Handler viewHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Binding throws, so the service is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            value = intent.getByteExtra("value", (byte) 0xa1);
            // A direct write needs an open GATT, no disconnection since it was made, and discovery
            // having found ffa1; failing any of these falls through to scanning.
            if (mBluetoothGatt != null&&isReline==0&&write != null) {
                byte [] values ={value};
                Log.e(TAG, "onStartCommand: mBluetoothGatt不为空"+bytesToHexString(values)+"  ");
                // The byte is set before the descriptor writes because onDescriptorWrite sends
                // whatever value the characteristic holds when its answer arrives.
                write.setValue(new byte[]{value});
                List<BluetoothGattDescriptor> descriptors = write.getDescriptors();
                for (BluetoothGattDescriptor dp : descriptors) {
                    dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(dp);
                }
                mBluetoothGatt.setCharacteristicNotification(write, true);
                // With a descriptor, the value goes out once its write is answered.
                if (descriptors.isEmpty()) {
                    mBluetoothGatt.writeCharacteristic(write);
                }
            } else {
                Log.e(TAG, "onStartCommand: mBluetoothGatt为空");
                    //判断是否支持蓝牙4.0，如果不支持，就不作操作,android 4.3及以上支持BLE
                if (Build.VERSION.SDK_INT >= 18) {
                    //获取蓝牙适配器（android 4.3及以上统一使用BluetoothManager，而不直接使用BluetoothAdapter）
                    BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                    bleAdapter = bluetoothManager.getAdapter();
                    // The callback is created once and reused, so stopLeScan receives the same
                    // object that startLeScan was given and actually ends that scan.
                    if (leScanCallback == null) {
                        //BluetoothAdapter.LeScanCallback()这个接口只有一个方法onLeScan
                        leScanCallback = new BluetoothAdapter.LeScanCallback() {

                            @Override
                            //蓝牙搜索结果回调函数，当一个搜索到的蓝牙设备，则会回调该函数
                            public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {

                                KLog.a(bluetoothDevice.getName());
                                final String deviceName = bluetoothDevice.getName();
                                isScan = true;
                                // Matches the exact advertised name; devices that report no name
                                // are skipped.
                                if (deviceName != null&&deviceName.equals("LBG100")) {
                                    isReline = 0;
                                    KLog.e("来了几次");
                                    // A connection still being made is closed before the next one
                                    // replaces it.
                                    if (mBluetoothGatt != null) {
                                        mBluetoothGatt.close();
                                    }
                                    // Once a device has been stored, later matches reconnect to
                                    // that stored device rather than the newly reported one; only
                                    // onDestroy clears it.
                                    if (currentDevice != null) {
                                        scan(false);
                                        EventBus.getDefault().post(new BlueTooth("open", 1));
                                        // autoConnect is false, and all connection events arrive
                                        // in mGattCallback.
                                        mBluetoothGatt = currentDevice.connectGatt(BleService.this, false, mGattCallback);
                                    } else {
                                        currentDevice=bluetoothDevice;
                                        scan(false);
                                        EventBus.getDefault().post(new BlueTooth("open", 1));
                                        mBluetoothGatt = bluetoothDevice.connectGatt(BleService.this, false, mGattCallback);
                                    }
                                    // Cleared so a later start intent may scan again if this
                                    // connection fails.
                                    isScan = false;
                                }
                            }
                        };
                    }else {
                        KLog.e();
                    }
                }

                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(this, "当前设备不具有BLE功能", Toast.LENGTH_LONG).show();
                } else if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    Log.e(TAG, "刚开始啊"+isScan);
                    if (!isScan) {
                        isScan = true;
                        scan(true);
                    }

                }
            }
        } else {
            // A null intent closes any open connection instead of scanning.
            Log.e(TAG, "onStartCommand: intent为空");
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
        }
        // Returns the base class's restart mode; a restart by the system may arrive with the null
        // intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Uses the shared leScanCallback. bleAdapter must already be set, which happens only in
     * onStartCommand's scanning branch.
     */
    private void scan(final boolean enable) {
        if (enable) {
            //开始搜索
            if (Build.VERSION.SDK_INT >= 18) {
                bleAdapter.startLeScan(leScanCallback);
            }
        } else {
            //结束搜索
            if (Build.VERSION.SDK_INT >= 18) {
                bleAdapter.stopLeScan(leScanCallback);
            }
        }
    }


    /**
     * Posts the notified value as hex with type 2; a characteristic holding no value posts
     * nothing.
     */
    private void broadcastUpdate(final String action,
                                 final BluetoothGattCharacteristic characteristic) {
        final byte[] data = characteristic.getValue();
        if (data != null) {
            final String hex = bytesToHexString(data);
            KLog.e(hex);
            EventBus.getDefault().post(new BlueTooth(hex,2));
        }
    }

    /**
     * Gives two uppercase hex digits per byte, e.g. {0x0A, (byte) 0xA1} gives "0AA1". Null input
     * returns null and an empty array returns "".
     */
    public static String bytesToHexString(byte[] src){
        String stmp;
        if (src == null ) {
            stmp = null;
        } else if (src.length ==0) {
            stmp ="";
        } else {
            StringBuffer sb =new StringBuffer(src.length);
            for (int n =0; n < src.length; n++) {
                // Masking with 0xFF turns the negative byte 0xA1 (-95) into 161, so the result is
                // "a1" and not "ffffffa1".
                stmp = Integer.toHexString(src[n] &0xFF);
                if (stmp.length()<2) {
                    sb.append(0);
                }
                sb.append(stmp.toUpperCase());
            }
            stmp = sb.toString();
        }
        return stmp;
    }

    /**
     * Walks every service and characteristic and acts only on the two UUIDs below. ffa1 is stored
     * in write and sent the command byte; ffa2 is sent 0xAB after 100 ms, once the ffa1 writes
     * have been issued.
     */
    private void displayGattServices(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();
        if (gattServices == null) return;
        for (BluetoothGattService gattService : gattServices) {
            final int type = gattService.getType();
            Log.e(TAG, "-->service type:" + Utils.getServiceType(type));
            Log.e(TAG, "-->includedServices size:" + gattService.getIncludedServices().size());
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                if (gattCharacteristic.getUuid().toString().equals("f0c0ffa1-0510-4000-b000-000000000001")) {
                    write = gattCharacteristic;
                  // Set before enabling notifications so the write triggered in onDescriptorWrite
                  // carries this byte.
                  gattCharacteristic.setValue(new byte[]{value});
                    List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
                    for (BluetoothGattDescriptor dp : descriptors) {
                        dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mBluetoothGatt.writeDescriptor(dp);
                    }
                    mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
                    Log.e(TAG, "-->service mBluetoothGattmBluetoothGattmBluetoothGattmBluetoothGattmBluetoothGatt:");
                    if (descriptors.isEmpty()) {
                        mBluetoothGatt.writeCharacteristic(gattCharacteristic);
                    }
                } else if (gattCharacteristic.getUuid().toString().equals("f0c0ffa2-0510-4000-b000-000000000001")){
                    viewHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gattCharacteristic.setValue(new byte[]{(byte) 0xAB});
                            List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
                            for (BluetoothGattDescriptor dp : descriptors) {
                                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                mBluetoothGatt.writeDescriptor(dp);
                            }
                            mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
                            Log.e(TAG, "-->service gattCharacteristicgattCharacteristicgattCharacteristicgattCharacteristic:");
                            if (descriptors.isEmpty()) {
                                mBluetoothGatt.writeCharacteristic(gattCharacteristic);
                            }
                        }
                    },100);
                }
            }
        }
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The boolean logged is whether discovery could be started; its result comes later
                // in onServicesDiscovered.
                Log.e("dddd","Attempting to start service discovery:" + mBluetoothGatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.e(TAG, "onConnectionStateChange: 设备断开" +  newState);
                isScan=false;
                // Only the first drop of a connection made by the scan, and only before onDestroy,
                // sends the broadcast; incrementing isReline blocks repeats.
                if (currentDevice != null&&isReline==0&&!isDestory) {
                    isReline++;
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                    Intent intent = new Intent();
                    // The broadcast action is chosen by the shared ContentData.isSportView flag.
                    if (ContentData.isSportView) {
                        intent.setAction("reline_sport_view");
                    }else {
                        intent.setAction("reline_index");
                    }
                    sendBroadcast(intent);
                    KLog.e("不断循环");
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery leaves write unset, so later start intents keep scanning instead
            // of writing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("ddd", "onServicesDiscovered received1: " + status);
                scan(false);
                isScan=false;
                Log.e("ddd", "onServicesDiscovered : " + isScan);
                displayGattServices(gatt);

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            isScan=false;
            broadcastUpdate(ContentData.HEART_RATE_BROADCAST, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        /**
         * A characteristic write sent while a descriptor write is pending is refused, so the
         * value of a characteristic with a descriptor is written here, once that is answered.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Runs for every answered descriptor write and ignores status, so the characteristic
            // is written even after a failed descriptor write.
            gatt.writeCharacteristic(descriptor.getCharacteristic());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("关闭onDestroy"+mBluetoothGatt);
        // A service restarted with a null intent has no adapter and has not scanned.
        if (bleAdapter != null) {
            scan(false);
        }
        // Set before disconnect so the STATE_DISCONNECTED callback sees it and skips the reconnect
        // broadcast.
        isDestory=true;
        if (mBluetoothGatt != null) {
            // Cleared so the next scan connects to whichever LBG100 it finds first.
            currentDevice=null;
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Posted whether or not a connection was open.
        EventBus.getDefault().post(new BlueTooth("stop", 0));
        KLog.e("关闭完毕");
    }
}
