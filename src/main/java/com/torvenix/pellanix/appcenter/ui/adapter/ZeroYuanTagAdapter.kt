/*
 * Binds each app row with its name and icon and rebuilds a coupon view for every voucher the app
 * has, with a percentage bar for how much of the voucher's stock is left. A received voucher gets
 * a gray background and the received label. The listener is stored through a setter and is called
 * only for vouchers not yet received when tapped.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity

/**
 * The apps of a zero-yuan tag, each with its vouchers in ll_coupon_container (one child per
 * voucher, in the list's order); a tap on a voucher not yet taken goes to the listener with the
 * row's data position and the voucher's index.
 */
class ZeroYuanTagAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_tag, data), LoadMoreModule {

    interface OnVoucherClickListener {
        fun onVoucherClick(position: Int, index: Int, voucher: AppVoucherEntity?)
    }

    private var onVoucherClickListener: OnVoucherClickListener? = null

    fun setOnVoucherClickListener(listener: OnVoucherClickListener?) {
        onVoucherClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_zero_yuan_name, item.app?.name ?: "")
        ImageHelper.loadImage(context, item.app?.icon, holder.getView<ImageView>(R.id.iv_zero_yuan_icon))
        val container = holder.getView<LinearLayout>(R.id.ll_coupon_container)
        // Drops the coupon views from the row's previous binding so vouchers don't accumulate on
        // recycled rows.
        container.removeAllViews()
        item.vouchers?.forEachIndexed { index, voucher ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_zero_yuan_coupon, container, false)
            val received = voucher.receiveStatus == 1
            if (received) view.setBackgroundResource(R.drawable.bg_zero_yuan_coupon_gray)
            // Integer percent of stock left: remainNum 3 of totalNum 8 gives 300 / 8 = 37; a
            // totalNum of zero or less shows 0 instead of dividing by zero.
            val progress = if (voucher.totalNum > 0) voucher.remainNum * 100 / voucher.totalNum else 0
            view.findViewById<TextView>(R.id.tv_coupon_percent).text = "${progress}%"
            view.findViewById<ProgressBar>(R.id.progress_bar).progress = progress
            val button = view.findViewById<TextView>(R.id.btn_coupon_receive)
            button.text = context.getString(if (received) R.string.one_received else R.string.receive_gift)
            button.setOnClickListener {
                // receiveStatus is read at tap time, so a voucher object marked received after
                // binding stops calling back even before its row is redrawn.
                if (voucher.receiveStatus != 1) {
                    // Subtracting the header count turns the adapter position into an index into
                    // data; index is the voucher's place in vouchers.
                    onVoucherClickListener?.onVoucherClick(holder.bindingAdapterPosition - headerLayoutCount, index, voucher)
                }
            }
            container.addView(view)
        }
    }
}
