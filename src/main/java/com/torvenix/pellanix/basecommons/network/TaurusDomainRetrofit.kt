/*
 * Lazily created single Retrofit holder whose base URL is the TAURUS_DOMAIN property, read once
 * when its Retrofit is built.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class TaurusDomainRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy { TaurusDomainRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): TaurusDomainRetrofit = instance
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("TAURUS_DOMAIN")
        }
}
