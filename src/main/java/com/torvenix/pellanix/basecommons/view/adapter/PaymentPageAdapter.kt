/*
 * Binds each payment channel to a row of joke_item_paychannel for the BaseQuickAdapter list, with
 * the library's LoadMoreModule mixed in. convert picks the icon from the channel's paymentMode,
 * sets the button name, and shows or hides a discount badge; both branches set the badge's
 * visibility because row views are reused.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import app.common.util.ImageHelper

class PaymentPageAdapter(data: MutableList<JokePayChannelBean.PayChannelBean>?) :
        BaseQuickAdapter<JokePayChannelBean.PayChannelBean, BaseViewHolder>(R.layout.joke_item_paychannel,data), LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: JokePayChannelBean.PayChannelBean) {
        // Matching is exact and case-sensitive; Unionpay and BankPay share one icon, and any other
        // mode falls back to joke_pay_logo.
        item.paymentMode.let {
            when(it) {
                "Alipay" -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_zhifubao)
                }
                "Unionpay" -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
                }
                "Qpay" -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_qq_wallet)
                }
                "WeChatPay" -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_weixin)
                }
                "BankPay" -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_unionpay)
                }
                else -> {
                    holder.setBackgroundResource(R.id.joke_item_pay_icon, R.drawable.joke_pay_logo)
                }
            }
        }
        holder.setText(R.id.joke_item_pay_name, item.payButtonName)
        // Only a positive discount shows the badge. Its text is the number followed by 折, so a
        // discount of 8 shows "8折", on a rounded background in color_ff7f2c with a corner value of
        // 3.
        if (item.discount > 0) {
            holder.setGone(R.id.linear_pay_discount,false)
            holder.setText(R.id.joke_item_pay_discount, "${item.discount}折")
            holder.getViewOrNull<TextView>(R.id.joke_item_pay_discount)?.
            background = ImageHelper.createCornerDrawable(
                    context, ContextCompat.getColor(context, R.color.color_ff7f2c), 3)
        } else {
            holder.setGone(R.id.linear_pay_discount,true)
        }
    }
}
