/*
 * Builds the template view of a Mintegral Campaign ad. createNativeView returns a TemplateView: a
 * vertical column with the close button, then the picture, then the title. The caller sets its
 * listeners and then calls render with a campaign. render fills the title, starts the picture load
 * with Glide, and reports the outcome to the render listener. destroy drops only the render
 * listener.
 */
package com.valretix.room.mobvista.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mintegral.msdk.out.Campaign;
import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.platform.nativead.express.OnCloseListener;
import com.valretix.platform.nativead.express.OnMediaViewClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes the template view of a Mintegral ad: its picture, name and a close button (one template for every type). */
public class ExpressNativeViewFactory {
    /**
     * templateType is not read, so every type gets the same TemplateView.
     */
    public static IExpressNativeView<Campaign> createNativeView(Activity activity, int templateType) {
        return new TemplateView(activity);
    }

    static class TemplateView implements IExpressNativeView<Campaign> {
        private final LinearLayout root;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView closeView;
        private OnRenderListener renderListener;
        private Campaign ad;

        TemplateView(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            imageView = new ImageView(activity);
            titleView = new TextView(activity);
            closeView = new TextView(activity);
            closeView.setText("×");
            root.addView(closeView);
            // The picture spans the column's width and takes its height from the loaded image.
            root.addView(imageView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            root.addView(titleView);
        }

        public View getView() {
            return root;
        }

        /**
         * Builds a new list on each call with the picture and title but not the close button, so a
         * caller may change it freely.
         */
        public List<View> getClickableViewList() {
            return new ArrayList<View>(Arrays.asList(imageView, titleView));
        }

        /**
         * The title is set before the image check, so a campaign without an image URL still shows
         * its name while the listener hears failure code 1. With no render listener set, neither
         * outcome is reported.
         */
        public void render(Campaign ad) {
            this.ad = ad;
            titleView.setText(ad.getAppName());
            if (TextUtils.isEmpty(ad.getImageUrl())) {
                if (renderListener != null) {
                    renderListener.onRenderFail(1, "no image");
                }
                return;
            }
            Glide.with(root.getContext().getApplicationContext()).load(ad.getImageUrl()).into(imageView);
            // Success is reported once the load starts, before the picture has arrived.
            if (renderListener != null) {
                renderListener.onRenderSuccess();
            }
        }

        public void setOnRenderListener(OnRenderListener listener) {
            renderListener = listener;
        }

        public void setOnCloseListener(final OnCloseListener listener) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClose(root);
                }
            });
        }

        public void setOnMediaViewClickListener(final OnMediaViewClickListener listener) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the campaign of the latest render, which is null before any render.
                    listener.onClick(ad);
                }
            });
        }

        public void destroy() {
            renderListener = null;
        }
    }
}
