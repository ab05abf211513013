package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

/**
 * Reads string resources without a context at hand.
 */
public class WordUtil {

    public static String getString(int res) {
        // res must be a string resource id, or Resources.NotFoundException is thrown.
        return CommonAppContext.sInstance.getString(res);
    }
}
