/*
 * Pages the treasure list from the repo and lets the user switch between two list kinds through a
 * single-choice dialog. Picking a new kind updates the title, changes the type sent with each page
 * request and reloads through refresh(). The dialog's selected index and the request type stay in
 * step through showChoiceDialog.
 */
package com.torvenix.accounttransaction.viewModel

import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableField

import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.accounttransaction.R

import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.constants.AppConstants
import app.config.callback.ResultCallback
import lib.app.ui.dialog.DialogUtils

class TreasureListViewModel : BaseListViewModel<TakeTreasureBean>() {
    /**
     * Index into choices of the selected option; 0 at start, which matches type 1.
     */
    private var choice = 0
    /**
     * Request type derived from choice: index 0 gives 1 and index 1 gives 2. fetchPage sends only
     * type 2, so with type 1 the parameter is left out.
     */
    private var type = 1

    val title = ObservableField(context.getString(R.string.new_take_treasure_str))

    val headerModel = TreasureHeaderModel()

    private val choices: Array<String> = resources.getStringArray(R.array.treasure_str_choice)

    override suspend fun fetchPage(): Flow<List<TakeTreasureBean>?> {
        val params = CommonParams.stringParams(context)
        params["pageNum"] = pageNum.toString()
        if (type == 2) {
            params["type"] = type.toString()
        }

        return repo.getTreasureList(params)
    }

    fun openTreasureRules(view: View){
        RouteNavigator.navigate(Bundle().apply {
            putString("url", AppConstants.TREASURE_RULES_URL)
            putString("title", "夺宝规则")
        }, "/webModule/WebViewActivity")
    }

    fun showChoiceDialog(view: View){
        DialogUtils.showSingleChoice(view, view.context, choices,choice,object : ResultCallback<Int> {
            override fun onResult(result: Int?) {
                // Picking the option already selected does nothing. Otherwise choice, title and
                // type all change before refresh() reloads; for example, picking index 1 sets type
                // 2, so the next fetchPage adds type=2. An index other than 0 or 1 changes the
                // title but keeps the previous type.
                if (choice != result) {
                    choice = result!!
                    title.set(choices[result])
                    when (result) {
                        0 -> type = 1
                        1 -> type = 2
                    }
                    refresh()
                }
            }
        })
    }
}
