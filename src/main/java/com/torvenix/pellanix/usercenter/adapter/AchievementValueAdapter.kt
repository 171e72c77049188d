/*
 * Lists achievement transactions with their name, time and a signed amount coloured by direction.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity

class AchievementValueAdapter : BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>(R.layout.item_achievement_value), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AchievementDetailsEntity) {
        holder.setText(R.id.tv_achievement_content, item.transName)
        holder.setText(R.id.tv_achievement_time, item.createTime)
        val flagType = item.transFlag
        // A transFlag of "income" gives "+" in the main colour, and "expenditure" gives "-" in
        // black. For example, an amount of 5 becomes "+5" or "-5" followed by the suffix. An empty
        // flag or any other value leaves the status view as the recycled row had it.
        if (!TextUtils.isEmpty(flagType)) {
            if (TextUtils.equals("income", flagType)) {//正数
                holder.setText(R.id.tv_achievement_status, "+${item.amount+"成就"}")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context, R.color.main_color))
            } else if (TextUtils.equals("expenditure", flagType)) {//负数
                holder.setText(R.id.tv_achievement_status, "-${item.amount+"成就"}")
                holder.setTextColor(R.id.tv_achievement_status, ContextCompat.getColor(context,R.color.black))
            }
        }
    }
}
