/*
 * Carries an app's display name, package name and icon in public fields, all set once by the only
 * constructor.
 */
package tool.verzqli.jabra.bean;

import android.graphics.drawable.Drawable;

public class MusicAppBean {
    public CharSequence appName;
    public String appPackageName;
    public Drawable appIcon;
    public MusicAppBean(CharSequence appName, String appPackageName, Drawable appIcon) {
        this.appName = appName;
        this.appPackageName=appPackageName;
        this.appIcon=appIcon;
    }
}
