package com.app.forum.utils;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * A pull-to-refresh listener of the forum lists that hears only what it overrides (most hear
 * the state changes, to stop a playing video while the user drags).
 */
public interface RefreshStateListener extends OnMultiPurposeListener {
}
