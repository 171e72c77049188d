// Stand-in for the mini-game SDK (not served): ad switches that the host sets.
package com.mgc.leto.game.base.be;

public class LetoAd {
    private static boolean useBidding;
    private static boolean disableLandingPage;

    public static boolean isUseBidding() {
        return useBidding;
    }

    public static void setDisableLandingPage(boolean disable) {
        disableLandingPage = disable;
    }
}
