/*
 * Shows cumulative achievement tasks with a progress title, a reward value, a level name and a
 * status badge. The badge's text, colour and background follow taskStatus. The full bind builds
 * every view from the item, while the payload bind serves partial refreshes in which the caller
 * passes the updated entity as the first payload. That bind stores the new entity in data at the
 * old item's position and then redraws the row from it. Later binds and lookups therefore see the
 * updated entity.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import app.common.util.ImageHelper

class AccumulatedAchievementAdapter :
    BaseQuickAdapter<AccumulatedAchievementEntity, BaseViewHolder>(R.layout.item_accumulated_achievement) {
    override fun convert(holder: BaseViewHolder, item: AccumulatedAchievementEntity) {
        // The title reads name(completeValue/condition unit), so name "Login" with 3, 7 and "days"
        // gives "Login(3/7days)".
        holder.setText(
            R.id.tv_accumulated_title, item.name
                    + "(" + item.completeValue + "/" + item.condition + item.unit + ")"
        )
        // The value is "+" followed by achievement and the unit suffix, so an achievement of 20
        // gives "+20" with the suffix after it.
        holder.setText(R.id.tv_accumulated_value, "+${item.achievement+"成就"}")
        holder.setText(R.id.tv_accumulated_level, item.achievementName)
        val type = item.taskStatus
        val textView: TextView = holder.getView<TextView>(R.id.tv_accumulated_achievement_status)
        // Statuses 0, 1 and 2 each set the badge text, text colour and a background drawable from
        // ImageHelper. Any other status leaves the badge as the recycled row had it.
        if (type == 0) {
            // 完成
            textView.text = context.getString(R.string.completed)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
            textView.background = ImageHelper.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_F3F3F3),
                14
            )
        } else if (type == 1) {
            // 进行中
            textView.text = context.getString(R.string.on_going)
            textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            textView.background = ImageHelper.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_E5F3FF),
                14
            )
        } else if (type == 2) {
            // 领取礼包
            textView.text = context.getString(R.string.receive_gift)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            textView.background = ImageHelper.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                14
            )
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: AccumulatedAchievementEntity,
        payloads: List<Any>
    ) {
        // The library's default payload handling runs first. After that only payloads[0] is read,
        // so any further payloads are ignored.
        super.convert(holder, item, payloads)
        val payloadItem = payloads[0]
        // A payload that is not an AccumulatedAchievementEntity leaves the row exactly as it was.
        if (payloadItem is AccumulatedAchievementEntity) {
            // getItemPosition looks up the old item that was passed in, which is why this runs
            // before anything else reads data. The replacement keeps data in step with what the
            // row now shows.
            data[getItemPosition(item)] = payloadItem // 手动替换数据
            holder.setText(
                R.id.tv_accumulated_title, payloadItem.name
                        + "(" + payloadItem.completeValue + "/" + payloadItem.condition + payloadItem.unit + ")"
            )
            holder.setText(R.id.tv_accumulated_value, "+${payloadItem.achievement.toString() + "成就"}")
            holder.setText(R.id.tv_accumulated_level, payloadItem.achievementName)
            val type = payloadItem.taskStatus
            val textView: TextView = holder.getView<TextView>(R.id.tv_accumulated_achievement_status)
            // This repeats the status mapping of the full bind, so a change to one must also be
            // made in the other.
            if (type == 0) {
                // 完成
                textView.text = context.getString(R.string.completed)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                textView.background = ImageHelper.createStrokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.color_F3F3F3),
                    14
                )
            } else if (type == 1) {
                // 进行中
                textView.text = context.getString(R.string.on_going)
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                textView.background = ImageHelper.createStrokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FF),
                    14
                )
            } else if (type == 2) {
                // 领取礼包
                textView.text = context.getString(R.string.receive_gift)
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                textView.background = ImageHelper.createStrokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    14
                )
            }

        }
    }
}
