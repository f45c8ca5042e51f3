package com.dornevex.hdt.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

/**
 * Puts saved pictures into the device's picture library and takes them out again.
 */
public class MediaUtils {

    public static void addImageToLib(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    public static void removeImageFromLib(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }
}
