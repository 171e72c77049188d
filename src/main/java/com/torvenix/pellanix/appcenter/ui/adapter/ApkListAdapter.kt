/*
 * Binds each ApkListBean to an item_app_list row in a list that supports load-more paging, showing
 * icon, name, a size in megabytes and a version label. The byte size goes through formatMegabytes
 * before it is shown.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import java.math.BigDecimal

/**
 * 应用列表适配器
 */
class ApkListAdapter(data: MutableList<ApkListBean>?) :
    BaseQuickAdapter<ApkListBean, BaseViewHolder>(R.layout.item_app_list, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ApkListBean) {
        //设置应用icon
        holder.getView<ImageView>(R.id.app_icon).setImageDrawable(item.icon)
        //设置应用名称
        holder.setText(R.id.app_name, item.name)
        //设置应用大小
        holder.setText(R.id.app_size, "${formatMegabytes(item.appSize.toLong())}M")
        //设置应用版本
        holder.setText(R.id.app_version, "版本${item.appVersion}")
    }


    /**
     * 使用BigDecimal将字节数换算为MB，保留一位小数（舍去）
     */
    private fun formatMegabytes(bytes: Long): BigDecimal {
        // Divides by 1,048,576 and truncates to one decimal, so 5,300,000 bytes gives 5.054… and
        // shows as 5.0M. The division is done in Double first, so BigDecimal only controls the
        // truncation.
        return BigDecimal(bytes.toDouble() / (1024 * 1024)).setScale(1, BigDecimal.ROUND_DOWN)
    }
}
