/*
 * Lazily created single Retrofit holder whose base URL comes from BmBaseUrlConfig.getVideoUrl(),
 * read once when its Retrofit is built.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.base.net.api.BmBaseUrlConfig

class BraroRiaRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy { BraroRiaRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): BraroRiaRetrofit = instance
    }


    override val baseUrl: String
        get() = BmBaseUrlConfig.getVideoUrl()
}
