package com.pelbelia.main.utils;

import android.text.TextUtils;

/**
 * Checks on the shop id that decide whether a shop's phone row and facade pictures are shown.
 */
public class ImageUtil {

    /**
     * True when the id is null or empty, i.e. there is no shop behind it.
     */
    public static boolean isId(String id) {
        // True means no id; a string of spaces is not empty, so it counts as an id.
        return TextUtils.isEmpty(id);
    }
}
