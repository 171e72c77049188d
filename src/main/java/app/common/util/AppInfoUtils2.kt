/*
 * Reads the app's identity from the package manager and the manifest's meta-data. A null context
 * or a failed package-manager read gives a default (empty text, 0 or the channel "official")
 * instead of throwing. Channel and version code join into the statistics number, which the
 * statistics point, app info and event prefix build on. Most other names are aliases that call one
 * of these readers.
 */
package app.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.prefs.UserManager

/**
 * The app's own package, version, channel and statistics ids. The channel comes from the
 * manifest's meta-data CHANNEL (else "official"); the statistics number is channel and version.
 */
object AppInfoUtils2 {

    /**
     * Used whenever CHANNEL can't be read, so the statistics number then starts with "official_".
     */
    private const val DEFAULT_CHANNEL = "official"

    /**
     * Null for a null context, a missing key or any package-manager exception; a number put in the
     * manifest comes back as its text through toString.
     */
    private fun metaData(context: Context?, key: String): String? {
        if (context == null) return null
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getPackageName(context: Context?): String = context?.packageName ?: ""

    @JvmStatic
    fun getVersionName(context: Context?): String {
        // A null versionName and any lookup failure both give empty text.
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getVersionCode(context: Context?): Int {
        if (context == null) return 0
        return try {
            // The int versionCode; a failed lookup gives 0.
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * versionCode, getVersionNumber and getAppVersion all return getVersionCode, while getVersion
     * returns the version name, not the code.
     */
    @JvmStatic
    fun versionCode(context: Context?): Int = getVersionCode(context)

    @JvmStatic
    fun getVersionNumber(context: Context?): Int = getVersionCode(context)

    @JvmStatic
    fun getAppVersion(context: Context?): Int = getVersionCode(context)

    @JvmStatic
    fun getVersion(context: Context?): String = getVersionName(context)

    /**
     * No CHANNEL meta-data gives "official".
     */
    @JvmStatic
    fun getChannel(context: Context?): String = metaData(context, "CHANNEL") ?: DEFAULT_CHANNEL

    /**
     * getChannelId and getChannelNumber return the channel text itself.
     */
    @JvmStatic
    fun getChannelId(context: Context?): String = getChannel(context)

    @JvmStatic
    fun getChannelNumber(context: Context?): String = getChannel(context)

    /** The statistics number: channel and version code, e.g. "official_312". */
    @JvmStatic
    fun getStatisticsNo(context: Context?): String = getChannel(context) + "_" + getVersionCode(context)

    /**
     * Same text as getStatisticsNo.
     */
    @JvmStatic
    fun getAppInfo(context: Context?): String = getStatisticsNo(context)

    /**
     * STATISTICS_POINT meta-data when present, else the statistics number.
     */
    @JvmStatic
    fun getStatisticsPoint(context: Context?): String = metaData(context, "STATISTICS_POINT") ?: getStatisticsNo(context)

    /**
     * Empty text when the manifest has no TD_APP_ID.
     */
    @JvmStatic
    fun getTdKey(context: Context?): String = metaData(context, "TD_APP_ID") ?: ""

    /** Prefix of the event names this build reports, e.g. "official_". */
    @JvmStatic
    fun getEventPrefix(context: Context?): String = getChannel(context) + "_"

    /**
     * Build.MODEL, or empty text if it is null.
     */
    @JvmStatic
    fun getDeviceModel(context: Context?): String = Build.MODEL ?: ""

    /**
     * UserManager's stored device id, empty when it has none.
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String = UserManager.instance.getDeviceId() ?: ""

    /** The client of an account record: channel and version name. */
    @JvmStatic
    fun getClientInfo(context: Context?): String = getChannel(context)

    /**
     * The version code as text, e.g. "312".
     */
    @JvmStatic
    fun getClientExtra(context: Context?): String = getVersionCode(context).toString()
}
