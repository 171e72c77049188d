/*
 * One row of the recent-play list: the game's id, name and icon, plus its app entity and corner
 * marks; only gameId is non-null.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import java.io.Serializable

/**
 * A game the user played lately.
 */
class RecentPlayBean : Serializable {
    var gameId: Long = 0
    var gameName: String? = null
    var icon: String? = null
    var app: AppEntity? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
}
