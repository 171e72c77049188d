package app.core.base.user.account

import app.util.UserStatsReporter

/**
 * The account record of the last sign-in on this device, under the name the sign-in screens and
 * the login service use; UserStatsReporter keeps it.
 */
object AccountUtils {

    @JvmStatic
    fun query(): UserStatsReporter.UserStats = UserStatsReporter.query()

    @JvmStatic
    fun save(username: String?, password: String?, device: String?, client: String?, token: String?, landingTime: String?, expires: String?) =
        UserStatsReporter.save(username, password, device, client, token, landingTime, expires)

    @JvmStatic
    fun saveAccount(username: String?, password: String?, channel: String?, version: Any?, token: String?, landingTime: String?, expires: String?) =
        UserStatsReporter.save(username, password, channel, version?.toString(), token, landingTime, expires)
}
