/*
 * Loads the details of one transaction record and publishes them through a data-binding observable
 * and LiveData flags. loadFromIntent fills the id, status and order fields, then loadDetail runs
 * selectRequest, first looking up the status and order number with fetchGoodsStatus unless
 * transactionIn is set. selectRequest picks a repository call by status code. It sets detailLoaded
 * to true when data arrives and to false on error or when no key is present. Separate actions
 * change the price, pull goods off shelves or cancel a sale, and each reports on its own LiveData.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.bean.ReportShareBean

import app.common.util.CommonParams

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 详情
 */
class TransactionDetailViewModel : AtBaseViewModel() {

    private val repository: AccountTransactionRepo = repo

    val detailObservable = TransactionDetailObservable()
    val reasonList = MutableLiveData<List<ReportShareBean>>()

    val detailLoaded = MutableLiveData<Boolean>()
    val cancelResult = MutableLiveData<Boolean>()          // 下架/取消结果
    val modifyPriceResult = MutableLiveData<Unit>()        // 改价结果

    /**
     * An empty string means the value was not supplied. The status string is compared against the
     * codes "1" to "6" in selectRequest.
     */
    var id: String = ""
    var status: String = ""
    var paySuccess: String = ""
    var orderNo: String = ""
    var multiple: String = ""
    /**
     * When true, the status and orderNo taken from the Intent are used as they are, and the status
     * lookup is skipped.
     */
    var transactionIn: Boolean = false

    /**
     * When transactionIn is false and id is empty, nothing is requested and detailLoaded is never
     * set.
     */
    fun loadDetail() {
        if (transactionIn) {
            request()
        } else if (!TextUtils.isEmpty(id)) {
            val map = CommonParams.getParams(context)
            map["id"] = id
            requestGoodStatus(map)
        }
    }

    fun request() {
        viewModelScope.launch { selectRequest() }
    }

    private fun requestGoodStatus(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.fetchGoodsStatus(map)
                .catch {
                    handlerError(it)
                    detailLoaded.value = false
                }
                .collect { bean ->
                    bean?.let {
                        // This replaces any status taken from the Intent. A null status becomes
                        // "", which falls to the else branch of selectRequest and reports a failed
                        // load.
                        status = it.status ?: ""
                        orderNo = it.orderNo ?: ""
                        // selectRequest suspends inside this coroutine, so it reads the status and
                        // orderNo assigned just above.
                        selectRequest()
                    }
                }
        }
    }

    suspend fun selectRequest() {
        val map = CommonParams.getParams(context)
        // The check passes if either key is set, but each branch below reads only one of them.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(orderNo)) {
            detailLoaded.value = false
            return
        }
        when {
            // Codes "1" and "4" query by orderNo, and every other code queries by id.
            TextUtils.equals("1", status) -> {
                map["orderNo"] = orderNo
                repository.fetchAlreadyPurchasedDetails(map)
            }
            TextUtils.equals("2", status) -> {
                detailObservable.setCancelTransactionText(context.getString(R.string.cancel_transaction))
                // reason() starts its own coroutine, so the reason list loads alongside the detail
                // request rather than before it.
                reason()
                map["id"] = id
                repository.fetchInSaleDetails(map)
            }
            TextUtils.equals("3", status) -> {
                detailObservable.setCancelTransactionText(context.getString(R.string.cancel_transaction))
                reason()
                map["id"] = id
                repository.fetchInAuditDetails(map)
            }
            TextUtils.equals("4", status) -> {
                map["orderNo"] = orderNo
                repository.getAlreadySoldDetails(map)
            }
            TextUtils.equals("5", status) -> {
                map["id"] = id
                repository.fetchClosedDetails(map)
            }
            TextUtils.equals("6", status) -> {
                map["id"] = id
                repository.fetchInAuditDetails(map)
            }
            else -> {
                // 未知状态直接走错误处理
                flow<TransactionDetailsBean> { throw Exception() }
            }
        }.catch {
            // This also catches the exception thrown for an unknown status.
            detailLoaded.value = false
            handlerError(it)
        }.collect { bean ->
            detailObservable.setDetails(bean)
            // Binds with the status value held at collect time, which may have come from
            // fetchGoodsStatus.
            detailObservable.bindStatus(context, status)
            detailLoaded.value = true
        }
    }

    fun reason() {
        viewModelScope.launch {
            // On failure, reasonList keeps its previous value and only handlerError is called.
            repo.fetchReason()
                .catch { handlerError(it) }
                .collect { list ->
                    reasonList.postValue(list)
                }
        }
    }

    fun modifyPrice(map: Map<String, Any>) {
        viewModelScope.launch {
            // modifyPriceResult emits once for each item the flow delivers. Nothing is emitted on
            // error.
            repo.modifyPrice(map)
                .catch { handlerError(it) }
                .collect { modifyPriceResult.value = Unit }
        }
    }

    fun pullOffShelves(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.pullOffShelves(map)
                .catch { handlerError(it) }
                .collect { cancelResult.value = true }
        }
    }

    fun cancelSale(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.cancelSale(map)
                .catch { handlerError(it) }
                .collect { cancelResult.value = true }
        }
    }

    /**
     * 从 Intent 解析参数
     */
    fun loadFromIntent(intent: Intent?) {
        // A null Intent leaves every field unchanged and starts no request.
        intent?.let {
            id             = it.getStringExtra("id") ?: ""
            status         = it.getStringExtra("status") ?: ""
            orderNo        = it.getStringExtra("orderNo") ?: ""
            paySuccess     = it.getStringExtra("paySuccess") ?: ""
            multiple       = it.getStringExtra("multiple") ?: ""
            transactionIn  = it.getBooleanExtra("transactionIn", false)
            // Runs last, so loadDetail sees all of the fields assigned above.
            loadDetail()
        }
    }
}
