/*
 * Loads a paged game list, either the user's games or keyword search results, and filters each
 * page locally. Picker callbacks set gameStatus, recycle or sortField, clear the keyword and call
 * refresh(). fetchPage then reads those fields to build the request. An empty keyword selects
 * repo.fetchMyGameList with sort, status and recycle parameters. A non-empty keyword selects
 * repo.searchGame with only the keyword. Every result passes through filterGames, whose rule
 * depends on recycleMode. applyRecycleMode should run before loading, because it sets recycleMode,
 * section visibility and showAll.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.common.util.AppBrand
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.config.callback.ResultCallback
import app.common.ui.dialog.PickerDialog
import app.common.widget.MessageDialog
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

open class AddGameViewModel : BasePageLoadViewModel<GameEntity>() {

    /**
     * Index into recoveryChoices; 0 maps to recycle=1 and 1 to recycle=0.
     */
    private var recoveryIndex = 0
    /**
     * Sent with every page. Only applyRecycleMode(false) sets it to true, and nothing in this
     * class sets it back to false.
     */
    var showAll = false
    /**
     * Read from outside but only set through applyRecycleMode. It drives filterGames, the rule
     * dialog text and whether "recycle" is sent.
     */
    var recycleMode = false
        private set

    private var typeIndex = 0
    private var statusIndex = 0
    val repo = AccountTransactionRepo.getInstance()

    /**
     * The resources?. calls mean these arrays may be null; every later use goes through ?. so
     * labels become null instead of throwing.
     */
    private val statusChoices = application.resources?.getStringArray(R.array.add_game_status_choice)
    private val recoveryChoices = application.resources?.getStringArray(R.array.add_recovery_choice)

    private val typeChoices = application.resources
            ?.getStringArray(R.array.add_game_choice)

    /**
     * Stays GONE until applyRecycleMode(false) makes it VISIBLE.
     */
    var sectionVisibility = ObservableInt(View.GONE)
    val typeText = ObservableField(typeChoices?.get(0))
    val statusText = ObservableField(statusChoices?.get(0))
    val recoveryText = ObservableField(recoveryChoices?.get(0))
    /**
     * Empty or null selects the list request in fetchPage; any text selects the search request.
     */
    var keyword = MutableLiveData<String>()

    /**
     * Defaults match picker index 0 of each choice list: type 0, status 0 giving gameStatus 2,
     * recovery 0 giving recycle 1.
     */
    var sortField = "tgu.total_recharge"
    var gameStatus = 2
    var recycle = 1

    /**
     * One match anywhere in the keyword is enough for validateKeyword to block the load.
     */
    private val emojiPattern = Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    /**
     * An empty keyword skips the check and refreshes straight away. A match shows a toast and
     * returns without refreshing.
     */
    fun validateKeyword() {
        if (!TextUtils.isEmpty(keyword.value)) {
            val emoji = emojiPattern.matcher(keyword.value ?: "")
            if (emoji.find()) {
                ToastUtils.showResourceShort(application, R.string.emoji_is_search)
                return
            }
        }

        refresh()
    }

    fun onSearchClick(view: View) {
        // Spaces are removed only for this check, so "   " counts as empty. A keyword that passes
        // is still sent with its spaces.
        if (keyword.value?.replace(" ", "").isNullOrEmpty()) {
            ToastUtils.showShort(view.context, application.getString(R.string.str_please_enter_keyword))
            return
        }

        validateKeyword()
    }

    fun onStatusClick(view: View) {
        PickerDialog.showPicker(
                view,
                view.context,
                statusChoices,
                statusIndex,
                object : ResultCallback<Int> {
                    override fun onResult(data: Int?) {
                        // A new selection clears the keyword so the next fetchPage takes the list
                        // path, where gameStatus is used.
                        if (statusIndex != data) {
                            statusIndex = data!!
                            statusText.set(statusChoices?.get(statusIndex))
                            keyword.value = ""

                            // Example: choosing the second row (index 1) sends gameStatus=0.
                            when (statusIndex) {
                                0 -> gameStatus = 2
                                1 -> gameStatus = 0
                                2 -> gameStatus = 1
                            }

                            refresh()
                        }
                    }
                })
    }

    fun onRecoveryClick(view: View) {
        PickerDialog.showPicker(
                view,
                view.context,
                recoveryChoices,
                recoveryIndex,
                object : ResultCallback<Int> {
                    override fun onResult(data: Int?) {
                        if (recoveryIndex != data) {
                            recoveryIndex = data!!
                            recoveryText.set(recoveryChoices?.get(recoveryIndex))
                            keyword.value = ""

                            // In recycle mode fetchPage does not send recycle, so this choice has
                            // no effect on the request there.
                            when (recoveryIndex) {
                                0 -> recycle = 1
                                1 -> recycle = 0
                            }

                            refresh()
                        }
                    }
                })
    }

    fun onClearClick(view: View) {
        // Only clears the text; no reload is started.
        keyword.value = ""
    }

    fun onRuleClick(view: View) {
        MessageDialog.create(view.context)
                .setCancelable(false)
                .setTitle(view.context.getString(R.string.warm_prompt))
                .setMessage(if (recycleMode) {
                    view.context.getString(R.string.at_reminder)
                } else {
                    view.context.getString(R.string.at_trumap_reminder, AppBrand.getAppName(view.context))
                })
                .setPositiveButton(application.getString(R.string.str_i_know))
                .show()
    }

    /**
     * A null list gives an empty result, and null entries are never added. Recycle mode keeps only
     * entries with state 2 and showHide 1. Otherwise only bindGameId == 0 is dropped, so a null
     * bindGameId is kept. Example: bindGameId values [0, 5, null] keep the last two.
     */
    private fun filterGames(games: List<GameEntity?>?): List<GameEntity> {
        val list = mutableListOf<GameEntity>()

        val size = games?.size ?: 0
        for (i in 0 until size) {
            if (recycleMode) {
                if (games?.get(i)?.state == 2 && games?.get(i)?.showHide == 1) {
                    games?.get(i)?.let {
                        list.add(it)
                    }
                }
            } else {
                if (games?.get(i)?.bindGameId == 0) {
                    continue
                }
                games?.get(i)?.let {
                    list.add(it)
                }
            }
        }

        return list
    }

    /**
     * 回收模式时隐藏，否则显示并设置 showAll
     */
    fun applyRecycleMode(recycleMode: Boolean) {
        this.recycleMode = recycleMode

        val visibility = if (recycleMode) {
            View.GONE
        } else {
            // showAll is set only on this branch and is left as is when switching to recycle mode.
            showAll = true
            View.VISIBLE
        }

        sectionVisibility.set(visibility)
    }

    /**
     * A true flag uses showPickerAlt; false or null uses showPicker. Both use the same callback.
     */
    fun onTypeClick(view: View, isFromCollectionGame: Boolean?) {
        val callback = object : ResultCallback<Int> {
            override fun onResult(data: Int?) {
                data?.let {
                    // A null selection, or the index already chosen, ends onResult with no change.
                    if (typeIndex == data)
                        return

                    typeIndex = data
                    typeText.set(typeChoices?.get(data))
                    keyword.value = ""

                    // Index 0 sorts by total recharge and index 1 by last login time; any other
                    // index keeps the previous sortField.
                    when (data) {
                        0 -> sortField = "tgu.total_recharge"
                        1 -> sortField = "tgu.last_login_time"
                    }

                    refresh()
                }
            }
        }
        if (isFromCollectionGame == true) {
            PickerDialog.showPickerAlt(view, view.context, typeChoices, typeIndex, callback)
        } else {
            PickerDialog.showPicker(view, view.context, typeChoices, typeIndex, callback)
        }
    }

    override suspend fun fetchPage(): Flow<List<GameEntity>> {
        // The object map lets paging, Boolean and Int values go in without converting them to
        // strings.
        val map = CommonParams.getObjectParams(application)

        map["pageNum"] = page
        map["pageSize"] = 10
        map["showAll"] = showAll

        // Sort order is always "desc" on the list path. The search path sends only searchKeyword
        // besides paging and showAll.
        val result = if (TextUtils.isEmpty(keyword.value)) {
            map["sortList[0].field"] = sortField
            map["sortList[0].orderBy"] = "desc"
            map["gameStatus"] = gameStatus

            if (!recycleMode) {
                map["recycle"] = recycle
            }

            repo.fetchMyGameList(map)
        } else {
            map["searchKeyword"] = keyword.value ?: ""

            repo.searchGame(map)
        }

        // Each emission from the repository flow is replaced by its filtered list.
        return result.transform { emit(filterGames(it)) }
    }

}
