/*
 * Loads a paged card list for a given flag, merges selected cards and shows a merge-rule dialog.
 * refresh() restarts at the first page. loadNextPage() moves to the next page, or repeats the same
 * page if the last later-page request failed. Both run bmbCardList, which reports through the
 * LiveData fields. A reply is dropped if pageNum changed after its request was sent, so a refresh
 * during a pending load-more discards the older reply. The functions at the end expose the same
 * LiveData objects under the names the activity uses.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.constants.AppConstants
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AllBmBeanCardVM : BaseViewModel() {

    val repo by lazy { MineRepo() }
    val app: Application = BaseApplication.getBaseApplication()

    // 页面请求参数
    var pageNum = 1
    var flag: String? = null
    /**
     * Set only when a later-page request fails, and cleared by any reply that is accepted;
     * loadNextPage reads it to decide whether to advance.
     */
    private var pageFailed = false

    // 列表数据
    val cardList = MutableLiveData<List<BmCardBean>?>()

    // 事件通知
    val toastMessage = MutableLiveData<String?>()
    val emptyEvent = MutableLiveData<Unit>()      // 空状态事件
    val noMoreEvent = MutableLiveData<Unit>()     // 加载更多时无数据
    val loadFailEvent = MutableLiveData<Unit>()   // 加载更多失败
    val mergeResult = MutableLiveData<String>()   // 合卡结果

    val selectedCardIds = MutableLiveData<List<String>?>()


    /** 请求卡列表 **/
    private fun bmbCardList() {
        val map = CommonParams.listParams(app).apply {
            put("pageNum", pageNum.toString())
            put("pageSize", PAGE_SIZE.toString())
            // When flag is unset, toString() on null sends the text "null".
            put("flag", flag.toString())
        }

        // Records the page this request is for. For example, page 3 is requested, then refresh
        // sets pageNum to 1, so the page 3 reply no longer matches and is ignored.
        val page = pageNum
        viewModelScope.launch {
            repo.bmbCardList(map)
                .catch { e ->
                    this@AllBmBeanCardVM.handlerError(e)
                    // handlerError still runs for a stale reply; only the page-specific handling
                    // is skipped.
                    if (page != pageNum) return@catch
                    if (page == DEFAULT_PAGE) {
                        // A first-page error that is not an ApiException posts no toast message
                        // here.
                        if (e is ApiException) toastMessage.postValue(e.errorMsg)
                    } else {
                        pageFailed = true
                        loadFailEvent.postValue(Unit)
                    }
                }
                .collect { list ->
                    if (page != pageNum) return@collect
                    if (page == DEFAULT_PAGE) {
                        pageFailed = false
                        // An empty first page posts emptyEvent and leaves cardList holding its
                        // previous value.
                        if (list.isNullOrEmpty()) emptyEvent.postValue(Unit)
                        else cardList.postValue(list)
                    } else {
                        pageFailed = false
                        // On later pages, an empty or null result posts noMoreEvent. Each
                        // non-empty page is posted on its own, not appended.
                        if (list.isNullOrEmpty()) noMoreEvent.postValue(Unit)
                        else cardList.postValue(list)
                    }
                }
        }
    }

    /** 合卡规则提示弹窗 **/
    fun showMergeRule(view: View) {
        val inCardDesc = PrefsCache.getString("in_card_description")
        // Uses the bundled string resource when no description is cached.
        if (TextUtils.isEmpty(inCardDesc)) {
            DialogFactory.create(
                view.context,
                "合卡说明",
                view.context.getString(R.string.hexagram_description_content),
                "我知道了", null
            ).show()
        } else {
            DialogFactory.create(
                view.context,
                "合卡说明",
                inCardDesc,
                "我知道了",
                null
            ).show()
        }
    }

    /** 加载更多，上次失败时重试当前页 **/
    fun loadNextPage() {
        // After a failed page, pageNum is left as it was, so the same page is requested again. For
        // example, page 2 fails, and the next call asks for page 2 again.
        if (!pageFailed) pageNum++
        bmbCardList()
    }

    /** 初始请求 **/
    fun refresh() {
        pageNum = DEFAULT_PAGE
        bmbCardList()
    }


    /**
     * 调用合卡接口
     */
    private fun mergeCard(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.mergeCard(map)
                .catch { e ->
                    handlerError(e)
                    // Errors that are not an ApiException, or that carry an empty message, show no
                    // toast.
                    if (e is ApiException && !TextUtils.isEmpty(e.errorMsg)) {
                        ToastUtils.showToast(
                            BaseApplication.getBaseApplication(),
                            e.errorMsg
                        )
                    }
                }
                .collect { mergeResult.postValue(it) }
        }
    }

    /** 选中卡合并 **/
    fun mergeSelected(view: View) {
        // With no selection, the size falls back to AppConstants.EMPTY_SIZE before the minimum
        // check.
        val size = selectedCardIds.value?.size ?: AppConstants.EMPTY_SIZE
        if (size < AppConstants.MIN_MERGE_COUNT) {
            ToastUtils.showToast(view.context, "合卡不能小于2张")
            return
        }

        val sb = StringBuilder()
        selectedCardIds.value?.forEach { sb.append(it).append(",") }

        // Removes the trailing comma. For example, ids a and b build "a,b," which becomes "a,b".
        val idString = sb.toString().substring(0, sb.length - 1)

        val map = CommonParams.mergeParams(view.context).apply {
            put("ids", idString)
        }

        mergeCard(map)
    }

    // The names under which AllBmBeanCardActivity sets the flag and reads the list and its events.
    @JvmName("setFlagValue")
    fun setFlag(flag: String?) {
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    fun cardList() = cardList as LiveData<MutableList<BmCardBean>?>

    fun currentPage() = pageNum
    fun mergeCardSuccess() = mergeResult
    fun loadMoreEndEvent() = noMoreEvent
    fun loadMoreFailEvent() = loadFailEvent
    fun noDataEvent() = emptyEvent

    @Suppress("UNCHECKED_CAST")
    fun errorEvent() = toastMessage as LiveData<String>

    fun selectedRelationIds() = selectedCardIds

    companion object {
        /**
         * Sent as pageSize on every list request.
         */
        private const val PAGE_SIZE = 10
        /**
         * refresh resets pageNum to this value, and replies for this page take the first-page
         * path.
         */
        private const val DEFAULT_PAGE = 1
    }

}
