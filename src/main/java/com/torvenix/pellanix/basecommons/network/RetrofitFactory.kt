/*
 * Builds Retrofit instances over OkHttp clients that share one disk cache and carry timeouts,
 * signing, header and logging interceptors, and Gson conversion.
 */
package com.torvenix.pellanix.basecommons.network

import android.text.TextUtils
import app.core.base.common.config.DefaultTabs
import app.common.util.FileLogger
import app.base.network.HeaderInterceptor
import app.base.network.SignatureInterceptor
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    /**
     * Created on first use and shared by every client; 10 * 1024 * 1024 gives 10,485,760 bytes in
     * a "cache" folder under the app's cache directory.
     */
    private val sharedCache: Cache by lazy {
        Cache(File(BaseApplication.holder.getApplication().cacheDir, "cache"), 10 * 1024 * 1024.toLong())
    }

    private fun getCache(): Cache {
        return sharedCache
    }

    private fun getLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor()
    }

    private fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        // Both timeouts take DefaultTabs.getTimeout() as milliseconds; interceptors run in the
        // order added, so both loggers see the request as the signature and header interceptors
        // pass it on.
        return OkHttpClient.Builder()
                .readTimeout(DefaultTabs.getTimeout().toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(DefaultTabs.getTimeout().toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(SignatureInterceptor())
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(getLogInterceptor())
                .addInterceptor(responseLogInterceptor())
                .cache(getCache())
    }

    /**
     * OkHttp's own logger at BASIC level, writing request and response lines to the file log and
     * skipping empty messages.
     */
    private fun responseLogInterceptor(): Interceptor {
        val logInterceptor = okhttp3.logging.HttpLoggingInterceptor {
            if (!TextUtils.isEmpty(it)) {
                FileLogger.logCurrent("收到请求-->" + it)
            }
        }
        logInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BASIC
        return logInterceptor
    }

    /**
     * Each call builds a new OkHttpClient that shares a single Cache instance.
     */
    fun factory(baseUrl: String): Retrofit {
        val okHttpClient = getOkHttpClientBuilder().build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit
    }

}
