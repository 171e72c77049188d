package app.main.core.account.login.ui

import android.app.Dialog
import android.content.Context
import app.forum.callback.ResultCallback
import app.forum.network.PermissionRequests
import app.main.core.user.login.contract.LoginActions
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo

/**
 * The wait after a sign-in: [request] (or [show], as the phone sign-in calls it) loads the
 * signed-in user's permissions and hands them to [actions].
 */
class LoginProgressDialog(context: Context?, private val actions: LoginActions) : Dialog(context!!) {

    override fun show() {
        super.show()
        request()
    }

    fun request() {
        PermissionRequests.loadUserPermission(context, object : ResultCallback<UserPermissionInfo> {
            override fun onSuccess(result: UserPermissionInfo?) {
                actions.onPermissionResult(result)
            }

            override fun onFailure(message: String?) {
                actions.onRequestFailed(message)
            }
        })
    }
}
