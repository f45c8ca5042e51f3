/*
 * Holds thin wrappers: the image loads forward to StringUtils, and the two screen changes use the
 * platform's fade-in and fade-out animations.
 */
package com.dornevex.hdt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

/**
 * Image loading and screen changes with a fade.
 */
public class UIUtil {

    public static void loadImg(Context context, String url, ImageView view) {
        StringUtils.loadImg(context, url, view);
    }

    public static void loadImg(Context context, String url, ImageView view, int placeholder) {
        StringUtils.loadImg(context, url, view, placeholder);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        StringUtils.loadIcon(context, url, view);
    }

    public static void startActivityForResultFadeIn(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        // overridePendingTransition must follow startActivityForResult or finish directly to apply
        // to that transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void finishFadeOut(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
