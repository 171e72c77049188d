package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.core.base.common.data.MenuStateHolder
import app.common.util.ImageHelper
import app.common.util.RedDotManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity

/**
 * 活动中心列表适配器
 */
class ActivityCenterAdapter(contentList: MutableList<ActivityEntity>?) :
    BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_activity_center, contentList), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, contentBean: ActivityEntity) {
        ImageHelper.loadRoundedImage(context, contentBean.icon, helper.getViewOrNull(R.id.activity_center_icon), 10,R.drawable.default_show)
        helper.setText(R.id.activity_center_title, contentBean.title)

        // 只显示开始和结束时间中空格前的部分
        if (!TextUtils.isEmpty(contentBean.startTime) && !TextUtils.isEmpty(contentBean.endTime)) {
            // Keeps only the text before the first space, so "A B" shows as "A"; a value with no
            // space is kept whole. When either time is empty, the time text is left unchanged.
            contentBean.startTime?.split(" ")?.get(0)?.let {
                contentBean.endTime?.split(" ")?.get(0)
                    ?.let { it1 ->
                        helper.setText(
                            R.id.activity_center_time,
                            "活动时间:  $it  至  $it1"
                        )
                    }
            }

        }
        helper.setText(R.id.activity_center_status, contentBean.statusStr)
        // A null status, or any value other than 0, 1 or 2, leaves the status text colour as it
        // already was.
        contentBean.status?.let {
            when (it) {
                0 -> {
                    helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.color_C4C4C4))
                }

                1 -> {
                    helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.color_FF3B30))
                }

                2 -> {
                    helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.main_color))
                }
            }
        }

        // 红点
        if (MenuStateHolder.redDotManager != null) {
            // Unread state is looked up under CODE_ACTIVITY by the item's name; a null result
            // counts as read.
            val isUnRead = MenuStateHolder.redDotManager?.isChildUnread(
                RedDotManager.CODE_ACTIVITY,
                contentBean.name
            ) ?: false
            // The red dot shows only for unread items. It is hidden when the item is read or no
            // manager exists.
            if (isUnRead) {
                helper.setGone(R.id.iv_activity_redpoint, false)
            } else {
                helper.setGone(R.id.iv_activity_redpoint, true)
            }
        } else {
            helper.setGone(R.id.iv_activity_redpoint, true)
        }
    }
}
