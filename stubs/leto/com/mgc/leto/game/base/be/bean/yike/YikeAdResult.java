// Stand-in for the mini-game SDK (not served): an ad network's answer; the code reads its code and passes it on.
package com.mgc.leto.game.base.be.bean.yike;

public class YikeAdResult {
    public int code;
}
