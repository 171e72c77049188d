package app.common.base.tools.util

import android.content.Context
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * A small store of switch values that the main screen gets from the servers (its own
 * SharedPreferences file, apart from PrefsCache).
 */
object DensityUtil2 {

    private fun prefs() = BaseApplication.getAppContext().getSharedPreferences("switch_values", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String?, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String?): String = prefs().getString(key, "") ?: ""
}
