/*
 * Reads and writes string and int values in the app-private preferences file "config"; writes use
 * apply(), so they return at once and reach disk later.
 */
package com.dornevex.hdt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the screens keep between uses (a draft post, a list position).
 */
public class SharepreferenceUtils {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key never written reads as the empty string.
        return get(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A key never written reads as 0, so a stored 0 looks the same as no value.
        return get(context).getInt(key, 0);
    }
}
