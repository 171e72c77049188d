/*
 * Builds the paged request for a transaction list from filter state that the UI handlers change.
 * The filter state is game id, the "sale"/"clinch" list type, the sort field and order, keyword
 * and tag. Click handlers and picker callbacks update that state and the bound label, colour and
 * LiveData fields, then call refresh(). fetchPage reads the state and passes it to
 * repo.getTransactionList. onSortClick and applySort are paired: the first publishes the current
 * sort as a SortDialogFragment type through sortIndex, and the second turns a chosen type back
 * into field and order.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.config.callback.ResultCallback
import app.common.ui.dialog.PickerDialog
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.ui.fragment.SortDialogFragment
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.Flow

class AccountTransactionListViewModel : BaseListViewModel<AtHomeBean>() {

    /**
     * 0 means "no game filter": fetchPage sends gameId only when it is non-zero, and onResetClick
     * puts it back to 0.
     */
    var gameId = 0
    /**
     * Index into choices that matches typeText; only indices 0 and 1 change filterType.
     */
    private var choiceIndex = 0
    /**
     * These field and order values go out as sortList[0].field and sortList[0].orderBy, and
     * onSortClick compares against them to recognise the current sort.
     */
    private val sortRecommend = "tgus.recommendCount"
    private val sortPrice = "price"
    private val orderDesc = "desc"
    private val orderAsc = "asc"
    /**
     * Both empty means default sorting; fetchPage leaves empty values out of the request.
     */
    private var orderBy = ""
    private var sortField = ""
    /**
     * Passed as the first argument to getTransactionList; onTypeClick switches it between "sale"
     * and "clinch".
     */
    var filterType = "sale"
    private var choices: Array<String> = resources.getStringArray(R.array.str_choice)

    val typeText = ObservableField(resources.getString(R.string.new_sell))
    val sortText = ObservableField(resources.getString(R.string.sort_default))
    /**
     * Grey while the default sort is active, main colour for any explicit sort (set in applySort).
     */
    val sortColor = ObservableField(ContextCompat.getColor(application, R.color.color_909090))
    /**
     * Has no value until onSortClick runs; each click posts the type matching the current
     * sortField/orderBy.
     */
    val sortIndex = MutableLiveData<Int>()
    val gameSelected = MutableLiveData(false)
    val gameText = MutableLiveData(application.getString(R.string.game_choice))

    /** The search of the trade list (SearchEvent): its keyword and tag go with each page asked for. */
    private val keyword = MutableLiveData<String?>()
    private val searchChanged = MutableLiveData<Boolean>()
    /**
     * Sent as "tag" only when non-empty.
     */
    private var tag: String? = null

    /**
     * Returns the LiveData itself, so callers observe or set it directly.
     */
    fun searchKeyword() = keyword

    fun searchChanged() = searchChanged

    fun updateTag(tag: String?) {
        this.tag = tag
    }

    fun onGameClick(view: View) {
        EventReporter.tracker.trackEvent(view.context, "交易页", "游戏筛选")
        view.context.startActivity(Intent(view.context, GameSearchActivity::class.java))
    }

    fun onSortClick(view: View) {
        EventReporter.tracker.trackEvent(view.context, "交易页", "排序")

        // Example: sortField "price" with orderBy "asc" gives TYPE_PRICE_ASCENDING. "price" with
        // "desc" gives TYPE_PRICE_DESCENDING. An empty sortField gives TYPE_DEFAULT.
        val index = when {
            sortRecommend == sortField -> SortDialogFragment.TYPE_PRAISE_FIRST
            sortPrice == sortField -> if (orderAsc == orderBy) SortDialogFragment.TYPE_PRICE_ASCENDING else SortDialogFragment.TYPE_PRICE_DESCENDING
            else -> SortDialogFragment.TYPE_DEFAULT
        }
        sortIndex.value = index
    }


    fun onTypeClick(view: View) {
        PickerDialog.showPickerAlt(
                view,
                view.context,
                choices,
                choiceIndex,
                object : ResultCallback<Int> {
                    override fun onResult(data: Int?) {
                        // Picking the row already selected does nothing, so no extra refresh
                        // happens.
                        if (choiceIndex != data) {
                            choiceIndex = data!!
                            typeText.set(choices[data])

                            when (data) {
                                0 -> {
                                    EventReporter.tracker.trackEvent(view.context, "交易页", "最新出售")
                                    filterType = "sale"
                                }
                                1 -> {
                                    EventReporter.tracker.trackEvent(view.context, "交易页", "最新成交")
                                    filterType = "clinch"
                                }
                            }

                            refresh()
                        }
                    }
                })
    }

    /**
     * Each branch sets field, order, label and colour together so they cannot disagree. Any
     * unrecognised index falls to the default branch and clears both sort values. refresh() runs
     * even when the same sort is chosen again.
     */
    fun applySort(index: Int) {
        when (index) {
            SortDialogFragment.TYPE_PRAISE_FIRST -> {
                sortField = sortRecommend
                orderBy = orderDesc
                sortText.set(resources.getString(R.string.sort_praise_first))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            SortDialogFragment.TYPE_PRICE_ASCENDING -> {
                sortField = sortPrice
                orderBy = orderAsc
                sortText.set(resources.getString(R.string.sort_price_asc))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            SortDialogFragment.TYPE_PRICE_DESCENDING -> {
                sortField = sortPrice
                orderBy = orderDesc
                sortText.set(resources.getString(R.string.sort_price_desc))
                sortColor.set(ContextCompat.getColor(application, R.color.main_color))
            }
            else -> {
                sortField = ""
                orderBy = ""
                sortText.set(resources.getString(R.string.sort_default))
                sortColor.set(ContextCompat.getColor(application, R.color.color_909090))
            }
        }
        refresh()
    }

    /**
     * Clears only the game filter; type, sort, keyword and tag are kept.
     */
    fun onResetClick(view: View) {
        gameText.value = application.getString(R.string.game_choice)
        gameSelected.value = false

        gameId = 0

        refresh()
    }

    override suspend fun fetchPage(): Flow<List<AtHomeBean>?> {
        val map = CommonParams.getStringParams(BaseApplication.instance)

        // Fixed page size of 10; pageNum comes from the base class.
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = 10.toString()
        if (gameId != 0) {
            map["gameId"] = gameId.toString()
        }
        // TextUtils.isEmpty treats null and "" alike, so unset filters are omitted rather than
        // sent blank. Example: praise-first sorting adds sortList[0].field=tgus.recommendCount and
        // sortList[0].orderBy=desc.
        if (!TextUtils.isEmpty(keyword.value)) {
            map["searchKeyword"] = keyword.value ?: ""
        }
        if (!TextUtils.isEmpty(tag)) {
            map["tag"] = tag ?: ""
        }
        if (!TextUtils.isEmpty(sortField)) {
            map["sortList[0].field"] = sortField
        }
        if (!TextUtils.isEmpty(orderBy)) {
            map["sortList[0].orderBy"] = orderBy
        }

        return repo.getTransactionList(filterType, map)
    }

}
