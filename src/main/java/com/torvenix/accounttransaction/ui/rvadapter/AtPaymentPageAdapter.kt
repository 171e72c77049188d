/*
 * Binds payment channels into rows with an icon chosen by paymentMode, the channel's button name,
 * an optional promo label, an optional discount badge and a divider. The two promo strings are
 * fixed at construction and appear only on WeChatPay and Alipay rows, while every other mode
 * changes only the icon. Each bind resets the label first, so a recycled row never keeps another
 * channel's label.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import app.common.util.ImageHelper

class AtPaymentPageAdapter(
    private val mWeChatContent: String,
    private val mAliPayContent :String
) : BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(
    R.layout.atjoke_item_paychannel,
    null
), LoadMoreModule {

    /**
     * 渠道类型:WeChatPay(微信,有优惠码的就显示),Unionpay(银联),Qpay(QQ钱包),Jdpay(京东钱包),BankPay(网银),Alipay(支付宝,有优惠码的就显示)
     */
    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        // The label is hidden up front and shown again only in the WeChatPay and Alipay branches
        // when their promo string is non-empty.
        holder.setVisible(R.id.tv_welfare_label,false)
        // Matching is exact and case-sensitive. Unionpay and BankPay share one icon, and Jdpay
        // uses the same logo as any unknown mode, such as "Qpay " with a trailing space.
        when (item.paymentMode) {
            "WeChatPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin)
                // 是否携带优惠码
                if(!TextUtils.isEmpty(mWeChatContent)){
                    holder.setText(R.id.tv_welfare_label,mWeChatContent)
                        .getViewOrNull<View>(R.id.tv_welfare_label)?.run {
                            // The label gets a stroked background in color_FF3B30, with the stroke
                            // width taken from R.dimen.dp1.
                            val drawable= ImageHelper.createStrokeDrawable(
                                this@AtPaymentPageAdapter.context,this@AtPaymentPageAdapter.context.resources.getColor(R.color.color_FF3B30),R.dimen.dp1
                            )
                            background = drawable
                        }
                    holder.setVisible(R.id.tv_welfare_label,true)
                }
            }
            "Unionpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            "Qpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet)
            }
            "Jdpay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
            "BankPay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
            }
            "Alipay" -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao)
                // 是否携带优惠码
                if(!TextUtils.isEmpty(mAliPayContent)){
                    holder.setText(R.id.tv_welfare_label,mAliPayContent).getViewOrNull<View>(R.id.tv_welfare_label)?.run {
                        val drawable= ImageHelper.createStrokeDrawable(
                            this@AtPaymentPageAdapter.context,this@AtPaymentPageAdapter.context.resources.getColor(R.color.color_FF3B30),R.dimen.dp1
                        )
                        background = drawable
                    }
                    holder.setVisible(R.id.tv_welfare_label,true)
                }
            }
            else -> {
                holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
            }
        }
        holder.setText(R.id.joke_item_pay_name, item.payButtonName)

        // A discount of 0 or less hides the badge container. A positive value such as 8 is shown
        // as "8折" on a rounded background.
        if (0 < item.discount) {
            holder.setGone(R.id.linear_pay_discount,false)
            holder.setText(R.id.joke_item_pay_discount, "${item.discount}折")

            holder.getViewOrNull<View>(R.id.joke_item_pay_discount)?.run {
                // The 3f corner is truncated to the Int 3 before it is passed to
                // createCornerDrawable.
                val corner: Float = 3f
                val drawable = ImageHelper.createCornerDrawable(
                    this@AtPaymentPageAdapter.context,this@AtPaymentPageAdapter.context.resources.getColor(R.color.color_ff7f2c), corner.toInt()
                )
                background = drawable
            }

        } else {
            holder.setGone(R.id.linear_pay_discount,true)
        }

        // indexOf returns the first element equal to item, so the divider is made invisible only
        // when that first match is the last entry of data. setVisible with false leaves the view
        // INVISIBLE rather than GONE, so it keeps its space.
        if(data.indexOf(item)==data.size-1){
            holder.setVisible(R.id.adapter_line,false)
        }else{
            holder.setVisible(R.id.adapter_line,true)
        }
    }

}
