/*
 * Supplies the footer that the lists' adapter shows under its rows. One inflated layout holds four
 * child views, the base class shows one at a time by load state, and each getter only finds its
 * view in the footer's holder.
 */
package com.app.common.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R

/** The lists' footer: loading, more to load, no more, or failed (tap to retry). */
class CommonLoadMoreView : BaseLoadMoreView() {
    /**
     * attachToRoot is false because the adapter's holder attaches the footer to the list itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_common_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.clm_loading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.clm_complete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.clm_end)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.clm_fail)
}
