package app.common.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.SimpleUser

/**
 * The accounts kept on this device for switching between them (user name and password), newest
 * first, in SharedPreferences as JSON. A saved account replaces the one of the same user name.
 */
object SimpleUserCache {

    private const val PREF_NAME = "simple_user_cache"
    private const val KEY_USERS = "users"

    private fun prefs() = BaseApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private fun load(): MutableList<SimpleUser> {
        val json = prefs().getString(KEY_USERS, null) ?: return ArrayList()
        return try {
            Gson().fromJson<MutableList<SimpleUser>>(json, object : TypeToken<MutableList<SimpleUser>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun store(list: List<SimpleUser>) {
        prefs().edit().putString(KEY_USERS, Gson().toJson(list)).apply()
    }

    /** The saved accounts, newest first. */
    @JvmStatic
    fun getSavedUsers(): MutableList<SimpleUser> = load().sortedByDescending { it.timeSort?.toLongOrNull() ?: 0L }.toMutableList()

    @JvmStatic
    fun getAllUsers(): MutableList<SimpleUser> = getSavedUsers()

    @JvmStatic
    val users: MutableList<SimpleUser>
        get() = getSavedUsers()

    /** Saves the account, in place of one with the same user name. */
    @JvmStatic
    fun save(user: SimpleUser?) {
        if (user == null || user.username.isNullOrEmpty()) return
        val list = load()
        list.removeAll { it.username == user.username }
        user.timeSort = System.currentTimeMillis().toString()
        list.add(user)
        store(list)
    }

    @JvmStatic fun addUser(user: SimpleUser?) = save(user)
    @JvmStatic fun set(user: SimpleUser?) = save(user)
    @JvmStatic fun saveSimpleUser(user: SimpleUser?) = save(user)

    /** Gives the saved account of that user name the new password. */
    @JvmStatic
    fun update(username: String?, password: String?, token: String?) {
        val list = load()
        val user = list.firstOrNull { it.username == username } ?: return
        user.password = password
        store(list)
    }

    /** Saves the password of an account (by user name, or by user id given as the name). */
    @JvmStatic
    fun save(username: Any?, password: String?, extra: Any?) {
        val name = username?.toString() ?: return
        val list = load()
        val user = list.firstOrNull { it.username == name }
        if (user != null) {
            user.password = password
            store(list)
        } else {
            save(SimpleUser().apply {
                this.username = name
                this.password = password
            })
        }
    }

    @JvmStatic
    fun removeUser(username: String?) {
        val list = load()
        if (list.removeAll { it.username == username }) store(list)
    }
}
