// Stand-in for the mini-game SDK (not served): the default-ads answer of the server; the code only parses and passes it on.
package com.mgc.leto.game.base.be.bean.adview;

public class AdViewAdResult {
}
