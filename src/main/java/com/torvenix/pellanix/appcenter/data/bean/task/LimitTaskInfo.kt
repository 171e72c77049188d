package com.torvenix.pellanix.appcenter.data.bean.task

/** A time-limited task of the task center. */
class LimitTaskInfo {
    var name: String? = null
    var description: String? = null
    var classification: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var rechargeAmount: Int = 0
}
