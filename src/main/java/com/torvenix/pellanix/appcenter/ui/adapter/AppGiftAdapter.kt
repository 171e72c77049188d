package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagVoListEntity

/**
 * A game's gift bags: name, introduction and the claim button, which shows the code once the bag
 * is claimed.
 */
class AppGiftAdapter(data: MutableList<GiftBagVoListEntity>?) :
    BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder>(R.layout.item_gift_content, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GiftBagVoListEntity) {
        holder.setText(R.id.item_gift_name, item.giftBag?.name)
        holder.setText(R.id.item_gift_desc, item.giftBag?.introduction)
        holder.setText(R.id.item_btn_gift_receive,
            if (TextUtils.isEmpty(item.cdk)) context.getString(R.string.receive_gift) else item.cdk)
    }
}
