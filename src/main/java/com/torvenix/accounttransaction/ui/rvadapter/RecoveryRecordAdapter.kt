/*
 * Binds one recycling record per row with the game name, child account name, creation time and an
 * amount formatted to two decimals.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.common.util.PriceFormatter
import com.torvenix.accounttransaction.bean.RecoveryRecordBean
import com.torvenix.pellanix.accounttransaction.R

class RecoveryRecordAdapter : BaseQuickAdapter<RecoveryRecordBean, BaseViewHolder>(R.layout.recovery_record_item), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: RecoveryRecordBean) {
        // A non-zero recycleCardAmount takes precedence and is shown with the card suffix. Only
        // when it is exactly 0 is recycleBmbAmount shown with the coin suffix, so card 0 and coin
        // 1500 displays the coin amount.
        holder.setText(R.id.tv_recovery_name, item.gameName)
            .setText(R.id.tv_trumpet_id, item.childName)
            .setText(R.id.tv_recovery_time, item.createTimeStr)
            .setText(
                R.id.tv_recovery_bmb,
                if (item.recycleCardAmount != 0L) PriceFormatter.formatCentsTwoDecimals(item.recycleCardAmount) + "八门卡" else PriceFormatter.formatCentsTwoDecimals(
                    item.recycleBmbAmount
                ) + "八门币"
            )
    }
}
