/*
 * Draws one ad exchange native ad. A column of picture over title fills the frame, and a close
 * button lies over its top-end corner. The host sets the close listener and calls render with the
 * ad's data and a render listener. That listener hears failure when there is no image URL and
 * success otherwise.
 */
package com.valretix.room.valretix.platform.express;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

/** The view the SDK draws an ad exchange native ad in: its picture, title and a close button. */
public class ExpressNativeView extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView closeView;

    public ExpressNativeView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(context);
        // Keeps the picture's aspect ratio when its bounds are scaled to the column.
        imageView.setAdjustViewBounds(true);
        titleView = new TextView(context);
        column.addView(imageView);
        column.addView(titleView);
        addView(column);
        closeView = new TextView(context);
        closeView.setText("×");
        // Added after the column, so it is drawn on top of it.
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /** Shows the ad's title and picture; without a picture the render fails. */
    public void render(NativeAdData data, OnRenderListener listener) {
        titleView.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getImageUrl())) {
            listener.onRenderFailed();
            return;
        }
        // Success is reported as soon as Glide's load starts, before the picture has arrived.
        Glide.with(getContext().getApplicationContext()).load(data.getImageUrl()).into(imageView);
        listener.onRenderSuccess();
    }
}
