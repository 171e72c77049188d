// Stand-in for the mini-game SDK (not served): ad constants.
package com.mgc.leto.game.base.be;

import android.graphics.Point;

public class AdConst {
    /** Width and height (dp) of a rendered feed ad. */
    public static final Point NATIVE_RENDER_FEED_SIZE = new Point(320, 180);
}
