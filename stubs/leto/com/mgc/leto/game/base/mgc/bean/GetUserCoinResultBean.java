// Stand-in for the mini-game SDK (not served): a user's coins, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

public class GetUserCoinResultBean {
    private int coins;
    private int today_coins;
    private int today_receivable_coin;

    public int getCoins() {
        return coins;
    }

    public int getToday_coins() {
        return today_coins;
    }

    public int getToday_receivable_coin() {
        return today_receivable_coin;
    }
}
