/*
 * Lazily created single Retrofit holder whose base URL is the API_DOMAIN property followed by the
 * fixed segment "v3571/".
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class ApiOldRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy { ApiOldRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): ApiOldRetrofit = instance
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("API_DOMAIN") + "v3571/"
        }

}
