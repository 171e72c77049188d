package com.torvenix.pellanix.usercenter.adapter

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

class BmNewVipPrivilegeSectionAdapter : BaseSectionQuickAdapter<VipCenterSection, BaseViewHolder>(
    R.layout.item_vip_center_section_head,
    R.layout.item_new_vip_center_section_content,
    null
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VipCenterSection) {
        val entity = item.entity
        if (entity != null) {
            ImageHelper.loadImageAlt(context, entity.smallIcon, holder.getViewOrNull<View>(R.id.iv_privilege_icon) as ImageView?)
            holder.setText(R.id.tv_privilege_name, entity.privilegeName)
            var desc = entity.desc
            if (entity.currentLevel < entity.level) {
                desc = "V${entity.level}" + "解锁\n" + desc
                holder.setVisible(R.id.iv_privilege_lock, true)
            } else {
                holder.setVisible(R.id.iv_privilege_lock, false)
            }
            holder.setText(R.id.tv_privilege_introduction, desc)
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
        helper.setText(R.id.tv_section_header, item.header)
        helper.setVisible(R.id.tv_section_header_more, item.isMore)
    }
}
