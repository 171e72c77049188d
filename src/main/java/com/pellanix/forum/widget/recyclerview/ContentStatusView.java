/*
 * Centered spinner overlay for a list's first load. It starts hidden, and showLoading and
 * showContent only toggle its own visibility without touching the list beneath.
 */
package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Covers a forum list while its first page loads: a spinner, shown by showLoading and taken
 * away by showContent.
 */
public class ContentStatusView extends FrameLayout {
    public final ProgressBar progress;

    public ContentStatusView(@NonNull Context context) {
        this(context, null);
    }

    public ContentStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        // Built in code rather than inflated, so the spinner exists as soon as either constructor
        // returns.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden from the start, so nothing covers the list until showLoading is called.
        setVisibility(View.GONE);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
    }

    public void showContent() {
        setVisibility(View.GONE);
    }
}
