package com.torvenix.pellanix.welfarecenter.bean

/**
 * 领取赚豆的结果: the beans received.
 */
class ReceiveAmountInfo {
    var amount = 0
}
