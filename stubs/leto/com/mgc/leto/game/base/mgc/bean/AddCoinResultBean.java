// Stand-in for the mini-game SDK (not served): the answer to adding coins, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class AddCoinResultBean {
    private int add_coins;
    private int total_coins;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getTotal_coins() {
        return total_coins;
    }
}
