package com.app.masicess.classes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

/**
 * Screen size and runtime permission helpers.
 */
public class GlobalFunctions {
    public static final int STORAGE_PERMISSION_CODE = 23;
    public static final int CAMERA_PERMISSION_CODE = 24;

    /**
     * Returns {width, height} in pixels.
     */
    public static int[] getScreenWidthAndHeight(Activity act) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    public static boolean isReadStorageAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCameraAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity act) {
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    public static void requestCameraePermission(Activity act) {
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }
}
