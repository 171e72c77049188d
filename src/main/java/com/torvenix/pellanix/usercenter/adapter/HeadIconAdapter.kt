package com.torvenix.pellanix.usercenter.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import app.common.util.ImageHelper

class HeadIconAdapter : BaseQuickAdapter<DefaultHeadInfo,BaseViewHolder>(R.layout.item_header_icon,null),LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: DefaultHeadInfo) {
        //显示头像
        ImageHelper.loadRoundedImage(context,item.url, holder.getViewOrNull<View>(R.id.id_iv_item_headIcon_headIcon) as ImageView?,10,R.drawable.weidenglu_touxiang)
    }
}
