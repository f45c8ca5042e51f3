/*
 * Works out the screen width in density-independent pixels.
 */
package com.dornevex.hdt.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes.
 */
public class DisplayUtil {

    /** The screen's width in dp. */
    public static int getWidthDP(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels over density, truncated: 1080 px at density 3.0 gives 360.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
