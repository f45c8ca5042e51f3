package com.luck.picture.lib.config;

/**
 * Stands in for com.luck.picture.lib.config.PictureMimeType: the kind of media to pick.
 */
public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
