/*
 * Reads and writes app settings through SharedPreferences, by default in one file of the
 * application context; some calls take another context or file name. Every write goes through
 * edit() and apply(), so later reads see the value at once while the disk write happens in the
 * background. Reads of missing keys return false, 0, 0L or an empty string. It also reads a string
 * list stored as a size plus numbered items, a per-package blocked flag, and whole text files.
 */
package app.common.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.io.File

/**
 * The app's key-value cache in SharedPreferences ("share_data" unless a file name is given).
 * The companion is the cache; INSTANCE, instance, flags and dateCache are names the callers
 * read it under.
 */
class PrefsCache private constructor() {

    companion object {
        private const val PREF_NAME = "share_data"
        private const val BLOCKED_NAME = "blocked_packages"

        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val flags: Companion = this

        @JvmField
        val dateCache: Companion = this

        private fun context(): Context = BaseApplication.getAppContext()

        /**
         * A null name opens the same file that all the one-argument methods read and write.
         */
        @JvmStatic
        fun getSharedPreferences(name: String?): SharedPreferences =
            context().getSharedPreferences(name ?: PREF_NAME, Context.MODE_PRIVATE)

        private fun prefs(): SharedPreferences = getSharedPreferences(PREF_NAME)

        /**
         * Falls back to the application context when context is null, and to the default file when
         * name is null.
         */
        private fun prefs(context: Context?, name: String?): SharedPreferences =
            (context ?: context()).getSharedPreferences(name ?: PREF_NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun getBoolean(key: String?): Boolean = prefs().getBoolean(key, false)

        @JvmStatic
        fun getBoolean(context: Context?, name: String?, key: String?): Boolean =
            prefs(context, name).getBoolean(key, false)

        @JvmStatic
        fun putBoolean(key: String?, value: Boolean) {
            prefs().edit().putBoolean(key, value).apply()
        }

        @JvmStatic
        fun putBoolean(context: Context?, name: String?, key: String?, value: Boolean) {
            prefs(context, name).edit().putBoolean(key, value).apply()
        }

        @JvmStatic
        fun getInt(key: String?): Int = prefs().getInt(key, 0)

        @JvmStatic
        fun putInt(key: String?, value: Int) {
            prefs().edit().putInt(key, value).apply()
        }

        @JvmStatic
        fun getLong(key: String?): Long = prefs().getLong(key, 0L)

        @JvmStatic
        fun putLong(key: String?, value: Long) {
            prefs().edit().putLong(key, value).apply()
        }

        /** Stores the time (millis) under key; the date cache of the home page's order styles. */
        @JvmStatic
        fun save(key: String?, value: Long) = putLong(key, value)

        /**
         * Never returns null: a missing key gives defaultValue, and so does a null from the
         * platform call.
         */
        @JvmStatic
        @JvmOverloads
        fun getString(key: String?, defaultValue: String = ""): String =
            prefs().getString(key, defaultValue) ?: defaultValue

        @JvmStatic
        fun getValue(key: String?): String = getString(key)

        @JvmStatic
        fun putString(key: String?, value: String?) {
            prefs().edit().putString(key, value).apply()
        }

        @JvmStatic
        fun putString(context: Context?, name: String?, key: String?, value: String?) {
            prefs(context, name).edit().putString(key, value).apply()
        }

        @JvmStatic
        fun saveKey(key: String?, value: String?) = putString(key, value)

        /** Stores a value of any type: the plain types as themselves, anything else as JSON. */
        @JvmStatic
        fun put(key: String?, value: Any?) {
            val editor = prefs().edit()
            // A null value removes the key. A Double, a list or any other type not matched here is
            // stored as Gson JSON text, so it must be read back with getString and parsed.
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, Gson().toJson(value))
            }
            editor.apply()
        }

        @JvmStatic
        fun remove(key: String?) {
            prefs().edit().remove(key).apply()
        }

        /**
         * A list stored as a size under sizeKey and the items under itemKey + index, in the
         * preference file listName.
         */
        @JvmStatic
        fun getStringList(listName: String?, sizeKey: String?, itemKey: String?): MutableList<String> {
            val sp = getSharedPreferences(listName)
            val size = sp.getInt(sizeKey, 0)
            val list = ArrayList<String>(size)
            // The size is read first; an item missing at an index reads as an empty string, and
            // size 0 gives an empty list. For size 2 and itemKey "url", the keys read are url0 and
            // url1.
            for (i in 0 until size) {
                list.add(sp.getString(itemKey + i, "") ?: "")
            }
            return list
        }

        @JvmStatic
        fun getList(listName: String?, sizeKey: String?, itemKey: String?): MutableList<String> =
            getStringList(listName, sizeKey, itemKey)

        /** Whether the package was set aside (its updates are not asked for). */
        @JvmStatic
        fun isBlocked(packageName: String?): Boolean =
            getSharedPreferences(BLOCKED_NAME).getBoolean(packageName, false)

        @JvmStatic
        fun readFromFile(path: String?): String {
            if (path == null) return ""
            val file = File(path)
            // A missing file or a null path gives an empty string; the text is trimmed, so leading
            // and trailing spaces and newlines are lost.
            return if (file.exists()) file.readText().trim() else ""
        }

        @JvmStatic
        fun writeToFile(text: String?, path: String?) {
            if (path == null) return
            val file = File(path)
            // Creates missing parent folders before writing; a null text writes an empty file,
            // replacing any old content.
            file.parentFile?.mkdirs()
            file.writeText(text ?: "")
        }
    }
}
