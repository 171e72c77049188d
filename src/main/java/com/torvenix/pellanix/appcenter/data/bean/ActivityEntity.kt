package com.torvenix.pellanix.appcenter.data.bean

/**
 * An entry of the activity center: its name (the red-dot and report code), texts, times, state
 * (0 ended, 1 running, 2 coming) and the link that it opens.
 */
class ActivityEntity {
    var name: String? = null
    var title: String? = null
    var icon: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var status: Int? = null
    var statusStr: String? = null
    var jumpUrl: String? = null
}
