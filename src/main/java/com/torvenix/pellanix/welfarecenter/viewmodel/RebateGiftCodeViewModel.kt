/*
 * Pages gift codes from RebateApiRepo: refresh asks for page 1, and loadMore for the page after
 * the last one that succeeded. Results build up in loaded, which is cleared only when page 1
 * arrives, and a copy is posted each time. Separate Unit LiveData tell the view about the end of
 * the data, a failed first load, a failed later load and an empty result.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.welfarecenter.http.RebateApiRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 返利礼包码, a page of 10 at a time: every page posts the whole list loaded so far.
 */
class RebateGiftCodeViewModel : BaseViewModel() {

    private val giftCodeList = MutableLiveData<List<RebateGiftCodeBean>>()
    private val loadMoreEnd = MutableLiveData<Unit>()
    private val loadMoreFail = MutableLiveData<Unit>()
    private val loadError = MutableLiveData<Unit>()
    private val emptyData = MutableLiveData<Unit>()

    /**
     * Only this class changes it; observers get a copy from toList, so later pages never alter a
     * list they already hold.
     */
    private val loaded = mutableListOf<RebateGiftCodeBean>()
    /**
     * The page of the last success; a failed load leaves it unchanged, so loadMore asks for the
     * same page again.
     */
    private var page = 1

    fun getGiftCodeList(): LiveData<List<RebateGiftCodeBean>> = giftCodeList
    fun getLoadMoreEnd(): LiveData<Unit> = loadMoreEnd
    fun getLoadMoreFail(): LiveData<Unit> = loadMoreFail
    fun getLoadError(): LiveData<Unit> = loadError
    fun getEmptyData(): LiveData<Unit> = emptyData

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(pageNum: Int) {
        val params = CommonParams.getParams(BaseApplication.getInstance())
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = PAGE_SIZE.toString()
        viewModelScope.launch {
            RebateApiRepo.instance.loadRebateGiftCodeData(params)
                .catch { if (pageNum == 1) loadError.postValue(Unit) else loadMoreFail.postValue(Unit) }
                .collect { list ->
                    page = pageNum
                    if (pageNum == 1) loaded.clear()
                    loaded.addAll(list.orEmpty())
                    // Emptiness is checked on the whole list, so an empty page 3 after 20 codes
                    // still posts the 20 and then ends paging.
                    if (loaded.isEmpty()) {
                        emptyData.postValue(Unit)
                        return@collect
                    }
                    giftCodeList.postValue(loaded.toList())
                    // A short page ends paging: 7 codes on page 2 post 17 codes and loadMoreEnd,
                    // while a full page of 10 leaves more to load.
                    if (list.orEmpty().size < PAGE_SIZE) loadMoreEnd.postValue(Unit)
                }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
