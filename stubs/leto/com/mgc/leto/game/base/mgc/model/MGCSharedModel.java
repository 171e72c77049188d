// Stand-in for the mini-game SDK (not served): settings that the SDK's server would send; none arrive, so they keep their defaults.
package com.mgc.leto.game.base.mgc.model;

import com.mgc.leto.game.base.mgc.bean.BenefitSettingsBean;

public class MGCSharedModel {
    public static int[] disableLoginType;
    public static int[] disableActionType;
    public static boolean isBiddingAdPolicy;
    public static boolean show_pull_life_ad;
    public static boolean thirdpartyWithdraw;
    public static int coinExchageType;
    public static int coinRmbRatio;
    public static int myCoin;
    public static BenefitSettingsBean benefitSettings;

    public static boolean isBenefitSettingsInited() {
        return benefitSettings != null;
    }
}
