package com.torvenix.accounttransaction.ui.databinding

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.torvenix.accounttransaction.bean.TakeTreasureBean

/**
 * The observable of the treasure list's header, which the list's view model holds: the text of the
 * term pinned over the list (its number and the numbers bought in it).
 */
class TreasureHeaderModel : BaseObservable() {
    val termText = ObservableField<String>()

    fun reset() {
        termText.set(null)
    }

    fun bind(bean: TakeTreasureBean) {
        termText.set(headerText(bean))
    }

    companion object {
        @JvmStatic
        fun headerText(bean: TakeTreasureBean): String = "第${bean.termNo ?: ""}期 · 已购${bean.buyTreasureNum}个号码"
    }
}
