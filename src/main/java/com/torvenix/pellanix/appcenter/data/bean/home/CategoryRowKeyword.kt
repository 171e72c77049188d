package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/** The keyword line shown under a game in a keyword row. */
class CategoryRowKeyword : Serializable {
    var word: String? = null
}
