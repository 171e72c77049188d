package com.torvenix.pellanix.appcenter.ui.view.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal scroll view that pages: its pages are its own width wide, a lifted finger settles
 * on the nearest page, and the listener is told of the scrolling and of the page selected, as a
 * ViewPager tells its page indicator.
 */
public class PageHorizontalScrollView extends HorizontalScrollView {

    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public PageHorizontalScrollView(Context context) {
        super(context);
    }

    public PageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager.OnPageChangeListener getListener() {
        return listener;
    }

    public void setListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width > 0 && listener != null) {
            listener.onPageScrolled(l / width, (float) (l % width) / width, l % width);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int width = getWidth();
        int action = ev.getAction();
        if (width > 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int page = (getScrollX() + width / 2) / width;
            smoothScrollTo(page * width, 0);
            if (page != currentPage) {
                currentPage = page;
                if (listener != null) listener.onPageSelected(page);
            }
        }
        return handled;
    }
}
