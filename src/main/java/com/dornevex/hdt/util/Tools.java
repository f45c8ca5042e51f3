package com.dornevex.hdt.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device checks.
 */
public class Tools {

    /** Whether the app with the given package (WeChat, QQ, Qzone) is installed. */
    public static boolean isWeixinAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
