/*
 * Binds each popup menu entry to one row, using its name as the text, its textColor directly as
 * the text colour, and imgId as the icon drawable resource.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.pellanix.accounttransaction.R

class MenuItemAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.recycle_item_menu_pop_img_text) {

    override fun convert(holder: BaseViewHolder, bean: MenuItem) {
        holder.setText(R.id.tv_pop_text, bean.name)
        holder.setTextColor(R.id.tv_pop_text, bean.textColor)
        holder.setImageResource(R.id.iv_pop_icon, bean.imgId)
    }
}
