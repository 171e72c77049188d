/*
 * Binds each novice task row: icon, name, description and reward, a status button styled by
 * taskStatus, and an optional watch-video badge driven by the task's incentive video rule. A
 * springActivity flag changes what convert shows. When it is on, a final block in convert replaces
 * the badge, the status background and the reward text. That block has to stay after the normal
 * bindings, because it works by overwriting what they set.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo
import com.noober.background.drawable.DrawableCreator

import app.common.util.ImageHelper
import app.core.common.data.check.AppCheckHelpers

import net.lucode.hackware.magicindicator.buildins.UIUtil

class NoviceTaskAdapter : BaseQuickAdapter<TaskNewUserListInfo, BaseViewHolder>(R.layout.task_center_novice_item), LoadMoreModule {

    /**
     * Read on every bind. Assigning it directly does not redraw rows already on screen, whereas
     * updateSpringActivity also rebinds them.
     */
    var springActivity: Boolean = false

    /**
     * A null taskReward or amount shows 0 as the reward. An empty icon skips image loading, so the
     * icon view is not updated for that row.
     */
    override fun convert(holder: BaseViewHolder, item: TaskNewUserListInfo) {
        //图标
        if (!TextUtils.isEmpty(item.icon)) ImageHelper.loadCircleImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.task_center_novice_icon))
        //标题
        holder.setText(R.id.task_center_details, item.name)
        //内容
        holder.setText(R.id.task_center_content, item.description)
        //奖励
        holder.setText(R.id.task_center_reward, "${item.taskReward?.amount ?: 0}八门豆")
        // 设置边框
        holder.getViewOrNull<View>(R.id.tv_watch_video)?.let { textView ->
            val strokeColor = ContextCompat.getColor(context, R.color.color_ff5343)
            // This stroke background is replaced by an image resource later in convert whenever
            // springActivity is on.
            textView.background = ImageHelper.createStrokeDrawable(context, strokeColor, R.dimen.dp4)
        }
        //状态
        val statusView = holder.getViewOrNull<TextView>(R.id.task_center_novice_status)
        statusView?.let { textView ->
            when (item.taskStatus) {
                // Only status 0 and status 2 are styled here; any other taskStatus value sets no
                // text, color or background in this block.
                0 -> {
                    textView.text = context.resources.getString(R.string.receive_gift)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
                    textView.background =
                        ImageHelper.createSolidDrawable(context, ContextCompat.getColor(context, R.color.main_color))
                }
                2 -> {
                    textView.text = context.resources.getString(R.string.to_finish)
                    //设置文字颜色
                    textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    //设置边框颜色
                    val strokeColor = ContextCompat.getColor(context, R.color.main_color)
                    // Unlike status 0, this uses a corner drawable built from the main color, with
                    // 15 passed as its size argument.
                    textView.background = ImageHelper.createCornerDrawable(context, strokeColor, 15)
                }
            }

        }
        val taskRefIncentiveVideo = item.taskRefIncentiveVideo
        // A valid video shows the badge. An add rule appends ruleCardinalNumber truncated by
        // toInt, so 2.9 shows as 2 and null shows 0. A multiply rule shows a fixed doubling label,
        // and any other rule sets no badge text.
        if (!AppCheckHelpers.isInvalidVideo(taskRefIncentiveVideo)) {
            holder.setGone(R.id.tv_watch_video, false)
            val rule = taskRefIncentiveVideo?.videoRewardRule
            if (TextUtils.equals("add", rule)) {
                holder.setText(R.id.tv_watch_video, "看视频额外+${taskRefIncentiveVideo?.ruleCardinalNumber?.toInt() ?: 0}豆")
            } else if (TextUtils.equals("multiply", rule)) {
                holder.setText(R.id.tv_watch_video, "看视频翻倍")
            }
        } else {
            holder.setGone(R.id.tv_watch_video, true)
        }
        //春节活动
        if (springActivity) {
            // Runs after the video block, so in spring mode the badge is always visible, with its
            // text cleared and its stroke replaced by an image, whatever the video check decided.
            holder.setGone(R.id.tv_watch_video, false)
            holder.setText(R.id.tv_watch_video, "")
            holder.getView<View>(R.id.tv_watch_video).setBackgroundResource(R.drawable.ic_spring_activity_add_50)
            if (item.taskStatus == 0) {
                // For status 0 only, a gradient at angle 0 with 14dp corners replaces the solid
                // button background set earlier.
                val drawable = DrawableCreator.Builder()
                        .setCornersRadius(UIUtil.dip2px(context, 14.0).toFloat())
                        .setGradientColor(
                                ContextCompat.getColor(context, R.color.color_FF4400),
                                ContextCompat.getColor(context, R.color.color_D80000)
                        )
                        .setGradientAngle(0)
                        .build()
                statusView?.background = drawable
            }
            item.taskReward?.amount?.let {
                // The %% becomes a literal percent sign, so an amount of 20 yields a label ending
                // in 20*150%. A null amount keeps the reward text set earlier.
                holder.setText(R.id.task_center_reward, String.format("春节:%d*150%%", it))
            }
        }
    }

    fun updateSpringActivity(springActivity: Boolean) {
        this.springActivity = springActivity
        // notifyDataSetChanged rebinds the rows, so convert either reapplies the spring overrides
        // or falls back to the normal styling.
        notifyDataSetChanged()
    }

}
