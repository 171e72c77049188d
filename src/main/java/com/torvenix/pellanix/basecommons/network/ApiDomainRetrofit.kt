/*
 * Lazily created single Retrofit holder whose base URL is the API_DOMAIN property, read once when
 * its Retrofit is built.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class ApiDomainRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy { ApiDomainRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): ApiDomainRetrofit = instance
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("API_DOMAIN")
        }

}
