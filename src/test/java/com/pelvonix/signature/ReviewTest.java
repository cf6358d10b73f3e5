/*
 * Checks that the MD5 signature check shows one toast for a digest that does not match the package
 * signature and another toast for the matching digest.
 */
package com.pelvonix.signature;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void md5ReviewTellsWrongFromRightSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Signature signature = new Signature("3082010a0282010100c0ffee");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The package's signature is replaced with this one, so the expected digest can be
        // computed from the same bytes below.
        info.signatures = new Signature[]{signature};

        Review.MD5Review(app, app.getPackageName(), "0000");
        assertEquals("MD5签名不正确查看Logcat正确的签名", ShadowToast.getTextOfLatestToast());

        StringBuilder hex = new StringBuilder();
        // Builds the digest as lowercase two-digit hex per byte, so byte 0x0a becomes "0a". The
        // success toast is expected for this string.
        for (byte b : MessageDigest.getInstance("MD5").digest(signature.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        Review.MD5Review(app, app.getPackageName(), hex.toString());
        assertEquals("签名正确,检查社交平台key正确否后清除—社交软件（微信等）—app缓存然后在重新签名打包测试！",
                ShadowToast.getTextOfLatestToast());
    }
}
