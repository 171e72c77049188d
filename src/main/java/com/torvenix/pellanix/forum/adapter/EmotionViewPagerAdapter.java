/*
 * Shows a fixed list of GridView pages, adding the page for a position to the container when the
 * pager asks for it and removing it when the pager drops it.
 */
package com.torvenix.pellanix.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of the emotion panel, one grid of faces each.
 */
public class EmotionViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list itself; after changing it, call notifyDataSetChanged so that getCount is
     * read again.
     */
    private final List<GridView> pages;

    public EmotionViewPagerAdapter(Context context, List<GridView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page view is reused as it is, so it must have no parent when added, since addView
        // throws if it does.
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
