/*
 * Binds one treasure draw record per row: thumbnail, draw time, trade title, goods number, game
 * name and the number of codes bought. A status badge and an optional note are then chosen by
 * treasureStatus. Both notes are hidden at the start of every bind, so a recycled row shows at
 * most the note its own status calls for. treasureStatus 1 shows the lucky code with a won or
 * not-won badge from status. Status 2 shows a closed badge with a reason, and any other value
 * shows the in-progress badge.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import app.common.util.ImageHelper
import app.ui.util.DisplayUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.pellanix.accounttransaction.R

class TreasureRecordAdapter : BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>(
    R.layout.recycle_item_treasure_record
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TreasureRecordBean) {

        ImageHelper.loadImageAlt(context, item.thumbnail, holder.getView(R.id.thumbImg))
        holder.setGone(R.id.take_treasure_close_intro, true)
        holder.setGone(R.id.take_treasure_winner_intro, true)

        // In this row the tv_game view carries the draw time rather than a game, in a muted colour
        // and capped at 200dp wide.
        holder.setTextColorRes(R.id.tv_game, R.color.color_C4C4C4)
        holder.setText(R.id.tv_game, item.drawTime)
        holder.getView<TextView>(R.id.tv_game).setMaxWidth(DisplayUtil.dip2px(context, 200.0))

        holder.setText(R.id.tv_tradeTitle, item.tradeTitle)
        holder.setText(R.id.tv_goods_number, context.getString(R.string.str_good_number, item.goodsNo))
        // Concatenating with "" converts gameName to a String before it is set.
        holder.setText(R.id.tv_game_name, item.gameName + "")
        holder.setText(R.id.tv_join_status, context.getString(R.string.str_treasure_code_num, item.buyTreasureNumber))

        // For a drawn treasure, the winner note is shown with the lucky code left-aligned in the
        // formatted string. status 1 then gives the green won badge and status 2 the grey not-won
        // badge.
        if (item.treasureStatus == 1) {
            holder.setGone(R.id.take_treasure_winner_intro, false)
            val luckNumberTV = holder.getView<TextView>(R.id.tv_luck_number)
            luckNumberTV.gravity = Gravity.START
            luckNumberTV.text = context.getString(R.string.str_luck_number_suffix, item.luckyCode)
            if (item.status == 1) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_42c69e_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_22A658)
                holder.setText(R.id.tv_treasure_status, "已中奖")
            } else if (item.status == 2) {
                holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_909090)
                holder.setText(R.id.tv_treasure_status, "未中奖")
            }
        } else if (item.treasureStatus == 2) {
            holder.setGone(R.id.take_treasure_winner_intro, true)
            holder.setGone(R.id.take_treasure_close_intro, false)
            // An empty or null remark falls back to a fixed message saying the currency spent on
            // treasure codes was refunded. Otherwise the remark is inserted into the formatted
            // close-reason string.
            if (TextUtils.isEmpty(item.remark)) {
                holder.setText(R.id.take_treasure_close_intro, "关闭原因：购买夺宝码消耗的八门豆已退回！")
            } else {
                holder.setText(R.id.take_treasure_close_intro, context.getString(R.string.str_treasure_close_reason, item.remark))
            }

            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_e56a76_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.color_FF3B30)
            holder.setText(R.id.tv_treasure_status, "已关闭")

        } else {
            // Any treasureStatus other than 1 or 2, including 0 or negative values, is shown as in
            // progress with neither note visible.
            holder.setBackgroundResource(R.id.tv_treasure_status, R.drawable.bm_shape_bg_stroke_0089ff_r2)
            holder.setTextColorRes(R.id.tv_treasure_status, R.color.main_color)
            holder.setText(R.id.tv_treasure_status, "进行中")
        }
    }
}
