package app.shared.base.data.prefs

import android.content.Context

/**
 * The download network setting: whether downloads may only use Wi-Fi (off until the user turns it
 * on), kept in the app's preferences.
 */
object NetworkSettings {
    private const val PREFS = "download_network_settings"
    private const val KEY_WIFI_ONLY = "wifi_only"

    @JvmStatic
    fun isWifiOnly(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_WIFI_ONLY, false)

    @JvmStatic
    fun setWifiOnly(context: Context, wifiOnly: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_WIFI_ONLY, wifiOnly).apply()
    }
}
