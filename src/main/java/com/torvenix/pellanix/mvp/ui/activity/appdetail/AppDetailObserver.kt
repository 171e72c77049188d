/*
 * Reacts to each game-detail result by filling the detail screen or picking a status page, and
 * every branch ends by refreshing the download state. The load service is first marked successful,
 * so any status page shown later replaces it. A response with app info is either bound and cached
 * by app id, or has its info swapped for the copy the activity already holds. When no info
 * arrives, the held copy is reused if present; otherwise the status code and network availability
 * choose the status page.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.prefs.ApiRequests
import app.common.base.utils.page.EmptyPageHelper
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class AppDetailObserver(private val vm: AppDetailVM, private val activity: BmAppDetailActivity) :
    Observer<GameInfoEntity?> {
    override fun onChanged(gameInfoEntity: GameInfoEntity?) {
        val loadService = activity.getLoadService()
        loadService?.showSuccess()
        if (gameInfoEntity != null) {
            val appInfoEntity = gameInfoEntity.appInfo
            if (appInfoEntity != null) {
                // An entry with no app but a nonzero result version keeps the previously held
                // info. For example, resultVersion 5 with app null reuses the activity's copy,
                // while resultVersion 0 with app null goes to the else branch and is stored and
                // cached.
                if (appInfoEntity.app == null && appInfoEntity.resultVersion != 0L) {
                    gameInfoEntity.appInfo = activity.getAppInfoEntity()
                    activity.bindGameInfo(gameInfoEntity)
                } else {
                    // Stored before binding so that a later null result can rebind this same info;
                    // the cache key is the app id as a string.
                    activity.setAppInfoEntity(appInfoEntity)
                    activity.bindGameInfo(gameInfoEntity)
                    ApiRequests.getInstance(activity).cacheDetailsForId(
                        activity.getAppId().toString(),
                        appInfoEntity
                    )
                }
            } else {
                // A response without app info whose status matches this code gets status page 3;
                // any other status falls through to the network check.
                if (!TextUtils.isEmpty(gameInfoEntity.status) && TextUtils.equals(
                        "20401010",
                        gameInfoEntity.status
                    )
                ) {
                    EmptyPageHelper.showStatusPage(
                        activity,
                        activity.getLoadService(),
                        3,
                        true
                    )
                } else {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        EmptyPageHelper.showStatusPage(
                            activity,
                            activity.getLoadService(),
                            2,
                            true
                        )
                    } else {
                        EmptyPageHelper.showStatusPage(
                            activity,
                            activity.getLoadService(),
                            1,
                            true
                        )
                    }
                }
            }
        } else {
            // With no response at all, the held info is wrapped in a new entity with its other two
            // fields null, so the screen still shows it.
            if (activity.getAppInfoEntity() != null) {
                activity.bindGameInfo(
                    GameInfoEntity(
                        activity.getAppInfoEntity(),
                        null,
                        null
                    )
                )
            } else {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    EmptyPageHelper.showStatusPage(
                        activity,
                        activity.getLoadService(),
                        2,
                        true
                    )
                } else {
                    EmptyPageHelper.showStatusPage(
                        activity,
                        activity.getLoadService(),
                        1,
                        true
                    )
                }
            }
        }
        activity.initDownloadStatus()
    }
}
