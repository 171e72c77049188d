package framework.app.common.config.check

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Whether a game's record can head its screens: it is there with the game's app part.
 */
@OptIn(ExperimentalContracts::class)
object AppInfoChecker {

    @JvmStatic
    fun isAppInfoValid(appInfo: AppInfoEntity?): Boolean {
        contract { returns(true) implies (appInfo != null) }
        return appInfo?.app != null
    }
}
