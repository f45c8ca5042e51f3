package com.dornevex.hdt.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of a folder: whether it exists, the paths it holds, deleting it.
 */
public class FileUtils {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /** The paths of the files in the folder and in its folders. */
    public static List<String> getpaths(File dir) {
        List<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    paths.addAll(getpaths(file));
                } else {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete();
    }
}
