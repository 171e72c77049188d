// Stand-in for the mini-game SDK (not served): time checks.
package com.mgc.leto.game.base.utils;

public class TimeUtil {
    /** Whether the two times lie less than thirty minutes apart. */
    public static boolean isThirtyBetween(long first, long second) {
        return Math.abs(second - first) < 30L * 60 * 1000;
    }
}
