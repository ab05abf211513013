package com.pelbelia.common.utils;

import android.widget.Toast;

import com.pelbelia.common.CommonAppContext;

/**
 * Short toasts from anywhere (main thread).
 */
public class ToastUtil {

    public static void show(String s) {
        // It uses the application context, so it still works after the calling activity is gone.
        Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
    }
}
