// Stand-in for the ad SDK's express ad view (not served): no ad is filled, so it holds no ad and draws nothing
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /** Null: no ad is bound. */
    public AdData getBoundData() {
        return null;
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
