package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/**
 * One template (block) of a home page: its code and style pick the row type, data holds its
 * entries, and title the block's heading entries. Kept in the page cache, so it is Serializable.
 */
class BmHomeNewTemplates : Serializable {
    var code: String? = null
    var orderStyle = 0
    /** 1: the entries are shuffled once a day. */
    var randSort = 0
    var statisticsType: String? = null
    var dataId = 0
    var dataSetId = 0
    var hasEndModule = 0
    var title: BmHomeTitleInfoEntity? = null
    var data: MutableList<BmHomeAppInfoEntity>? = null
}
