/*
 * Shows each app row with its name and icon, then fills a container with one inflated view per VIP
 * gift bag the app carries. Bag views are rebuilt from scratch every time a row is bound, so a
 * recycled row never keeps another app's bags. Each button tap passes its bag, unchanged, to the
 * one listener field that the hosting screen sets; while that field is null, taps do nothing.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity

/**
 * The apps of a one-yuan column, each with its VIP gift bags; a tap on a bag's button goes to
 * [onGiftBagClickListener], which decides between buying and recharging.
 */
class OneYuanColumnAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_column, data), LoadMoreModule {

    interface OnGiftBagClickListener {
        fun onGiftBagClick(vipGiftBagEntity: VipGiftBagEntity?)
    }

    var onGiftBagClickListener: OnGiftBagClickListener? = null

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.setText(R.id.tv_one_yuan_name, item.app?.name ?: "")
        ImageHelper.loadImage(context, item.app?.icon, holder.getView<ImageView>(R.id.iv_one_yuan_icon))
        val container = holder.getView<LinearLayout>(R.id.ll_gift_container)
        // Clears the bag views left from whatever app this recycled row showed before; without it,
        // bags would pile up on each rebind.
        container.removeAllViews()
        item.vipGiftBags?.forEach { bag ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_one_yuan_vip_gift, container, false)
            view.findViewById<TextView>(R.id.name_text).text = bag.name
            view.findViewById<View>(R.id.intro_text).visibility = View.GONE
            view.findViewById<View>(R.id.expire_text).visibility = View.GONE
            val button = view.findViewById<TextView>(R.id.buy_button)
            // A bag with receiveStatus 1 shows the received label; any other status shows its
            // price, so priceStr "1" gives "¥1" and a null priceStr gives just "¥".
            button.text = if (bag.receiveStatus == 1) context.getString(R.string.one_received) else "¥${bag.priceStr ?: ""}"
            button.setOnClickListener { onGiftBagClickListener?.onGiftBagClick(bag) }
            container.addView(view)
        }
    }
}
