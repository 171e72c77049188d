/*
 * Fetches one page of bought accounts on each call from the page-load base class, which supplies
 * application and page.
 */
package com.torvenix.accounttransaction.viewModel

import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

/** The user's bought accounts, page by page. */
class AlreadyPurchasedViewModel : BasePageLoadViewModel<InAuditBean>() {
    val repo = AccountTransactionRepo.getInstance()

    override suspend fun fetchPage(): Flow<List<InAuditBean>> {
        val map = CommonParams.createParams(application)
        map["pageNum"] = page
        // Unlike the sold list, this request also carries the app info from AppInfoUtils2.
        return repo.alreadyPurchased(AppInfoUtils2.getAppInfo(application), map)
    }
}
