package com.torvenix.pellanix.appcenter.ui.adapter.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.forum.bean.HotWordsInfo

/** The popular search words of the search page, one word a cell. */
class PopularSearchAdapter(data: MutableList<HotWordsInfo>?) :
    BaseQuickAdapter<HotWordsInfo, BaseViewHolder>(R.layout.popular_search_item, data) {

    override fun convert(holder: BaseViewHolder, item: HotWordsInfo) {
        holder.setText(R.id.tv_popular_word, item.word)
    }
}
