package com.pellanix.forum.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes room for a post's comments while they scroll: scrolling down hides the top and bottom
 * bars, scrolling up shows them again; the back-to-top button shows once the first row has
 * left the screen.
 */
public final class BmScrollingBehavior {

    private BmScrollingBehavior() {
    }

    public static void compactRecyclerView(RecyclerView list, View topBar, View bottomBar, View backToTop) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    int shown = dy > 0 ? View.GONE : View.VISIBLE;
                    if (topBar != null) {
                        topBar.setVisibility(shown);
                    }
                    if (bottomBar != null) {
                        bottomBar.setVisibility(shown);
                    }
                }
                if (backToTop != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    backToTop.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
}
