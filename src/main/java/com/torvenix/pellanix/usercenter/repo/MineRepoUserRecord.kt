/*
 * Fetches user records via TaurusDomainRetrofit and emits only the page content.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.userRecord(params: Map<String, @JvmSuppressWildcards Any>) {
    val service =
        TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
    // The nullable cast lets a null result through, so null is emitted; a non-null value of
    // another type throws ClassCastException.
    val data = service.userRecord(params).data() as ModelPageInfo<*>?
    emit(data?.content)
}
