package com.torvenix.pellanix.download.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * 网络状态工具: reads the active network of the running application. The companion's functions
 * are the several names under which the callers ask the same three questions (connected, Wi-Fi,
 * mobile data); [instance] and [INSTANCE] hand out the companion itself.
 */
class BmNetWorkUtils private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        val instance: Companion
            get() = this

        private fun activeNetwork(): NetworkInfo? {
            val manager = BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo
        }

        /** True when there is an active network and it is connected. */
        @JvmStatic
        fun isNetworkAvailable(): Boolean = activeNetwork()?.isConnected == true

        val isNetworkAvailable: Boolean
            @JvmName("networkAvailableValue") get() = isNetworkAvailable()

        @JvmStatic
        fun isNetworkConnected(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isConnected(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun hasNetwork(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isNetAvailable(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isNetConnected(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isNetWorkAvailable(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isNetWorkConnected(): Boolean = isNetworkAvailable()

        /** True when the active network is connected Wi-Fi. */
        @JvmStatic
        fun isWifiConnected(): Boolean {
            val info = activeNetwork()
            return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }

        @JvmStatic
        fun isWifi(): Boolean = isWifiConnected()

        @JvmStatic
        fun isWIFI(): Boolean = isWifiConnected()

        /** True when the active network is connected mobile data. */
        @JvmStatic
        fun isMobileNetwork(): Boolean {
            val info = activeNetwork()
            return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
        }

        @JvmStatic
        fun isNetTypeIsCellular(): Boolean = isMobileNetwork()
    }
}
