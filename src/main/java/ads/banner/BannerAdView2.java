/*
 * Builds a banner view whose height is held at 5/32 of its width. It stacks a full-size image, a
 * bottom-right ad mark and a right-centred close button that starts hidden. The constructor lays
 * out these children once. Each render call resets the state, shows a grey placeholder and starts
 * an ImageTask for the first image URL in the ad data. That task writes the bitmap and the
 * rendered flag back into this view and reports success or failure to the listener passed to
 * render, unless a later render has replaced it.
 */
package ads.banner;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.common.download.ImageLoadTask;

import java.io.InputStream;
import java.util.List;

public class BannerAdView2 extends RelativeLayout {

    /**
     * The ad data this view attached.
     */
    public AdData adData;

    /**
     * Volatile, so isRendered sees the latest value written by render or ImageTask even when
     * called from another thread. It is false from the start of each render until a non-null
     * bitmap arrives.
     */
    public volatile boolean rendered = false;

    /**
     * Cached by loadLogo. It stays null if the asset is missing or fails to decode, and init then
     * falls back to a text label.
     */
    public Drawable logoDrawable = null;

    public ImageView imageView;

    /**
     * The image load started by the latest render, or null. ImageTask compares itself with this
     * field to drop stale results.
     */
    public ImageTask imageTask;

    public AdData.AdInfo adInfo;

    /**
     * Cached by loadCloseIcon. While it is null no close button exists and closeView stays null.
     */
    public Drawable closeDrawable = null;

    /**
     * Read by addCloseButton when the button is created during construction, and kept in step with
     * closeView by setCloseVisible.
     */
    public boolean closeVisible = false;

    public View.OnClickListener closeListener;

    public ImageView closeView;

    public BannerAdView2(Context context) {
        super(context);
        init(context);
    }

    /**
     * Loads the logo only while the cached drawable is null. Any failure is printed and null is
     * returned, so a later call tries the asset again.
     */
    private Drawable loadLogo() {
        if (logoDrawable == null) {
            AssetManager mg = getContext().getAssets();
            try {
                InputStream is = mg.open("adx_ad_logo.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    logoDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                }
                is.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return logoDrawable;
    }
    /**
     * Uses the same caching and failure handling as loadLogo, for the close icon asset.
     */
    private Drawable loadCloseIcon() {
        if (closeDrawable == null) {
            AssetManager mg = getContext().getAssets();
            try {
                InputStream is = mg.open("adx_close.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    closeDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                }
                is.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return closeDrawable;
    }

    /**
     * Called once, from init. If the icon cannot be loaded no button is added, and setCloseVisible
     * then only records the flag.
     */
    public void addCloseButton() {
        Drawable drawable = loadCloseIcon();
        if (drawable != null) {
            ImageView imgView = new ImageView(getContext());
            closeView = imgView;
            imgView.setImageDrawable(drawable);
            // During construction closeVisible still holds its default false, so the button starts
            // GONE until setCloseVisible(true) is called.
            imgView.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(20f), dp(20f));
            lp.rightMargin = dp(4f);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(imgView, lp);

            // The listener is read at click time, so setCloseListener works whether it is called
            // before or after the button exists. With no listener set, a click does nothing.
            imgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeListener != null) {
                        closeListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //固定格式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division truncates, so a width of 1080 px gives 5400 / 32 = 168 px. The width is
        // taken from the spec whatever its mode, and both sizes are then forced EXACTLY, so any
        // height limit from the parent is ignored.
        int heightSize = widthSize * 5 / 32;
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int measureSpecHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpecWidth, measureSpecHeight);
    }

    public boolean isRendered() {
        return rendered;
    }

    /**
     * The flag is stored as well, so the state is kept even when no close button was created.
     */
    public void setCloseVisible(boolean visible) {
        closeVisible = visible;
        if (closeView != null) {
            closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

    /**
     * Children are added in drawing order. The image goes first, so the ad mark and close button
     * added after it draw on top of it.
     */
    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(imageView, lp);
        Drawable drawable = loadLogo();
        // With a decoded logo, a 20x10 dp image is used. Otherwise a 24x12 dp grey text label
        // takes the same bottom-right slot.
        if (drawable != null) {
            ImageView logo = new ImageView(context);
            logo.setImageDrawable(drawable);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dp(20f), dp(10f));
            lp2.rightMargin = dp(4f);
            lp2.bottomMargin = dp(4f);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(logo, lp2);
        } else {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(10f);
            textView.setText("广告");
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dp(24f), dp(12f));
            lp2.rightMargin = dp(4f);
            lp2.bottomMargin = dp(4f);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(textView, lp2);

        }

        addCloseButton();
    }

    public AdData getAdData() {
        return adData;
    }

    /**
     * Render ad data and notify the render listener.
     *
     * @param adData   The ad data.
     * @param renderListener The render listener.
     */
    public void render(final AdData adData,  OnRenderListener renderListener) {
        LogUtil.i("Render banner view : " + adData);
        this.adData = adData;

        // Clearing imageTask before a new one starts makes any load still running from an earlier
        // render fail its identity check in onReceived.
        rendered = false;
        imageTask = null;

        // The placeholder replaces the previous ad's image at once, so an old bitmap is not shown
        // while the new one loads or when this render fails.
        imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#DDDDDD")));

        // Only the first image URL is loaded. Null ad data, no ad info, no extra info, or a null
        // or empty URL list all fall through to the failure report below.
        if (adData != null) {
            adInfo =adData.findAdData();
            if (adInfo != null) {
                AdData.ExtraInfo extra = adInfo.getExtraInfo();
                if (extra != null) {
                    List<String> urls = extra.getImgUrls();
                    if (urls != null && urls.size() > 0) {
                        try {
                            imageTask = new ImageTask(urls.get(0), renderListener);
                            imageTask.execute();
                        } catch (Throwable e) {
                            LogUtil.d("Unknown error: " + e.getMessage());
                            if (renderListener != null) {
                                renderListener.onRenderFailed();
                            }
                        }
                        return;
                    }
                }
            }
        }

        //异常数据
        LogUtil.d("Unknown error: #render is called, but ad data is invalided.");
        if (renderListener != null) {
            renderListener.onRenderFailed();
        }
    }

    /**
     * Converts dp to whole pixels, rounded to nearest. For example, 20 dp at density 2.75 gives 55
     * + 0.5 = 55.5, truncated to 55, and 4 dp at density 2.625 gives 10.5 + 0.5 = 11.
     */
    private int dp(float v) {
        float d = getContext().getResources().getDisplayMetrics().density;
        return (int)(v * d + 0.5f);
    }

    /**
     * Writes into the enclosing view's image and rendered flag. A null bitmap reports failure and
     * leaves rendered false. A task that a later render has replaced does nothing.
     */
    public class ImageTask extends ImageLoadTask {

        /**
         * Held per task, so each result goes to the listener passed with the render call that
         * started it.
         */
        public OnRenderListener listener;

        public ImageTask(String url, OnRenderListener listener) {
            super(url);
            this.listener = listener;

        }

        @Override
        public void onReceived(Bitmap bitmap) {
            if (imageTask != this) {
                return;
            }
            if (bitmap != null) {
                // Set before the listener runs, so isRendered already returns true inside
                // onRenderSuccess.
                rendered = true;
                imageView.setImageBitmap(bitmap);

                if (listener != null) {
                    listener.onRenderSuccess();
                }
            } else {

                if (listener != null) {
                    listener.onRenderFailed();
                }
            }
        }
    }
}
