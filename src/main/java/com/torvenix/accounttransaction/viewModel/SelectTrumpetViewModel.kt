/*
 * Loads trumpet entries for one game, ten per page, through the list base class's fetchPage hook.
 * gameId must be set before fetching, and the token is read anew on each fetch.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import app.core.base.common.data.MenuStateHolder
import app.common.util.CommonParams
import app.prefs.UserManager
import com.torvenix.accounttransaction.bean.TrumpetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelectTrumpetViewModel : BaseListViewModel<TrumpetEntity>() {

    var isSelected: Boolean = false

    var gameId: String = ""

    override suspend fun fetchPage(): Flow<List<TrumpetEntity>?> {
        // Without a game there is nothing to load
        if (TextUtils.isEmpty(gameId)) {
            // An empty flow emits nothing, so this call delivers no list at all rather than an
            // empty one.
            return flow { }
        }

        // Uses the ACCOUNT_TOKEN value unless it is null or empty, and only then falls back to
        // UserManager's token.
        val token = if(TextUtils.isEmpty(MenuStateHolder.Key.ACCOUNT_TOKEN.getValue())) UserManager.getToken()
            else MenuStateHolder.Key.ACCOUNT_TOKEN.getValue()

        return repo.selectTrumpet(
            CommonParams.getPublicParams(application).apply {
                this["pageNum"] = pageNum
                this["pageSize"] = 10
                this["token"] = token ?: ""
                this["gameId"] = gameId
            }
        )
    }
}
