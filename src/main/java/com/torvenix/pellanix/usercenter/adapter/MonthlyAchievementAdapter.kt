/*
 * Binds monthly achievement rows. Each entity becomes a title with progress, a content line, a
 * status pill, an optional cumulative-claim line, an optional daily critical strike label and a
 * new badge. The full convert and the payload convert apply the same rules. The payload convert
 * first swaps the stored entity for the one carried in the first payload. The shared doubleReward
 * flag changes the claimable pill, the cumulative-claim text and the critical strike label.
 * applyStatusBackground and applyCriticalStrikeLayout run after the per-item fields are set,
 * because they overwrite them.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.noober.background.drawable.DrawableCreator

import lib.app.base.common.utils.ImageLoader
import app.common.util.PrefsCache

import net.lucode.hackware.magicindicator.buildins.UIUtil

class MonthlyAchievementAdapter :
    BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder>(
        R.layout.item_monthly_achievement
    ) {

    @JvmField
    var doubleReward: Boolean = false

    /**
     * Rebinds every row, since the pill background, the cumulative-claim text and the critical
     * strike label all depend on the flag.
     */
    fun setDoubleReward(enabled: Boolean) {
        doubleReward = enabled
        notifyDataSetChanged()
    }

    /**
     * Full bind. Every view is set or hidden on each call, so a recycled holder carries nothing
     * over. The one exception is the status pill: when taskStatus is not 0, 1 or 2, it keeps
     * whatever the previous item left.
     */
    override fun convert(holder: BaseViewHolder, item: MonthlyAchievementEntity) {
        // 成就标题
        holder.setText(
            R.id.tv_monthly_title,
            item.name + "(" + item.completeTimes + "/" + item.taskTimes + item.unit + ")"
        )
        // The title above joins name, progress and unit with no spaces: name "Play", completeTimes
        // 3, taskTimes 10 and unit "h" give "Play(3/10h)". The question icon shows only when
        // introduction is non-empty.
        holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(item.introduction))
        // 成就内容
        holder.setText(R.id.tv_monthly_content, item.taskStr)
        // 成就状态
        val taskStatus = item.taskStatus
        val tvMonthlyAchievementStatus =
            holder.getView<TextView>(R.id.tv_monthly_achievement_status)
        // Status 0 gives color_909090 text on color_F3F3F3, status 1 gives main-color text on
        // color_E5F3FF, and status 2 gives white text on the main color. Every branch passes the
        // same radius argument, 14.
        if (taskStatus == 0) { // 已完成
            tvMonthlyAchievementStatus.text = context.getString(R.string.completed)
            tvMonthlyAchievementStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_909090
                )
            )
            tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                context, ContextCompat.getColor(
                    context, R.color.color_F3F3F3
                ), 14
            )
        } else if (taskStatus == 1) {// 进行中
            tvMonthlyAchievementStatus.text = context.getString(R.string.on_going)
            tvMonthlyAchievementStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.main_color
                )
            )
            tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.color_E5F3FF),
                14
            )
        } else if (taskStatus == 2) {
            tvMonthlyAchievementStatus.text = context.getString(R.string.receive_gift)
            tvMonthlyAchievementStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_white
                )
            )
            tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                14
            )
            // This replaces the background just set. With doubleReward it becomes a gradient,
            // otherwise the same main-color fill.
            applyStatusBackground(tvMonthlyAchievementStatus)
        }

        // 累计领取
        holder.setGone(R.id.tv_cumulative_claim, true)
        // The line is hidden first and shown only with a positive amount and non-empty text, so an
        // amount of 0 or a blank string keeps it gone.
        if (item.totalRecoverable > 0 && !TextUtils.isEmpty(item.totalRecoverableStr)) {
            holder.setGone(R.id.tv_cumulative_claim, false)
            holder.setText(R.id.tv_cumulative_claim, item.totalRecoverableStr)
            // With doubleReward, a fixed message built from the amount replaces the entity's text.
            // For example, totalRecoverable 5 gives "当前享活动领取:5成就*2".
            if (doubleReward) {
                holder.setText(
                    R.id.tv_cumulative_claim,
                    String.format("当前享活动领取:%d成就*2", item.totalRecoverable)
                )
            }
        }
        // Hidden unless multipleStr has text; applyCriticalStrikeLayout at the end can still show
        // it when doubleReward is set.
        holder.setGone(R.id.tv_daily_critical_strike_activity, true)
        // 每日暴击
        if (!TextUtils.isEmpty(item.multipleStr)) {
            holder.setGone(R.id.tv_daily_critical_strike_activity, false)
            holder.setText(R.id.tv_daily_critical_strike_activity, item.multipleStr)
        }
        // 新成就标志
        var isNewAchievement = false
        // The new badge applies only to the code "daily_game_one_hour". It shows while PrefsCache
        // returns false for that same key.
        if (!TextUtils.isEmpty(item.code) && TextUtils.equals("daily_game_one_hour", item.code)) {
            if (!PrefsCache.getBoolean("daily_game_one_hour")) {
                isNewAchievement = true
            }
        }
        holder.setGone(R.id.iv_new_achievement, !isNewAchievement)
        // Must run last: with doubleReward it forces the label visible, clears its text and sets
        // the activity image, overriding the multipleStr handling above.
        applyCriticalStrikeLayout(holder)
    }

    /**
     * Partial bind for payload updates. It reads only payloads[0], and when that is a
     * MonthlyAchievementEntity it redraws the row's fields from it.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MonthlyAchievementEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        val newAchievementBean = payloads[0]
        if (newAchievementBean is MonthlyAchievementEntity) {
            // Stores the payload entity at the row's position, so later full binds see the new
            // values instead of the old item.
            data[getItemPosition(item)] = newAchievementBean
            holder.setText(
                R.id.tv_monthly_title,
                newAchievementBean.name + "(" + newAchievementBean.completeTimes + "/" + newAchievementBean.taskTimes + newAchievementBean.unit + ")"
            )
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(newAchievementBean.introduction))
            // 成就内容
            holder.setText(R.id.tv_monthly_content, newAchievementBean.taskStr)
            // 成就状态
            val taskStatus = newAchievementBean.taskStatus
            val tvMonthlyAchievementStatus =
                holder.getView<TextView>(R.id.tv_monthly_achievement_status)
            if (taskStatus == 0) { // 已完成
                tvMonthlyAchievementStatus.text = context.getString(R.string.completed)
                tvMonthlyAchievementStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_909090
                    )
                )
                tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                    context, ContextCompat.getColor(
                        context, R.color.color_F3F3F3
                    ), 14
                )
            } else if (taskStatus == 1) {// 进行中
                tvMonthlyAchievementStatus.text = context.getString(R.string.on_going)
                tvMonthlyAchievementStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.main_color
                    )
                )
                tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.color_E5F3FF),
                    14
                )
            } else if (taskStatus == 2) {
                tvMonthlyAchievementStatus.text = context.getString(R.string.receive_gift)
                tvMonthlyAchievementStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_white
                    )
                )
                tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                    context,
                    ContextCompat.getColor(context, R.color.main_color),
                    14
                )
                applyStatusBackground(tvMonthlyAchievementStatus)
            }

            // 累计领取
            holder.setGone(R.id.tv_cumulative_claim, true)
            if (newAchievementBean.totalRecoverable > 0 && !TextUtils.isEmpty(
                    newAchievementBean.totalRecoverableStr
                )
            ) {
                holder.setGone(R.id.tv_cumulative_claim, false)
                holder.setText(
                    R.id.tv_cumulative_claim,
                    newAchievementBean.totalRecoverableStr
                )
                if (doubleReward) {
                    holder.setText(
                        R.id.tv_cumulative_claim,
                        String.format(
                            "当前享活动领取:%d成就*2",
                            newAchievementBean.totalRecoverable
                        )
                    )
                }
            }
            holder.setGone(R.id.tv_daily_critical_strike_activity, true)
            // 每日暴击
            if (!TextUtils.isEmpty(newAchievementBean.multipleStr)) {
                holder.setGone(R.id.tv_daily_critical_strike_activity, false)
                holder.setText(
                    R.id.tv_daily_critical_strike_activity,
                    newAchievementBean.multipleStr
                )
            }
        }
        // 新成就标志
        var isNewAchievement = false
        // Runs even when payloads[0] is not an entity. The badge reads the code of the item passed
        // in, not the payload entity.
        if (!TextUtils.isEmpty(item.code) && TextUtils.equals("daily_game_one_hour", item.code)) {
            if (!PrefsCache.getBoolean("daily_game_one_hour")) {
                isNewAchievement = true
            }
        }
        holder.setGone(R.id.iv_new_achievement, !isNewAchievement)
        applyCriticalStrikeLayout(holder)
    }

    /**
     * Used only for taskStatus 2. With doubleReward the pill gets a gradient from color_FF4400 to
     * color_D80000 at angle 0, with a corner radius of 14dp converted by UIUtil.dip2px. Otherwise
     * it gets the same main-color drawable the caller just set.
     */
    private fun applyStatusBackground(tvMonthlyAchievementStatus: TextView) {
        if (doubleReward) {
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(context, 14.0).toFloat())
                .setGradientColor(
                    ContextCompat.getColor(context, R.color.color_FF4400),
                    ContextCompat.getColor(context, R.color.color_D80000)
                )
                .setGradientAngle(0)
                .build()
            tvMonthlyAchievementStatus.background = drawable
        } else {
            tvMonthlyAchievementStatus.background = ImageLoader.createStrokeDrawable(
                context,
                ContextCompat.getColor(context, R.color.main_color),
                14
            )
        }
    }

    /**
     * Called at the end of each bind. With doubleReward the label wraps its content, is forced
     * visible, loses its text and takes ic_achievement_spring_activity as its background.
     * Otherwise it is fixed at 73dp wide with critical_strike_activity_bg, and its visibility and
     * text stay as convert set them.
     */
    private fun applyCriticalStrikeLayout(holder: BaseViewHolder) {
        val tvCritical =
            holder.getView<TextView>(R.id.tv_daily_critical_strike_activity)
        // The cast holds only while the label's parent is a ConstraintLayout; any other parent
        // makes it throw ClassCastException.
        val layoutParams = tvCritical.layoutParams as ConstraintLayout.LayoutParams
        if (doubleReward) {
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            tvCritical.layoutParams = layoutParams
            tvCritical.visibility = View.VISIBLE
            tvCritical.text = ""
            tvCritical.setBackgroundResource(R.drawable.ic_achievement_spring_activity)
        } else {
            layoutParams.width = UIUtil.dip2px(context, 73.0)
            tvCritical.layoutParams = layoutParams
            tvCritical.setBackgroundResource(R.drawable.critical_strike_activity_bg)
        }
    }
}
