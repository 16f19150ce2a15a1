/*
 * Returns the current Unix time in whole seconds, dropping the milliseconds.
 */
package com.brivaza.android.sdk.hs.common;

public class TimeUtil {


    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

}
