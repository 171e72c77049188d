/*
 * Lazily created single Retrofit holder whose base URL is the BAMEN_FORUM_DOMAIN property, read
 * once when its Retrofit is built.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class ForumDomainRetrofit : RetrofitManager() {


    companion object {
        val instance by lazy { ForumDomainRetrofit() }

        @JvmName("getInstance1")
        fun getInstance(): ForumDomainRetrofit = instance
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("BAMEN_FORUM_DOMAIN")
        }

}
