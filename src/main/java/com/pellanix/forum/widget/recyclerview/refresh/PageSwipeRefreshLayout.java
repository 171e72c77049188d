/*
 * Pull-to-refresh for the forum lists, adding two pass-through methods under other names. Calling
 * setRefreshState(false) hides the indicator once a refresh has finished.
 */
package com.pellanix.forum.widget.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The forum lists' pull-to-refresh: setListener is setOnRefreshListener, setRefreshState is
 * setRefreshing.
 */
public class PageSwipeRefreshLayout extends SwipeRefreshLayout {

    public PageSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public PageSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener fires when the user pulls, not when setRefreshState(true) is called.
     */
    public void setListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
