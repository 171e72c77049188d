// Stand-in for the mini-game SDK (not served): the withdraw options; the code only receives it.
package com.mgc.leto.game.base.mgc.bean;

public class WithdrawListResultBean {
}
