package com.valretix.platform.nativead.express;

import android.view.View;

/** Hears the close button of an express ad view. */
public interface OnCloseListener {
    void onClose(View view);
}
