package com.pelbelia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {

    private static long sLastTime;

    /**
     * A unique name from the current time, e.g. "20240131153045123"; two calls in the same
     * millisecond get successive times, so no name repeats.
     */
    public static synchronized String getFileName() {
        long time = System.currentTimeMillis();
        // When the clock stands still or goes back, the time still becomes sLastTime + 1, so names
        // keep increasing.
        if (time <= sLastTime) {
            time = sLastTime + 1;
        }
        sLastTime = time;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(time));
    }
}
