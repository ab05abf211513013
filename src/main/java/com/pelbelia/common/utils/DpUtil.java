package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

/**
 * dp to pixel conversion for the screen's density.
 */
public class DpUtil {

    public static int dp2px(int dp) {
        float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;
        // This rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5 px.
        return (int) (dp * scale + 0.5f);
    }
}
