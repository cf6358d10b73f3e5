package tool.verzqli.jabra.util;

import android.bluetooth.BluetoothGattService;

/**
 * 蓝牙调试用的小工具
 */
public class Utils {
    /**
     * Name of a GATT service type, for the log.
     */
    public static String getServiceType(int type) {
        switch (type) {
            case BluetoothGattService.SERVICE_TYPE_PRIMARY:
                return "PRIMARY";
            case BluetoothGattService.SERVICE_TYPE_SECONDARY:
                return "SECONDARY";
            default:
                return "UNKNOWN";
        }
    }
}
