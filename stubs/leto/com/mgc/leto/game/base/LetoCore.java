// Stand-in for the mini-game SDK (not served): versions that the SDK reports.
package com.mgc.leto.game.base;

public class LetoCore {
    public static String getVersion() {
        return "0";
    }

    public static String getFrameworkVersion() {
        return "0";
    }
}
