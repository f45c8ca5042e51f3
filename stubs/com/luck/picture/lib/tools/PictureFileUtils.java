package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stands in for com.luck.picture.lib.tools.PictureFileUtils: the cache folder that holds the
 * copies of picked images.
 */
public class PictureFileUtils {

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
