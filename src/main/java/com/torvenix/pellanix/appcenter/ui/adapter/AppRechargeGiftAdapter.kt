package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipboardManager
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity

/**
 * A game's recharge gift bags: name, introduction and the claim button (type 3 bags are claimed
 * through customer service).
 */
class AppRechargeGiftAdapter(data: MutableList<RechargeGiftListEntity>?) :
    BaseQuickAdapter<RechargeGiftListEntity, BaseViewHolder>(R.layout.item_gift_content, data), LoadMoreModule {

    /** The clipboard that a gift code was last copied to (CopyCodeClickListener). */
    var clipboardManager: ClipboardManager? = null

    fun context(): Context = context

    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity) {
        holder.setText(R.id.item_gift_name, item.giftBag?.name)
        holder.setText(R.id.item_gift_desc, item.giftBag?.introduction)
        holder.setText(R.id.item_btn_gift_receive,
            context.getString(if (item.giftBag?.type == 3) R.string.receive_gift_kefu else R.string.receive_gift))
    }
}
