package com.garriro.electronic.utils;

import android.content.res.Resources;

/**
 * Conversions with the screen density, for code that has no Context at hand.
 */
public class DisplayUtil {

    public static int dip2px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
