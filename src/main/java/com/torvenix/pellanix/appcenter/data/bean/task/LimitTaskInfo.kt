package com.torvenix.pellanix.appcenter.data.bean.task

import com.torvenix.pellanix.basecommons.bean.AppEntity

/** A time-limited task of the task center: its reward and the games it counts for. */
class LimitTaskInfo {
    var name: String? = null
    var description: String? = null
    var classification: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var rechargeAmount: Int = 0
    var taskReward: TaskReward? = null
    var taskRefAppList: MutableList<AppEntity>? = null

    /** type is "point" (beans), "voucher" (voucherName) or "card" (amount in cents). */
    class TaskReward {
        var type: String? = null
        var amount: Long = 0
        var voucherName: String? = null
    }
}
