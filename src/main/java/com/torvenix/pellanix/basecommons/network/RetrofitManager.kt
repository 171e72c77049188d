/*
 * Base for per-domain holders: a subclass supplies baseUrl, construction builds one Retrofit, and
 * service proxies are cached per interface.
 */
package com.torvenix.pellanix.basecommons.network

import retrofit2.Retrofit

abstract class RetrofitManager {
    abstract val baseUrl: String
    val retrofit: Retrofit
    private val apiMap = LinkedHashMap<Class<out Any>, Any>()

    /**
     * baseUrl is read during superclass construction, so an override must not use subclass fields
     * not yet initialised.
     */
    init {
        retrofit =  RetrofitFactory.factory(baseUrl)
    }

    private fun <T> getService(apiClass: Class<T>): T {
        if (apiMap[apiClass] == null) {
            synchronized(RetrofitManager::class.java) {
                val apiInstance = retrofit.create(apiClass)
                if (apiMap[apiClass] == null) {
                    apiMap[apiClass as Class<out Any>] = apiInstance!!
                }
                return apiInstance
            }
        }
        return apiMap[apiClass] as T
    }

    fun <T> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }
}
