package com.luck.picture.lib.config;

/**
 * Stands in for com.luck.picture.lib.config.PictureConfig: the picker's request code and
 * selection modes.
 */
public class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;
}
