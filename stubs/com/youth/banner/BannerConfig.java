package com.youth.banner;

/**
 * Stands in for com.youth.banner.BannerConfig: where Banner puts its page indicator.
 */
public class BannerConfig {

    public static final int RIGHT = 7;
}
