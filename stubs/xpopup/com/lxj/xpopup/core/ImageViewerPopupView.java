// Stand-in for XPopup's image viewer (com.lxj.xpopup.core.ImageViewerPopupView): a full-screen dialog that pages through the images and closes on a tap.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends FrameLayout {
    private final List<Object> urls = new ArrayList<>();
    private ImageView srcView;
    private int position;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private XPopupImageLoader imageLoader;
    private Dialog dialog;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    /** The thumbnail the viewer opens from, and the position it opens at. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    /** The thumbnail that stands for the current image, after the pages moved. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageViewerPopupView show() {
        if (dialog == null) {
            ViewPager pager = new ViewPager(getContext());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int page) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The thumbnail shows until the loader has the full image.
                    if (page == position && srcView != null) {
                        imageView.setImageDrawable(srcView.getDrawable());
                    }
                    if (imageLoader != null) {
                        imageLoader.loadImage(page, urls.get(page), imageView);
                    }
                    // A tap only dismisses the dialog here, with no shrink back into the thumbnail
                    // as in the library's viewer, so srcView serves only to fill the page at the
                    // current position.
                    imageView.setOnClickListener(v -> dialog.dismiss());
                    container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(position, false);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    position = page;
                    if (srcViewUpdateListener != null) {
                        srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, page);
                    }
                }
            });
            // Only the pager fills the dialog in this stub, while the library's viewer also shows
            // a page counter and a save button over the images.
            addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setBackgroundColor(0xFF000000);
            dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(this);
        }
        dialog.show();
        return this;
    }
}
