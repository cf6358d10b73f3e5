/*
 * Small stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves. Sharing goes
 * through Android's own share intent (see OnekeyShare), so there is no app key, no account and
 * no network, and nothing to set up here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    /**
     * The key is not needed by Android's share intent, so it is not kept.
     */
    public static void initSDK(Context context, String appKey) {
    }
}
