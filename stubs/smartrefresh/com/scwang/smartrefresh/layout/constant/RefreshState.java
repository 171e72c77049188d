// Stand-in for SmartRefreshLayout 1.x (not served): the states a refresh layout passes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * Holds nine states, while the library's enum also has states such as RefreshReleased,
 * LoadReleased and PullDownCanceled.
 */
public enum RefreshState {
    None(false, false, false, false, false),
    PullDownToRefresh(true, false, true, false, false),
    ReleaseToRefresh(true, false, true, false, false),
    Refreshing(true, false, false, true, false),
    RefreshFinish(true, false, false, false, true),
    PullUpToLoad(false, true, true, false, false),
    ReleaseToLoad(false, true, true, false, false),
    Loading(false, true, false, true, false),
    LoadFinish(false, true, false, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;

    RefreshState(boolean header, boolean footer, boolean dragging, boolean opening, boolean finishing) {
        isHeader = header;
        isFooter = footer;
        isDragging = dragging;
        isOpening = opening;
        isFinishing = finishing;
    }
}
