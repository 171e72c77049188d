/*
 * Loads a paged list of items under audit, plus a list of reasons and a cancel-sale action. The
 * base class calls fetchPage, which adds the current page number to the common request params and
 * returns the repository's flow. The other two actions run coroutines in viewModelScope, post
 * results to LiveData, and send errors to handlerError.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.FileLogger
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.ReportShareBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class InAuditViewModel : BasePageLoadViewModel<InAuditBean>() {
    val repo = AccountTransactionRepo.getInstance()
    /**
     * Every cancelSale call returns this same instance, so observers get the position of whichever
     * cancel emitted last.
     */
    private val positionLiveData = MutableLiveData<Int>()

    /**
     * 下架原因
     */
    val reasonList = MutableLiveData<List<ReportShareBean>>()

    fun loadReasons() {
        viewModelScope.launch {
            // On failure the error is logged under "dev" and reasonList keeps its previous value.
            repo.fetchReason().catch {
                FileLogger.helper.logWithTag("dev", it.localizedMessage)
                handlerError(it)
            }.collect {
                reasonList.postValue(it)
            }
        }
    }


    override suspend fun fetchPage(): Flow<List<InAuditBean>> {
        val params = CommonParams.getParams(application).apply {
            put("pageNum", page)
        }
        return repo.fetchInAudit(params)

    }

    /**
     * 取消售卖
     */
    fun cancelSale(map:Map<String, Any>, position:Int): LiveData<Int> {
        viewModelScope.launch{
            // The position is posted only when the flow emits, so a failed cancel posts nothing.
            repo.cancelSale(map).catch { handlerError(it) }.collect {
                positionLiveData.postValue(position)
            }
        }
        return positionLiveData
    }


}
