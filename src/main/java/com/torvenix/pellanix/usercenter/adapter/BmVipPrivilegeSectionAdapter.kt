package com.torvenix.pellanix.usercenter.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.VipCenterSection
import app.core.base.common.data.MenuStateHolder
import app.common.util.ImageHelper
import app.common.util.RedDotManager

class BmVipPrivilegeSectionAdapter(
    context: Context,
    layoutResId: Int,
    sectionHeadResId: Int,
    data: MutableList<VipCenterSection>?
) : BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder>(sectionHeadResId, data?.toMutableList()), LoadMoreModule {

    init {
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: VipCenterSection) {
        val entity = item.entity
        if (entity != null) {
            ImageHelper.loadImageAlt(context, entity.icon, holder.getViewOrNull<View>(R.id.iv_bg) as ImageView?)
            if (entity.titleColor != null) {
                try {
                    holder.setTextColor(R.id.tv_content, Color.parseColor(entity.titleColor))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            var desc = entity.desc
            if (entity.currentLevel < entity.level) {
                desc = "V${entity.level}" + "解锁\n" + desc
                holder.setVisible(R.id.iv_bg_coming, true)
            } else {
                holder.setVisible(R.id.iv_bg_coming, false)
            }
            holder.setText(R.id.tv_content, desc)
            if (MenuStateHolder.DefaultTabs.getRedDotManager()
                    ?.isChildUnread(RedDotManager.CODE_VIP, entity.code) == true
            ) {
                holder.setVisible(R.id.iv_managerHasRedPoint, true)
            } else {
                holder.setVisible(R.id.iv_managerHasRedPoint, false)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: VipCenterSection) {
        helper.setText(R.id.tv_section_header, item.header.toString())
        helper.setVisible(R.id.tv_section_header_more, item.isMore)
    }
}
