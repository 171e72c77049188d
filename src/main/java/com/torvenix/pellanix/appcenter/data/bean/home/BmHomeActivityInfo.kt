package com.torvenix.pellanix.appcenter.data.bean.home

/** The state of a home activity (by activityCode): running when status is 1 and it holds no content yet. */
class BmHomeActivityInfo {
    var status = 0
    var isContent = false
}
