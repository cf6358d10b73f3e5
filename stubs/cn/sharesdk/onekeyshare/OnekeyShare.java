/*
 * Small stand-in for ShareSDK's share panel (cn.sharesdk.onekeyshare), which no registry serves.
 * show() hands the title and text that were set to Android's own share intent (ACTION_SEND,
 * text/plain) through a chooser; no key, no network.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String text;

    public OnekeyShare() {
    }

    /**
     * There is no single sign-on to switch off: the chosen app does its own login.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 启动分享：系统的分享选择框
     */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, title));
    }
}
