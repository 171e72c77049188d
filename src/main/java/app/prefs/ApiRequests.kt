package app.prefs

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * A small file cache: one file a key in a folder, holding a text (with an optional lifetime in
 * seconds, after which the key reads as missing) or a serializable object. The app keeps its
 * cached answers, flags and settings in it. getInstance, get, getPrefs, forPrefs and fromContext
 * give the app's default cache folder; fromFile and Prefs.get a cache in the given folder.
 */
class ApiRequests(private val dir: File) {

    init {
        dir.mkdirs()
    }

    private fun file(key: String?): File = File(dir, (key ?: "null").hashCode().toString() + "_" + (key ?: "null").replace(Regex("[^A-Za-z0-9_.-]"), "_").take(64))

    /** Stores value under key; with saveTime > 0 it expires that many seconds later. */
    @JvmOverloads
    fun put(key: String?, value: String?, saveTime: Int = -1) {
        if (value == null) {
            remove(key)
            return
        }
        val expiry = if (saveTime > 0) System.currentTimeMillis() + saveTime * 1000L else 0L
        file(key).writeText("$expiry\n$value")
    }

    fun putString(key: String?, value: String?) = put(key, value)

    fun putPreference(key: String?, value: String?) = put(key, value)

    /** The text under key, or null when it is missing or expired. */
    fun getAsString(key: String?): String? {
        val file = file(key)
        if (!file.exists()) return null
        val text = try {
            file.readText()
        } catch (e: Exception) {
            return null
        }
        val newline = text.indexOf('\n')
        if (newline < 0) return null
        val expiry = text.substring(0, newline).toLongOrNull() ?: 0L
        if (expiry in 1 until System.currentTimeMillis()) {
            file.delete()
            return null
        }
        return text.substring(newline + 1)
    }

    /** The text under key, or "" when it is missing. */
    fun getString(key: String?): String = getAsString(key) ?: ""

    fun getPrefString(key: String?): String = getString(key)

    fun putObject(key: String?, value: Any?) {
        if (value !is Serializable) {
            remove(key)
            return
        }
        ObjectOutputStream(file(key + ".obj").outputStream()).use { it.writeObject(value) }
    }

    fun getObject(key: String?): Any? {
        val file = file(key + ".obj")
        if (!file.exists()) return null
        return try {
            ObjectInputStream(file.inputStream()).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }

    fun getAsObject(key: String?): Any? = getObject(key)

    /** Keeps an app's details under its id, for the details screen to show at once next time. */
    fun cacheDetailsForId(appId: String?, details: Any?) = putObject(appId, details)

    fun removeString(key: String?): Boolean = remove(key)

    fun remove(key: String?): Boolean {
        val stringDeleted = file(key).delete()
        val objectDeleted = file(key + ".obj").delete()
        return stringDeleted || objectDeleted
    }

    /** The app's caches by name; Prefs is the default one. */
    object Prefs {
        @JvmStatic
        fun getInstance(context: Context): ApiRequests = Companion.getInstance(context)

        @JvmStatic
        fun get(dir: File): ApiRequests = ApiRequests(dir)
    }

    /** The caches by name, under the name some callers use. */
    object ApiRequest {
        @JvmStatic
        fun getInstance(name: Any?, context: Context): ApiRequests = Companion.getInstance(name, context)

        @JvmStatic
        fun getInstance(context: Context): ApiRequests = Companion.getInstance(context)
    }

    companion object {
        const val USER_PREFS = "user_prefs"

        /** The default cache. */
        @JvmField
        val DEFAULT_FILE: Any = Prefs

        private fun folder(context: Context, name: String): File =
            File(context.applicationContext.cacheDir, name)

        @JvmStatic
        fun getInstance(context: Context): ApiRequests = ApiRequests(folder(context, "ApiRequests"))

        /** The cache of the given name (Prefs is the default cache). */
        @JvmStatic
        fun getInstance(name: Any?, context: Context): ApiRequests =
            if (name == null || name === Prefs) getInstance(context) else ApiRequests(folder(context, name.toString()))

        @JvmStatic fun get(context: Context): ApiRequests = getInstance(context)
        @JvmStatic fun getPrefs(context: Context): ApiRequests = getInstance(context)
        @JvmStatic fun forPrefs(context: Context): ApiRequests = getInstance(context)
        @JvmStatic fun fromContext(context: Context): ApiRequests = getInstance(context)
        @JvmStatic fun fromFile(dir: File): ApiRequests = ApiRequests(dir)
    }
}
