package com.torvenix.pellanix.sandbox.adapter

import android.widget.ImageView
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean

/**
 * The sandbox home's row of recommended MODs: each one's icon and name (its app's, else the
 * entry's own).
 */
class MODrecommendAdapter(layoutResId: Int, data: List<AdvAndModBean>?) :
    BaseQuickAdapter<AdvAndModBean, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: AdvAndModBean) {
        ImageHelper.loadImage(context, item.app?.icon ?: item.imgUrl, holder.getView<ImageView>(R.id.iv_mod_icon))
        holder.setText(R.id.tv_mod_name, item.app?.name ?: item.name)
    }
}
