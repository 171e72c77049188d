package app.common.util

import android.content.Context

/**
 * One-time flags of the app kept in its preferences: a flag is granted once the thing it names
 * has been done (NEWBIE_GUIDE: the home menu's newbie guide has been shown).
 */
object PermissionHelper {

    const val NEWBIE_GUIDE = "newbie_guide"

    private const val PREFS = "permission_helper"

    @JvmStatic
    fun isGranted(context: Context?, key: String): Boolean =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getBoolean(key, false) ?: false

    @JvmStatic
    fun grant(context: Context?, key: String) {
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, true)?.apply()
    }
}
