package com.shared.trade.util

import com.torvenix.accounttransaction.bean.AtSearchEntity

/**
 * Orders search results by their index letter, with "#" (names that start with no letter) last,
 * and by name within a letter.
 */
class KeywordHelper : Comparator<AtSearchEntity> {
    override fun compare(o1: AtSearchEntity, o2: AtSearchEntity): Int {
        val l1 = o1.letters ?: "#"
        val l2 = o2.letters ?: "#"
        return when {
            l1 == l2 -> o1.compareTo(o2)
            l1 == "#" -> 1
            l2 == "#" -> -1
            else -> l1.compareTo(l2)
        }
    }
}
