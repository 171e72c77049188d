// Stand-in for the mini-game SDK (not served): statistics event kinds; the code sends their ordinals.
package com.mgc.leto.game.base.statistic;

public enum StatisticEvent {
    LETO_INGAMEAD_REQUEST
}
