/*
 * Binds game search results into rows that show the game name, a cumulative-recharge line and a
 * flag view, and highlights the search keyword inside the name. The keyword is held on the adapter
 * and read on every bind, so after setKeyword the caller must refresh the list before existing
 * rows change.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.pellanix.accounttransaction.R
import app.common.util.PriceFormatter
import app.prefs.NumberUtils

class AddGameAdapter :
    BaseQuickAdapter<GameEntity, BaseViewHolder>(R.layout.recycle_item_add_game, null), LoadMoreModule {

    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: GameEntity) {
        val tvGameName: TextView? = holder.getViewOrNull(R.id.tv_game_name)
        item?.let {
            tvGameName?.text = it.gameName
            // The recharge text comes from a format string filled with totalRecharge and
            // userRecharge, each formatted by PriceFormatter, and the result is passed through
            // NumberUtils.formatText.
            holder.setText(
                R.id.tv_game_recharge,
                NumberUtils.formatText(
                    context.getString(
                        R.string.game_cumulative_recharge, PriceFormatter.formatAmount(it.totalRecharge), PriceFormatter.formatAmount(
                            it.userRecharge
                        )
                    ).toString()
                )
            )

            // The flag is hidden only when state is 2 and showHide is 1, and it is shown for any
            // other combination.
            holder.setGone(R.id.item_xiajia,it.state==2 && it.showHide==1)

            if(!TextUtils.isEmpty(keyword)){
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context,R.color.main_color))
                val spannableString = SpannableStringBuilder(it.gameName)
                // indexOf is case-sensitive and finds only the first match, and a null gameName
                // yields -1. Example: the name "Star Quest" with keyword "Quest" gives position 5,
                // so the span covers 5 to 10.
                val position = it.gameName?.indexOf(keyword?:"")?:kotlin.run { -1 }
                if (position != -1) {
                    keyword?.let {str-> spannableString.setSpan(colorSpan, position, str.length+position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    tvGameName?.text = spannableString
                } else {
                    tvGameName?.text = it.gameName
                }
            }
        }
    }
}
