/*
 * Wraps a single SharedPreferences file named "goulala" in private mode behind static methods.
 * init, or clear, must run before any other method; otherwise mPreferences is null and every read
 * or write throws NullPointerException. Each write uses commit, so it finishes on disk before
 * returning. The file holds the login flag under "isLogin" and any other string or string-set
 * values.
 */
package com.dornevex.hdt.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LoginUtil {

    private static final String LOGIN = "isLogin";

    private static SharedPreferences mPreferences;

    public static void init(Context mContext) {
        mPreferences = mContext.getSharedPreferences("goulala", Context.MODE_PRIVATE);
    }


    public static void clear(Context context) {
        mPreferences = context.getSharedPreferences("goulala", Context.MODE_PRIVATE);
        // This rebinds the preferences before clearing, so it works even before init. It removes
        // every key, including the login flag.
        mPreferences.edit().clear().commit();
    }


    public static boolean getLoginState() {
        return mPreferences.getBoolean(LOGIN, false);
    }

    public static void setLoginState(boolean isLogin) {
        mPreferences.edit().putBoolean(LOGIN, isLogin).commit();
    }

    /**
     * Each entry is committed on its own, and only the last commit's result is returned. For
     * example, if the first of two commits fails and the second succeeds, the method returns true.
     * An empty map returns false.
     */
    public static boolean saveProperties(Map<String, String> propertyMap) {
        Iterator<String> iter = propertyMap.keySet().iterator();
        boolean result = false;

        while (iter.hasNext()) {
            String key = iter.next();
            String value = propertyMap.get(key);
            result = mPreferences.edit().putString(key, value).commit();
        }
        return result;
    }

    public static String getInfo(String key) {
        // A missing "raise_price" reads as "0", and any other missing key reads as "". A null key
        // throws NullPointerException.
        if (key.equals("raise_price")) {
            return mPreferences.getString(key, "0");
        } else {
            return mPreferences.getString(key, "");
        }
    }

    public static void setInfo(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public static void setListInfo(String key, Set values) {
        mPreferences.edit().putStringSet(key, values).commit();
    }

    public static Set getListInfo(String key) {
        // Returns null when the key was never stored.
        return mPreferences.getStringSet(key, null);
    }

    public static void writeMapInfo(Map<String, String> info) {
        saveProperties(info);
    }

    public static void writeAllInfo(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String readAllInfo(String key) {
        // Unlike getInfo, this method and readMapInfo return null for a missing key.
        return mPreferences.getString(key, null);
    }

    public static String readMapInfo(String key) {
        return mPreferences.getString(key, null);
    }

}
