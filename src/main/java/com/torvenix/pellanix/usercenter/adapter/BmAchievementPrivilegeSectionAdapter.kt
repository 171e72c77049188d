/*
 * Shows achievement privileges as a sectioned list. Header items use the head layout and are bound
 * by convertHeader. All other items use the monthly task layout and are bound by convert from
 * their entity.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementPrivilegeSection

class BmAchievementPrivilegeSectionAdapter : BaseSectionQuickAdapter<AchievementPrivilegeSection, BaseViewHolder>(
    R.layout.item_achievement_privilege_section_head,
    R.layout.item_monthly_achievement), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AchievementPrivilegeSection) {
        val bean = item.entity
        // An item without an entity is left unbound and keeps the recycled row's content.
        if (bean != null) {
            holder.setText(R.id.tv_monthly_title,bean.name+"(" + bean.completeTimes + "/" + bean.taskTimes + bean.unit + ")")
            holder.setGone(R.id.iv_doubt, TextUtils.isEmpty(bean.introduction))
            holder.setText(R.id.tv_monthly_content, bean.taskStr)
            // The status view is always hidden. The claim line is hidden first and shown only when
            // totalRecoverable is positive, so a recycled row never keeps an old total. The
            // question icon is hidden when the introduction is empty.
            holder.setGone(R.id.tv_monthly_achievement_status, true)
            holder.setGone(R.id.tv_cumulative_claim, true)
            if (bean.totalRecoverable > 0) {
                holder.setGone(R.id.tv_cumulative_claim, false)
                holder.setText(R.id.tv_cumulative_claim,"累计可领：" + bean.totalRecoverable + "成就")
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: AchievementPrivilegeSection) {
        helper.setText(R.id.tv_section_header,item.header)
    }

}
