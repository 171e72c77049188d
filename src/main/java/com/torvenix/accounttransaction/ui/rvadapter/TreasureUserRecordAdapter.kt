/*
 * Binds one participant per row of a treasure's detail page: avatar, nickname, join time and a
 * purchase count line. The count is inserted into a string resource, and the result is parsed with
 * Html.fromHtml, so markup in that resource can style the number.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Html
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.pellanix.accounttransaction.R

class TreasureUserRecordAdapter : BaseQuickAdapter<TreasureDetailBean.UserTreasureRecordListDTO, BaseViewHolder>(
    R.layout.treasure_user_record_item
) {
    override fun convert(holder: BaseViewHolder, item: TreasureDetailBean.UserTreasureRecordListDTO) {
        ImageHelper.loadImage(context, item.avatar, holder.getView(R.id.user_avatar))
        holder.setText(R.id.tv_nickname, item.nickname)
        val contentHtml = context.getString(R.string.str_already_purchased_treasure_code_num, item.codeNum)
        holder.setText(R.id.tv_buy_treasure_num, Html.fromHtml(contentHtml))
        holder.setText(R.id.tv_buy_time, item.joinTime)
    }
}
