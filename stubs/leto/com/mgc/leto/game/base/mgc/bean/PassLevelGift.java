// Stand-in for the mini-game SDK (not served): the reward for passing a level, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class PassLevelGift {
    private int pass_value;
    private int coins;
    private int coins_multiple;

    public int getPass_value() {
        return pass_value;
    }

    public int getCoins() {
        return coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }
}
