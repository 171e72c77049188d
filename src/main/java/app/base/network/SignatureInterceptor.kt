package app.base.network

import app.common.util.Md5Util
import app.config3.EnvManager
import app.prefs.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request to the app's servers: the headers AccessId, AccessToken (the signed-in
 * user's token), AccessTime and AccessSign, the MD5 of the MD5 of "bamen" + id + ":" + path +
 * ":" + time, followed by the secret (ACCESS_ID and ACCESS_SECRET of the settings).
 */
class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val time = (System.currentTimeMillis() / 1000).toString()
        val accessId = EnvManager.getValue("ACCESS_ID")
        val path = request.url.encodedPath
        val sign = Md5Util.md5(Md5Util.md5("bamen$accessId:$path:$time") + EnvManager.getValue("ACCESS_SECRET"))
        val signed = request.newBuilder()
            .header("AccessId", accessId)
            .header("AccessToken", UserManager.getInstance().token ?: "")
            .header("AccessTime", time)
            .header("AccessSign", sign)
            .build()
        return chain.proceed(signed)
    }
}
