package com.app.base.data.prefs

import android.content.Context

/**
 * A named store of strings by key (shared preferences of the given name). A key that holds
 * nothing reads as "-1".
 */
class ContactStoreEncoder(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun get(key: Any?): String = prefs.getString(key.toString(), "-1") ?: "-1"

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
