/*
 * Small stand-in for the KLog logging library (com.socks.library), which no registry serves.
 * It has only the members the app calls and hands every message on to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    /**
     * 无参数：只记录一次执行
     */
    public static void e() {
        Log.e(TAG, "execute");
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Assert level, the highest one.
     */
    public static void a(Object msg) {
        Log.println(Log.ASSERT, TAG, String.valueOf(msg));
    }
}
