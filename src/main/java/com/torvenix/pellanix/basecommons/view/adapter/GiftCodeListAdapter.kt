package com.torvenix.pellanix.basecommons.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R

/**
 * The list of a gift bag's codes, one code a row.
 */
class GiftCodeListAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bm_item_gift_code, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_gift_code, item)
    }
}
