/*
 * Binds trade listings into rows that show the game name, title, a recommendation badge, a
 * struck-through cumulative recharge, price and time, an own-account marker, a thumbnail and a
 * divider. Which price and time appear depends on whether the trade has a clinchTime. The
 * own-account marker compares the item's userId with UserManager.getCurrentUser() on every bind.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import app.common.util.PriceFormatter
import app.common.util.ImageHelper
import app.prefs.UserManager

class AtHomeAdapter(data: MutableList<AtHomeBean>) : BaseQuickAdapter<AtHomeBean,
        BaseViewHolder>(R.layout.adapter_transaction, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AtHomeBean) {
        holder.setText(R.id.tv_game_name, item.gameName).setText(R.id.tv_introduction, item.tradeTitle)
        val tvScore: TextView? = holder.getViewOrNull(R.id.tv_score)
        tvScore?.apply {
            // The recommendation text is shown with the on icon only when recommendDesc is
            // non-empty and differs from the no_recommended string. Otherwise the no_recommended
            // string is shown with the off icon, in the same color.
            if(TextUtils.isEmpty(item.recommendDesc).not() && false == (this@AtHomeAdapter.context.getString(R.string.no_recommended) == item.recommendDesc) ){
                text = item.recommendDesc
                setTextColor(this@AtHomeAdapter.context.resources.getColor(R.color.color_C4C4C4))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_on,0,0,0)
            }else{
                text=this@AtHomeAdapter.context.getString(R.string.no_recommended)
                setTextColor(this@AtHomeAdapter.context.resources.getColor(R.color.color_C4C4C4))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recommend_off,0,0,0)
            }
        }


        val tvCumulative: TextView? = holder.getViewOrNull(R.id.tv_cumulative)
        tvCumulative?.apply {
            // Strike-through is added to the existing paint flags rather than replacing
            // them.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            text = item.totalRecharge.toString() + this@AtHomeAdapter.context.getString(R.string.bamenbi)
            // Price and time are set inside the tv_cumulative block, so they are filled only when
            // that view exists. Without a clinchTime the row shows price and shelvesTime. With
            // one, it shows amount and the transaction_time label followed by clinchTime.
            if (TextUtils.isEmpty(item.clinchTime)) {
                holder.setText(R.id.price_number, PriceFormatter.formatPrice(item.price))
                    .setText(R.id.showtime, item.shelvesTime)
            } else {
                holder.setText(R.id.price_number, PriceFormatter.formatPrice(item.amount))
                    .setText(
                        R.id.showtime,
                        this@AtHomeAdapter.context.getString(R.string.transaction_time) + item.clinchTime
                    )
            }
        }

        // 当前登录用户 ID == 角色交易中的用户的 ID
        val userId = item.userId
        val loginUserBean: UserManager? = UserManager.getCurrentUser()
        // The elvis operator binds tighter than ==. With no logged-in user, userId is compared
        // with false, the result is false, and the marker is hidden.
        val isLoginUser = userId == loginUserBean?.id ?: kotlin.run { false }
        holder.setGone(R.id.item_myaccout, isLoginUser.not())

        val imageView = holder.getViewOrNull<ImageView>(R.id.transaction_img)
        ImageHelper.loadImage(context, item.thumbnail, imageView,R.drawable.customer_agent)
        // The divider is hidden for the holder at the adapter's last position and shown again
        // otherwise, because recycled holders keep their old visibility.
        if(holder.adapterPosition==itemCount -1){
            holder.setGone(R.id.line,true)
        }else{
            holder.setGone(R.id.line,false)
        }
    }
}
