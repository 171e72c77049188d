/*
 * Supplies the page request for a paged coupon list. BasePageLoadViewModel calls fetchPage for its
 * current page, and this builds list params with that page, the page size and the flag, then
 * returns the repository's voucher flow.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.Flow

class AllCashCouponVM : BasePageLoadViewModel<CashCouponBean>() {
    val repo by lazy { MineRepo() }
    var flag: String? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPage(): Flow<List<CashCouponBean>> {
        val map = CommonParams.listParams(application).apply {
            put("pageNum", page.toString())
            put("pageSize", PAGE_SIZE.toString())
            // An unset flag is sent as the text "null".
            put("flag", flag.toString())
        }
        // The repository flow is cast unchecked to a flow of CashCouponBean lists.
        return repo.voucherList(map) as Flow<List<CashCouponBean>>
    }

    @JvmName("setFlagValue")
    fun setFlag(flag: String?) {
        this.flag = flag
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
