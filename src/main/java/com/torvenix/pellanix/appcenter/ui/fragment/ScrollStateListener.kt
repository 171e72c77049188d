/*
 * Stores the latest RecyclerView scroll state so other code can read scrollState whenever needed
 * instead of registering its own listener.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * 监听 RecyclerView 的滚动状态
 */
class ScrollStateListener : RecyclerView.OnScrollListener() {

        // 滚动状态
        var scrollState = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
    }
    }
