package app.shared.core.base.utils

import android.content.Context
import app.common.util.PermissionHelper

/**
 * One-time flags, such as a guide that has been shown (under its label), kept with the app's other
 * one-time flags in PermissionHelper.
 */
object PreferenceFlags {

    /** The "mine" page's menu guide, under its label. */
    const val MINE_GUIDE = "mine_page"

    @JvmStatic
    fun isSet(context: Context?, key: String): Boolean = PermissionHelper.isGranted(context, key)

    @JvmStatic
    fun set(context: Context?, key: String) = PermissionHelper.grant(context, key)
}
