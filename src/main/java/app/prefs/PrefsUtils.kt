/*
 * Stores and reads typed values in one private SharedPreferences file named by PREF_NAME, choosing
 * the typed getter or setter from the runtime type of the default or value. The pack helpers build
 * keys as "pck" plus a package name and use the context saved by setAppContext, so that must be
 * called first; otherwise reads return DETAIL_URL and writes do nothing. Every write goes through
 * EditorCompat, which calls apply through reflection when the Editor has it and falls back to
 * commit. get and put are plain aliases of getValue and putValue.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object PrefsUtils {

    const val PREF_NAME = "share_data"
    const val DETAIL_URL = "bm://app.details?pageCode=details&appId=null&userId=%s"

    /**
     * Held by the object for the life of the process and shared by the pack helpers; null until
     * setAppContext runs.
     */
    private var appContext: Context? = null

    fun setAppContext(context: Context?) {
        appContext = context
    }

    @JvmStatic
    fun getPackValue(packName: String, appName: String?): String {
        val key = if (TextUtils.isEmpty(packName)) {
            ""
        } else {
            packName
        }
        // getValue returns Any?, so it is cast to String?; the elvis covers a null context, where
        // getValue returns null.
        return getValue(appContext, "pck$key", DETAIL_URL) as String? ?: DETAIL_URL
    }

    @JvmStatic
    fun putPackValue(packName: String?, value: String?) {
        // A null or empty name maps to the bare key "pck" rather than "pcknull", so all such names
        // share one entry.
        val key = if (TextUtils.isEmpty(packName)) {
            ""
        } else {
            packName
        }
        // A null or empty value is stored as DETAIL_URL, so reading it back gives the same result
        // as reading a missing key.
        val v = if (TextUtils.isEmpty(value)) {
            DETAIL_URL
        } else {
            value
        }
        if (v != null) {
            putValue(appContext, "pck$key", v)
        }
    }

    /**
     * The default's runtime type chooses the getter, e.g. a default of 0 reads with getInt and 0L
     * with getLong. Any other default type, or a null context, returns null. A stored value of a
     * different type than the default makes the typed getter throw ClassCastException.
     */
    fun getValue(context: Context?, key: String?, defaultObject: Any): Any? {
        val sp = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return when {
            defaultObject is String -> sp?.getString(key, defaultObject)
            defaultObject is Int -> sp?.getInt(key, defaultObject)
            defaultObject is Boolean -> sp?.getBoolean(key, defaultObject)
            defaultObject is Float -> sp?.getFloat(key, defaultObject)
            defaultObject is Long -> sp?.getLong(key, defaultObject)
            else -> null
        }
    }

    /**
     * Types without a dedicated setter are stored through toString, so they read back only as
     * strings. With a null context no editor exists and nothing is written.
     */
    fun putValue(context: Context?, key: String?, value: Any) {
        val sp = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val edit = sp?.edit()
        if (value is String) {
            edit?.putString(key, value)
        } else if (value is Int) {
            edit?.putInt(key, value)
        } else if (value is Boolean) {
            edit?.putBoolean(key, value)
        } else if (value is Float) {
            edit?.putFloat(key, value)
        } else if (value is Long) {
            edit?.putLong(key, value)
        } else {
            edit?.putString(key, value.toString())
        }
        if (edit != null) {
            EditorCompat.applyOrCommit(edit)
        }
    }

    fun get(context: Context?, key: String?, defaultObject: Any): Any? = getValue(context, key, defaultObject)

    fun put(context: Context?, key: String?, value: Any) = putValue(context, key, value)

    /**
     * Clear.
     */
    fun clearAll(context: Context) {
        // Removes every key in this file, including all "pck" entries.
        val edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        edit.clear()
        EditorCompat.applyOrCommit(edit)
    }

    /**
     * Is contain boolean.
     *
     * @param key the key
     * @return the boolean
     */
    fun hasKey(context: Context, key: String?): Boolean {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).contains(key)
    }

    /**
     * Remove.
     *
     * @param key the key
     */
    fun removeKey(context: Context, key: String?) {
        val edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
        edit.remove(key)
        EditorCompat.applyOrCommit(edit)
    }


    /**
     * Gets all.
     *
     * @return the all
     */
    fun getAllValues(context: Context): Map<String, *> {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sp.all
    }

    /**
     * The type Editor compat.
     */
    object EditorCompat {

        /**
         * Looked up once, when EditorCompat is first used; null means the Editor class has no
         * apply method.
         */
        private val applyMethod = findApplyMethod()

        private fun findApplyMethod(): Method? {
            return try {
                val cls = SharedPreferences.Editor::class.java
                cls.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        /**
         * Apply or commit.
         *
         * @param editor the editor
         */
        fun applyOrCommit(editor: SharedPreferences.Editor) {
            // apply writes to disk asynchronously; if no method was found, or the reflective call
            // throws one of the caught exceptions, control falls through to commit, which writes
            // synchronously.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor)
                    return
                }
            } catch (ignored: IllegalArgumentException) {
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            }
            editor.commit()
        }
    }
}
