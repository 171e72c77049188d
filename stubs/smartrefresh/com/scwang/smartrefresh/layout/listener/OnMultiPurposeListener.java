// Stand-in for SmartRefreshLayout 1.x (not served): every step of a pull; implementers override what they need.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Each method here has an empty default body, so implementers override only what they need; in the
 * library these methods are abstract, and SimpleMultiPurposeListener supplies the empty ones.
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    default void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    default void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    default void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    default void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    default void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    default void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    default void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    default void onFooterFinish(RefreshFooter footer, boolean success) {
    }
}
