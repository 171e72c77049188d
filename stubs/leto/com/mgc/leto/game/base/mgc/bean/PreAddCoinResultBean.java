// Stand-in for the mini-game SDK (not served): the answer to a coin pre-add, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class PreAddCoinResultBean {
    private int add_coins;
    private int coins_multiple;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }
}
