package com.valretix.platform.nativead;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.valretix.ads.api.NativeData;

/** Base of an ad network's native ad material. */
public abstract class AbstractNativeData implements NativeData {
    /** True when the view is already GDT's ad container. */
    public static boolean isGDTADContainer(ViewGroup view) {
        return view instanceof NativeAdContainer;
    }
}
