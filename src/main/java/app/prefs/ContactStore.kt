package app.prefs

import android.content.Context

/**
 * A named table of texts by id in SharedPreferences: the contact a user left (by user id), or the
 * splash adverts already shown (by advert id). A missing id reads "-1".
 */
class ContactStore(context: Context, name: String) {

    private val prefs = context.applicationContext.getSharedPreferences("contact_store_$name", Context.MODE_PRIVATE)

    fun get(id: Int): String = prefs.getString(id.toString(), MISSING) ?: MISSING

    fun getContact(id: Int): String = get(id)

    fun readContact(id: Int): String = get(id)

    fun put(id: String?, value: String?) {
        prefs.edit().putString(id, value).apply()
    }

    fun saveContact(id: String?, value: String?) = put(id, value)

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        const val MISSING = "-1"
    }
}
