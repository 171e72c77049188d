package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import app.common.util.ImageHelper

/**
 * The games of one time-limited task (a row of TaskCenterAdapter): icon and name of each.
 * classification and rechargeAmount are the task's, as TaskCenterAdapter hands them on.
 */
class TimeTaskGameAdapter(data: MutableList<AppEntity>, val classification: String, val rechargeAmount: Int) :
    BaseQuickAdapter<AppEntity, BaseViewHolder>(R.layout.item_time_task_game, data) {

    override fun convert(holder: BaseViewHolder, item: AppEntity) {
        holder.setText(R.id.tv_game_name, item.name)
        ImageHelper.loadImage(context, item.icon, holder.getViewOrNull<ImageView>(R.id.iv_game_icon))
    }
}
