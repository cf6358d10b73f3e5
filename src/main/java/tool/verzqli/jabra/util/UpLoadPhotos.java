package tool.verzqli.jabra.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 选择照片
 */
public class UpLoadPhotos {
    private static final int TAKE_GALLERY = 1;

    /**
     * 打开系统相册选一张图片
     */
    public static void takeGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // setType alone would clear the data, so both are set together.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, TAKE_GALLERY);
    }
}
