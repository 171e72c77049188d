// Stand-in for the mini-game SDK (not served): the reward settings, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class BenefitSettingsBean {
    private LevelHb levelhb;

    public LevelHb getLevelhb() {
        return levelhb;
    }

    public static class LevelHb {
        private int coins_multiple;

        public int getCoins_multiple() {
            return coins_multiple;
        }
    }
}
