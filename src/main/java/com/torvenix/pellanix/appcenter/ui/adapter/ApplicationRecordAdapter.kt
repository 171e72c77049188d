/*
 * Binds each gift-bag application record to a row, turning the numeric status into a status
 * message, a text colour and an optional action button. The result button is hidden at the start
 * of every bind. Only status 2 with a non-empty code, or status 4, shows it again, so a recycled
 * row never keeps a button from its previous item. The load-more module lets the list page in more
 * records.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo
import lib.app.base.common.utils.ImageLoader

/**
 * 礼包申请记录
 *
 */
class ApplicationRecordAdapter(userGiftBagList: MutableList<UserGiftBagInfo>?) :
BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_application_record, userGiftBagList),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserGiftBagInfo) {
        helper.setText(R.id.tv_gift_name, item.giftBagName)
        // This reset comes before the status branches; statuses 0, 1 and 3 rely on it to leave the
        // button hidden.
        helper.setGone(R.id.tv_gift_result,true)
        // A status outside 0 to 4 matches no branch, so no status text or colour is set here.
        when (item.status) {
            0,1 -> {
            //审核中
                helper.setText(R.id.tv_gift_status, context.getString(R.string.text_package_dealing))
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.main_color))
            }
            2 -> {
            //已发放、
                if (!TextUtils.isEmpty(item.cdk)) {
                    helper.setGone(R.id.tv_gift_result, false)
                    helper.setText(R.id.tv_gift_result, "查看礼包码")
                }
                // The orange fill is applied even when the button stays hidden because the code
                // is empty.
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background = ImageLoader.createStrokeDrawable(context, ContextCompat.getColor(context, R.color.color_ff9800), 14)
                helper.setText(R.id.tv_gift_status, context.getString(R.string.text_package_grant))
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.main_color))

            }
            3 -> {
            //礼包发放失败
                helper.setText(R.id.tv_gift_status, "礼包发放失败，[[${item.cancelReason} ]]")
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
            4 -> {
            //申请失败 - 重新编辑
                helper.setGone(R.id.tv_gift_result, false)
                helper.setText(R.id.tv_gift_result, context.getString(R.string.re_edit))
                helper.getViewOrNull<View>(R.id.tv_gift_result)?.background = ImageLoader.createStrokeDrawable(context, ContextCompat.getColor(context, R.color.color_FF3B30), 14)
                helper.setText(R.id.tv_gift_status, "抱歉，[[${item.cancelReason}]]，请重新编辑")
                helper.setTextColor(R.id.tv_gift_status, ContextCompat.getColor(context, R.color.color_FF3B30))
            }
        }

    }
}
