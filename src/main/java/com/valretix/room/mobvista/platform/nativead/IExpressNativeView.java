/*
 * The contract an ad template view keeps: it gives its root and tappable views, draws an ad of
 * type T, and reports the render outcome, close taps and picture taps to the listeners set on it.
 */
package com.valretix.room.mobvista.platform.nativead;

import android.view.View;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;

import java.util.List;

/** A template view that draws one ad of type T. */
public interface IExpressNativeView<T> {
    View getView();

    List<View> getClickableViewList();

    void render(T ad);

    void setOnRenderListener(OnRenderListener listener);

    void setOnCloseListener(OnCloseListener listener);

    void setOnMediaViewClickListener(OnMediaViewClickListener listener);

    void destroy();
}
