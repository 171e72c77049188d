package com.valretix.core.cache

import android.content.Context
import app.prefs.ApiRequests
import java.io.File

/**
 * The app's file cache of texts (flags, the app-market list, ...): the same folder that
 * ApiRequests' default cache keeps, so what one writes the other reads. clear() empties it.
 */
class ACache private constructor(private val dir: File) {

    private val cache get() = ApiRequests.fromFile(dir)

    fun getAsString(key: String?): String? = cache.getAsString(key)

    fun put(key: String?, value: String?) = cache.put(key, value)

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }

    companion object {
        @JvmStatic
        fun get(context: Context): ACache = ACache(File(context.applicationContext.cacheDir, "ApiRequests"))
    }
}
