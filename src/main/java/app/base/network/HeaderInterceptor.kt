package app.base.network

import app.common.util.AppInfoUtils2
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's own headers to every request: the package, version code, channel and device id
 * of this install, and the platform.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val context = BaseApplication.getAppContext()
        val request = chain.request().newBuilder()
            .header("packageName", AppInfoUtils2.getPackageName(context))
            .header("versionCode", AppInfoUtils2.getVersionCode(context).toString())
            .header("channel", AppInfoUtils2.getChannel(context))
            .header("deviceId", UserManager.getDeviceId() ?: "")
            .header("platform", "android")
            .build()
        return chain.proceed(request)
    }
}
