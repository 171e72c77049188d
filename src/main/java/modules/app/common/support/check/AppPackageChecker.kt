package modules.app.common.support.check

import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Checks of the screens' data under the names these screens use: check, isEmpty, isHidden,
 * isIntercepted and compatHuaweiAppPackage answer true for a value that holds nothing (see
 * [AppCheckHelpers.empty]), isNotEmpty for one that holds something.
 */
@OptIn(ExperimentalContracts::class)
object AppPackageChecker {

    @JvmStatic
    fun isEmpty(value: Any?): Boolean {
        contract { returns(false) implies (value != null) }
        return AppCheckHelpers.empty(value)
    }

    @JvmStatic
    fun check(value: Any?): Boolean {
        contract { returns(false) implies (value != null) }
        return AppCheckHelpers.empty(value)
    }

    @JvmStatic
    fun isHidden(value: Any?): Boolean {
        contract { returns(false) implies (value != null) }
        return AppCheckHelpers.empty(value)
    }

    @JvmStatic
    fun isIntercepted(value: Any?): Boolean {
        contract { returns(false) implies (value != null) }
        return AppCheckHelpers.empty(value)
    }

    @JvmStatic
    fun compatHuaweiAppPackage(value: Any?): Boolean {
        contract { returns(false) implies (value != null) }
        return AppCheckHelpers.empty(value)
    }

    @JvmStatic
    fun isNotEmpty(value: Any?): Boolean {
        contract { returns(true) implies (value != null) }
        return !AppCheckHelpers.empty(value)
    }

    /** Whether the saved account is the one signed in now (it can't be removed then). */
    @JvmStatic
    fun isAccountInUse(user: SimpleUser?): Boolean {
        val current = UserManager.getInstance()
        return user != null && current.isLogin() && user.username == current.username
    }
}
