package com.torvenix.pellanix.appcenter.data.bean.search

/**
 * Event of the search page: when replace is true, BmSearchActivity puts searchKey in its box and
 * shows the results for it. source tells where the word came from (1 suggestion, 2 popular word,
 * 4 history).
 */
class ReplaceFragment(val replace: Boolean, val searchKey: String, val source: Int)
