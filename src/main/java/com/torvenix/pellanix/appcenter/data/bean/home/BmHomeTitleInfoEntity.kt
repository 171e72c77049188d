package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/** The heading of a home block: its first entry gives the title text and the "more" link. */
class BmHomeTitleInfoEntity : Serializable {
    var data: List<BmHomeAppInfoEntity>? = null
}
