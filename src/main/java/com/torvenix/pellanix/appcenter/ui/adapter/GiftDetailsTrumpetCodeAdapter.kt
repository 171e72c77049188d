/*
 * Binds a child account's received gift codes into rows, each showing one code and its creation
 * time, while every row repeats the single remarks string given to the constructor.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

/**
 * The gift codes that one child account received: each code and when, with the gift's remarks.
 */
class GiftDetailsTrumpetCodeAdapter(
    cdkList: MutableList<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity>?,
    val remarks: String
) : BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity, BaseViewHolder>(
    R.layout.item_gift_details_trumpet_code,
    cdkList
) {

    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity) {
        holder.setText(R.id.tv_gift_code, item.cdk)
        holder.setText(R.id.tv_gift_time, item.createTime)
        // remarks is fixed when the adapter is built, so showing other remarks needs a new
        // adapter.
        holder.setText(R.id.tv_gift_remark, remarks)
    }
}
