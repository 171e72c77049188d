/*
 * Shows stored-value cards with face value, balance, usage scope, source group, a new-card mark
 * and an optional check box. The flag constructor argument picks one of two background sets for
 * every row. A type of 0 caps the list at two rows. The checkable state shows or hides the check
 * boxes of all rows together.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean

class BmBeanCardAdapter(data: MutableList<BmCardBean>?, private val type: Int,
                        private val flag: Boolean) : BaseQuickAdapter<BmCardBean,  BaseViewHolder>(
    R.layout.item_bm_card, data), LoadMoreModule {
    private var checkable = false

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: BmCardBean) {

        // flag true uses the normal backgrounds and false uses the "off" ones, for both parts of
        // every row.
        holder.setBackgroundResource(R.id.bmcard_relat_one,if (flag)R.drawable.bamenka_zhanshi_tit else R.drawable.bamenka_zhanshi_off_tit)
        holder.setBackgroundResource(R.id.bmcard_relat_two,if (flag)R.drawable.bamenka_zhanshi else R.drawable.bamenka_zhanshi_off)
        holder.setText(R.id.bmcard_total, "¥" + item.faceValueStr)
        holder.setText(R.id.bmcard_balance, "¥" + item.balanceStr)
        holder.setText(R.id.bmcard_usagetype, if (TextUtils.isEmpty(item.suitScopeStr)) "" else item.suitScopeStr)
        holder.setText(R.id.card_type, if (!TextUtils.isEmpty(item.sourceGroupName)) item.sourceGroupName else "")
        // The check box appears only in checkable mode, and its checked state comes from the
        // item's isCheck.
        holder.setGone(R.id.check_box, !checkable)
        holder.getViewOrNull<CheckBox>(R.id.check_box)?.isChecked = item.isCheck
        holder.setGone(R.id.id_new_card, !item.isNewCard)
    }

    override fun getItemCount(): Int {
        // With type 0, at most the first two cards are shown, so 5 cards give 2 rows and 1 card
        // gives 1 row. Any other type shows all cards.
        return if (type == 0) {
            if (data.size < 2) {
                super.getItemCount()
            } else {
                2
            }
        } else {
            super.getItemCount()
        }
    }

    /**
     * Every row is rebound here, so the check boxes appear or disappear together.
     */
    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
        notifyDataSetChanged()
    }

    fun isCheckable(): Boolean {
        return checkable
    }

    // The same state for callers that read and set it as a property.
    var isCheckable: Boolean
        /**
         * The JvmName accessors keep this property from clashing with the JVM signatures of
         * isCheckable() and setCheckable(). The setter goes through setCheckable, so it also
         * rebinds all rows.
         */
        @JvmName("isCheckableValue") get() = checkable
        @JvmName("setCheckableValue") set(value) = setCheckable(value)
}
