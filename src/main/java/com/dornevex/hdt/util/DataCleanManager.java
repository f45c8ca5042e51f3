/*
 * Measures folders and empties the app's internal cache, external cache and files folders. Sizes
 * are summed recursively and turned into K, M or G text. Clearing deletes each entry inside a
 * folder through FileUtils.deleteDir and keeps the folder itself.
 */
package com.dornevex.hdt.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clears the app's caches and files.
 */
public class DataCleanManager {

    /** The size in bytes of everything under a folder. */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles is null for a plain file or an unreadable folder, which then counts as 0
        // bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /** A size in bytes as text, e.g. 0K, 12.5K, 3.2M. */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        // Anything under 1024 bytes is shown as "0K".
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            // One decimal, rounded half up: 1536 bytes gives 1.5 and "1.5K".
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            // e.g. 1572864 bytes is 1536 K, which gives "1.5M".
            return new BigDecimal(mb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(mb / 1024).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        // The external cache is touched only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        // A null folder, such as an absent external cache dir, leaves nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                FileUtils.deleteDir(f);
            }
        }
    }
}
