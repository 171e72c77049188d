/*
 * Represents a game entry for search lists and sorts entries by name with an English-locale
 * collator applied to trimmed names.
 */
package com.torvenix.accounttransaction.bean

import android.text.TextUtils
import base.common.text.utils.StringUtils
import java.text.Collator
import java.util.Locale

class AtSearchEntity : Comparable<AtSearchEntity> {
    /**
     * 游戏名称
     */
    var appName: String? = null

    var letters: String? = null
    var gameId: String? = null
    var icon: String? = null

    override fun compareTo(other: AtSearchEntity): Int {
        val collator: Collator = Collator.getInstance(Locale.ENGLISH)
        if (TextUtils.isEmpty(other.appName) || TextUtils.isEmpty(appName)) {
            // Booleans order false before true, so an entry with a null or empty name sorts after
            // a named one (empty vs "abc" gives 1), and two empty names compare equal.
            return TextUtils.isEmpty(appName).compareTo(TextUtils.isEmpty(other.appName))
        }
        val otherName: String = StringUtils.encodeSpecialStr(other.appName?.trim().toString(), "")
        val ownName: String = StringUtils.encodeSpecialStr(appName?.trim().toString(), "")
        return collator.compare(ownName, otherName)
    }
}
