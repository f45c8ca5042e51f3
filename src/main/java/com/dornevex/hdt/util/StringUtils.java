/*
 * Holds static text helpers and Glide image loads. A path given to loadImg becomes a local File
 * when a file exists there; otherwise it becomes the server address from AppConfig.getImagePath.
 * loadIcon always uses the server address and crops the image to a circle.
 */
package com.dornevex.hdt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornevex.hdt.base.AppConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Text helpers, and loading a stored image path or a local file into a view.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static int toInt(String s, int defValue) {
        try {
            // Spaces are trimmed first, so " 12 " gives 12; null, blank, non-numeric or
            // out-of-range text falls to defValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static String formatDouble(double d) {
        // Always two decimals, so 3.5 gives 3.50; DecimalFormat rounds half-even and uses the
        // default locale's decimal sign.
        return new DecimalFormat("0.00").format(d);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void closeKeyBorder(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void loadImg(Context context, String path, ImageView view) {
        Glide.with(context).load(source(path)).into(view);
    }

    public static void loadImg(Context context, String path, ImageView view, int placeholder) {
        Glide.with(context).load(source(path)).apply(new RequestOptions().placeholder(placeholder)).into(view);
    }

    /** A file on this device (a picked photo) as it is; else the stored path's address. */
    private static Object source(String path) {
        // A null path skips the file check and goes straight to getImagePath.
        return path != null && new File(path).isFile() ? new File(path) : AppConfig.getImagePath(path);
    }

    public static void loadIcon(Context context, String path, ImageView view) {
        Glide.with(context).load(AppConfig.getImagePath(path)).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
