package com.dornevex.hdt.util;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * The pictures made for sharing: the folder they are saved to (in the device's Pictures, so the
 * user finds them in the picture library too) and saving a drawn view there.
 */
public class ShareImageUtils {

    public static String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "hdt_share";

    public static void layoutView(View view, int width, int height) {
        ImageUtils.layoutView(view, width, height);
    }

    /**
     * Draws the view and saves it as storePath/name.jpg, added to the picture library; answers the
     * file's path, or null when it could not be written. The caller's share target (flag) and
     * place in the batch (i) change nothing: the name already tells the pictures apart.
     */
    public static String viewSaveToImage(View view, String name, Context context, int flag, int i) {
        File file = new File(storePath, name + ".jpg");
        try {
            ImageUtils.saveJpeg(ImageUtils.viewToBitmap(view), file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaUtils.addImageToLib(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
