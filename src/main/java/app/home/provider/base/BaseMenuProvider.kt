package app.home.provider.base

import android.app.Activity
import app.common.util.PermissionHelper
import app.dialog2.GuideManager
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The base of the home menu rows: shows their newbie guide, the MOD entries' page first and the
 * BT entries' page after it, once (the NEWBIE_GUIDE flag is granted when it has been shown).
 */
abstract class BaseMenuProvider<T> : BaseItemProvider<T>() {

    protected fun showNewbieGuide(manager: GuideManager, managerBT: GuideManager) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing || PermissionHelper.isGranted(activity, PermissionHelper.NEWBIE_GUIDE)) return
        if (manager.isEmpty() && managerBT.isEmpty()) return
        PermissionHelper.grant(activity, PermissionHelper.NEWBIE_GUIDE)
        manager.show(activity) {
            if (!activity.isFinishing) managerBT.show(activity)
        }
    }
}
