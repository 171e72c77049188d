/*
 * Lists balance records with their name, time and a signed amount. Income is shown in the main
 * colour and expenditure in the F25050 colour.
 */
package com.torvenix.pellanix.usercenter.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.BamenBeanRecordInfo

class BamenBeanAdapter :
    BaseQuickAdapter<BamenBeanRecordInfo, BaseViewHolder>(R.layout.recycle_item_bamen_bean),
    LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: BamenBeanRecordInfo) {
        val transFlag = item.transFlag
        holder.setText(R.id.id_tv_item_bamenBean_name,item.transName)
        holder.setText(R.id.id_tv_item_bamenBean_datetime,item.createTime)
        // Kotlin's == compares string content and accepts null, so a null transFlag or any other
        // value leaves the amount view from the previous binding. For example, an income amount of
        // 10 gives "+10" followed by the suffix.
        if ("income" == transFlag) { //正
            holder.setText(R.id.id_tv_item_bamenBean_spend, "+${item.amount + "八门豆"}")
            holder.setTextColor(R.id.id_tv_item_bamenBean_spend,
                ContextCompat.getColor(context, R.color.main_color))
        } else if ("expenditure" == transFlag) {
            holder.setText(R.id.id_tv_item_bamenBean_spend, "-${item.amount + "八门豆"}")
            holder.setTextColor(R.id.id_tv_item_bamenBean_spend,
                ContextCompat.getColor(context, R.color.color_F25050))
        }
    }
}
