/*
 * Static fields shared app-wide; this file never sets them, so they start at 0 or null.
 */
package com.selvanor.Independencedaysms.utils;

import android.util.DisplayMetrics;

public class Constant {

    public static int animationid;
    public static DisplayMetrics metrics;
    public static int TEXT_SIZE;

}
