/*
 * Binds each received gift bag to a row with its name, code, validity end time and type label, and
 * gives the copy button a filled background. The code and end time go into fixed prefixes, so a
 * null value shows up as the text null.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import lib.app.base.common.utils.ImageLoader

/**
 * 礼包领取记录
 *
 */
class CollectionRecordsAdapter(userGiftBagList: MutableList<UserGiftBagInfo>?) :
BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_collection_records, userGiftBagList),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserGiftBagInfo) {
        helper.setText(R.id.tv_gift_name, item.giftBagName)
        helper.setText(R.id.tv_package_number, "礼包号：${item.cdk}")
        helper.setText(R.id.tv_term_validity, "有效期：${item.validEndTime}")
        // The filled background in the main colour is rebuilt on every bind.
        helper.getViewOrNull<View>(R.id.tv_gift_copy)?.background = ImageLoader.createStrokeDrawable(context, ContextCompat.getColor(context, R.color.main_color), 14)
        // The type label arrives already formatted in bagFormStr.
        helper.setText(R.id.tv_gift_type, item.bagFormStr)
    }
}
