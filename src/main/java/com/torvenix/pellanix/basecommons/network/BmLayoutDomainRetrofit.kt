/*
 * Lazily created single Retrofit holder whose base URL is the BAMEN_LAYOUT_DOMAIN property,
 * exposed through a read-only instance property.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.env.Provider

class BmLayoutDomainRetrofit : RetrofitManager() {

    companion object {
        private val instances by lazy { BmLayoutDomainRetrofit() }
        val instance: BmLayoutDomainRetrofit
            get() = instances
    }

    override val baseUrl: String
        get() {
            return Provider.getProperty("BAMEN_LAYOUT_DOMAIN")
        }
}
