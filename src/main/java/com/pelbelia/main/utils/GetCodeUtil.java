package com.pelbelia.main.utils;

import java.util.Random;

/**
 * Random codes: the SMS verification code and the suffix of a listing's picture group id.
 */
public class GetCodeUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random six-digit code, "100000" to "999999".
     */
    public static String getLoginCode() {
        // nextInt(900000) gives 0 to 899999; adding 100000 keeps six digits with no leading zero.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }
}
