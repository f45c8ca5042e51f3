package com.dornevex.hdt.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
