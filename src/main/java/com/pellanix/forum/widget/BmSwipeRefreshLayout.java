package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The forum's pull-to-refresh layout. updateProgressOffset places the refresh indicator; it runs
 * once the layout is made, and subclasses move the indicator by overriding it.
 */
public class BmSwipeRefreshLayout extends SwipeRefreshLayout {

    public BmSwipeRefreshLayout(Context context) {
        super(context);
        updateProgressOffset();
    }

    public BmSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateProgressOffset();
    }

    /** From the top edge to 64dp down, SwipeRefreshLayout's own distance. */
    public void updateProgressOffset() {
        setProgressViewOffset(false, 0, (int) (64 * getResources().getDisplayMetrics().density));
    }
}
