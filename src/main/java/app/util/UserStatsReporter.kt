package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The record of the last account that signed in on this device (user name, password, device,
 * channel or version, token, sign-in time and token lifetime), kept in SharedPreferences, and the
 * count of the app's starts.
 */
object UserStatsReporter {

    private var prefs: SharedPreferences? = null

    /** One account record. */
    class UserStats(
        val username: String?,
        val password: String?,
        val device: String?,
        val client: String?,
        val token: String?,
        val landingTime: String?,
        val expires: String?
    )

    @JvmStatic
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("user_stats", Context.MODE_PRIVATE)
    }

    /** Keeps the account record (a later one replaces it). */
    @JvmStatic
    fun save(username: String?, password: String?, device: String?, client: String?, token: String?, landingTime: String?, expires: String?) {
        prefs?.edit()
            ?.putString("username", username)
            ?.putString("password", password)
            ?.putString("device", device)
            ?.putString("client", client)
            ?.putString("token", token)
            ?.putString("landingTime", landingTime)
            ?.putString("expires", expires)
            ?.apply()
    }

    @JvmStatic
    fun report(username: String?, password: String?, client: String?, version: String?, token: String?, landingTime: String?, expires: String?) =
        save(username, password, client, version, token, landingTime, expires)

    @JvmStatic
    fun reportLogin(username: String?, password: String?, device: String?, channel: String?, token: String?, landingTime: String?, expires: String?) =
        save(username, password, device, channel, token, landingTime, expires)

    /** The account record (empty fields when there is none). */
    @JvmStatic
    fun query(): UserStats {
        val p = prefs
        return UserStats(
            p?.getString("username", "") ?: "", p?.getString("password", "") ?: "",
            p?.getString("device", "") ?: "", p?.getString("client", "") ?: "",
            p?.getString("token", "") ?: "", p?.getString("landingTime", "") ?: "",
            p?.getString("expires", "") ?: ""
        )
    }

    /** Counts a start of the app. */
    @JvmStatic
    fun report() {
        val p = prefs ?: return
        p.edit().putInt("starts", p.getInt("starts", 0) + 1).apply()
    }

    /** How many times the app has started. */
    @JvmStatic
    fun starts(): Int = prefs?.getInt("starts", 0) ?: 0
}
