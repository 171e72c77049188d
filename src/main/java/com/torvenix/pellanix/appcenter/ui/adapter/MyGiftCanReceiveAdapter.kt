/*
 * A sectioned load-more list of gift bags that can be received. Header rows show an app name and a
 * rounded icon. Gift rows show a bag's name, description, requirement label, stock progress and
 * button text. The gift layout is registered in init, while the header layout goes to the base
 * class. How a row looks depends on giftBagEntity.type.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.GiftReceiveSection
import app.common.util.ImageHelper

/**
 * 可领取Adapter
 */
class MyGiftCanReceiveAdapter(

    giftLayoutRes: Int,
    headLayout: Int,
    data: MutableList<GiftReceiveSection>?,
) : BaseSectionQuickAdapter<GiftReceiveSection, BaseViewHolder>(headLayout,data),LoadMoreModule {
    /**
     * Items that are not headers inflate giftLayoutRes.
     */
    init {
        setNormalLayout(giftLayoutRes)
    }
    override fun convert(helper: BaseViewHolder, item: GiftReceiveSection) {
        helper.setText(R.id.item_gift_name, item.giftBagEntity.name)
        helper.setText(R.id.item_gift_desc, item.giftBagEntity.introduction)
        if (item?.giftBagEntity != null) {
            val requireStr = item.giftBagEntity.requireStr
            if (!TextUtils.isEmpty(requireStr)) {
                helper.setGone(R.id.tv_gift_holiday_label, false)
                helper.setText(R.id.tv_gift_holiday_label, requireStr)
            } else {
                helper.setGone(R.id.tv_gift_holiday_label, true)
            }
            var usedNum = item.giftBagEntity.remainNum
            //进度条
            val view = helper.getViewOrNull<ProgressBar>(R.id.progress_bar)
            if (item.giftBagEntity.type == 1){
                view?.max = 100
                view?.progress = 100
                helper.setText(R.id.tv_gift_percentage, "100%")
            }else{
                // For types other than 1, totalNum and remainNum must be non-null, because !!
                // throws otherwise. The bar spans totalNum, with remainNum as progress. The text
                // is remainNum/totalNum*100 truncated, so 37 of 120 gives 30.83 and shows "30%". A
                // totalNum of 0 gives NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
                view?.max = item.giftBagEntity.totalNum!!
                view?.progress = item.giftBagEntity.remainNum!!
                //数字
                helper.setText(R.id.tv_gift_percentage, (usedNum.toDouble() / item.giftBagEntity.totalNum.toDouble() * 100).toInt().toString() + "%")
            }
            //按钮文字
            if (item.giftBagEntity.type == 3){
                // Type 3 uses the receive_gift_kefu label. Every other type uses receive_gift.
                helper.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift_kefu))
            }else{
                helper.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
            }
            //分割线是否显示
            if (item.isShowUnderLine){
                // A true isShowUnderLine hides the divider with INVISIBLE, which keeps its space.
                // A false one shows the divider.
                helper.setVisible(R.id.view_line, false)
            }else{
                helper.setVisible(R.id.view_line, true)
            }
            //剩余是否显示文字
            if (item.giftBagEntity.type == 2) {
                // Only type 2 shows the progress bar and the percentage, with the remaining label.
                // Other types hide both and show the limited-stock text.
                helper.setGone(R.id.progress_bar, false)
                helper.setGone(R.id.tv_gift_percentage, false)
                helper.setText(R.id.tv_surplus, "剩余：")
            } else {
                helper.setGone(R.id.progress_bar, true)
                helper.setGone(R.id.tv_gift_percentage, true)
                helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
            }
        }
    }
     override fun convertHeader(helper: BaseViewHolder, item: GiftReceiveSection) {
        helper.setText(R.id.tv_app_name, item.header)
         // The header icon loads with a corner radius of 8.
         ImageHelper.loadImageWithRadius(context,item.icon,helper.getViewOrNull<ImageView>(R.id.iv_app_icon),8)
    }

}
