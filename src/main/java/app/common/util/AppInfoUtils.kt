/*
 * Forwards to AppInfoUtils2, so the same null-context defaults apply; getAppLabel alone reads the
 * label itself. The four package-name methods give one answer, as do getVersionCode and
 * getAppVersion.
 */
package app.common.util

import android.content.Context

/**
 * The app's package and version under the names some callers use; it hands on to [AppInfoUtils2].
 * info and instance are the companion itself.
 */
class AppInfoUtils private constructor() {

    /**
     * Every method is static on the companion; info and instance point back at it, so callers can
     * also go through a field.
     */
    companion object {
        @JvmField
        val info: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmStatic
        fun getPackageName(context: Context?): String = AppInfoUtils2.getPackageName(context)

        @JvmStatic
        fun getAppPackageName(context: Context?): String = AppInfoUtils2.getPackageName(context)

        @JvmStatic
        fun packageName(context: Context?): String = AppInfoUtils2.getPackageName(context)

        @JvmStatic
        fun getInstalledPackageName(context: Context?): String = AppInfoUtils2.getPackageName(context)

        @JvmStatic
        fun getVersionName(context: Context?): String = AppInfoUtils2.getVersionName(context)

        @JvmStatic
        fun getVersionCode(context: Context?): Int = AppInfoUtils2.getVersionCode(context)

        @JvmStatic
        fun getAppVersion(context: Context?): Int = AppInfoUtils2.getVersionCode(context)

        /**
         * The manifest's CHANNEL meta-data, or "official"; isMarketVersion is true when that text
         * contains "market".
         */
        @JvmStatic
        fun getChannel(context: Context?): String = AppInfoUtils2.getChannel(context)

        @JvmStatic
        fun getStatisticsNo(deviceId: String?): String =
            AppInfoUtils2.getStatisticsNo(com.torvenix.pellanix.basecommons.base.BaseApplication.getAppContext())

        @JvmStatic
        fun getStatisticsNo(context: Context?): String = AppInfoUtils2.getStatisticsNo(context)

        /**
         * Empty text for a null context; otherwise the application's label as the package manager
         * loads it.
         */
        @JvmStatic
        fun getAppLabel(context: Context?): String =
            context?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: ""

        /** Whether this build is the app-market channel. */
        @JvmStatic
        fun isMarketVersion(context: Context?): Boolean = AppInfoUtils2.getChannel(context).contains("market")
    }
}
