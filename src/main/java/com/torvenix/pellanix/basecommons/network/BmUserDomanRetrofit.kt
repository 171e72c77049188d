/*
 * Lazily created single Retrofit holder whose base URL is the BAMEN_USER_DOMAIN property, read
 * once when its Retrofit is built.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class BmUserDomanRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy { BmUserDomanRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): BmUserDomanRetrofit = instance
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("BAMEN_USER_DOMAIN")
        }

}
