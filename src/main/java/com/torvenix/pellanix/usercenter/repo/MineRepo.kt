package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.bean.ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.network.MineApiService
import kotlinx.coroutines.flow.flow

class MineRepo {
    /**
     * Cold flow that emits one value per collection: the page's content, or null when the response
     * carries no page.
     */
    fun voucherList(mPageParam: Map<String, String>) = flow<List<Map<String,Any>>?>{
        val mineApiService = TaurusDomainRetrofit.getInstance().getApiService(MineApiService::class.java)
        val data =  mineApiService.voucherList(mPageParam)
        // A non-null payload of any other type throws here.
        val list = data.data() as ModelPageInfo?
        val content = list?.content
        emit(content)
    }
}
