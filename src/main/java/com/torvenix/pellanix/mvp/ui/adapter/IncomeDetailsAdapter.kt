/*
 * Fills each income row, page after page through the load-more module, with the entity's nickname,
 * its time and its amount.
 */
package com.torvenix.pellanix.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity
import java.math.BigDecimal

/**
 * 收入明细: one income a row, its amount (in cents) shown in yuan.
 */
class IncomeDetailsAdapter : BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder>(R.layout.item_income_details), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IncomeDetailsEntity) {
        holder.setText(R.id.tv_income_name, item.nickname)
        holder.setText(R.id.tv_income_time, item.createTime)
        // The amount moves two places left in BigDecimal: 1234 shows as +12.34 and 5 as +0.05;
        // toPlainString keeps it out of exponent notation.
        holder.setText(R.id.tv_income_amount, "+" + BigDecimal.valueOf(item.amount.toLong()).movePointLeft(2).toPlainString())
    }
}
