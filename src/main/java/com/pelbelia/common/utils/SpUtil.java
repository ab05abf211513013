package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelia.common.CommonAppContext;

/**
 * String values kept in the app's SharedPreferences.
 */
public class SpUtil {

    /**
     * This is the name of the preferences file, and changing it loses every stored value.
     */
    private static final String NAME = "pelbelia";

    private static SpUtil sInstance;

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        // The framework caches preferences by name, so fetching them on every call does not reread
        // the file.
        return CommonAppContext.sInstance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key; a null value removes the key.
     */
    public void setStringValue(String key, String value) {
        // apply writes to disk in the background, but getStringValue sees the new value at once.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The value stored under key, or null.
     */
    public String getStringValue(String key) {
        return getPreferences().getString(key, null);
    }
}
