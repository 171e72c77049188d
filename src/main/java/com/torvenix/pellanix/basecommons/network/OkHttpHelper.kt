package com.torvenix.pellanix.basecommons.network

import app.base.network.HeaderInterceptor
import app.base.network.SignatureInterceptor
import app.core.base.common.config.DefaultTabs
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttp client of the Java-style Retrofit APIs: signed requests with the app's headers,
 * under the same timeouts as RetrofitFactory's clients.
 */
object OkHttpHelper {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(DefaultTabs.getTimeout().toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(DefaultTabs.getTimeout().toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    @JvmStatic
    fun getBamenClient(): OkHttpClient = client
}
