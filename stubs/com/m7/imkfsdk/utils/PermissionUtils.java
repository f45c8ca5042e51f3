package com.m7.imkfsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.m7.imkfsdk.utils.PermissionUtils (of the customer-service chat package, whose
 * service itself has only a plain stand-in here): checks permissions, asks the activity for the
 * missing ones, and tells the listener once the activity hands the request's result on to
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof Activity) {
            sListeners.put(requestCode, listener);
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        } else {
            listener.onPermissionDenied(missing.toArray(new String[0]));
        }
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        sListeners.remove(requestCode);
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
