package com.torvenix.pellanix.usercenter.bean

/** The task center's summary on the "mine" page. */
class TaskCenterInfo {
    var title: String? = null
    var content: String? = null
}
