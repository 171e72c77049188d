package com.torvenix.pellanix.usercenter.bean.useinfo

/** One record of the user's beans: what it was for, when, in or out, and how many. */
class BamenBeanRecordInfo {
    var transName: String? = null
    var createTime: String? = null
    /** "income" or "expenditure". */
    var transFlag: String? = null
    var amount: String? = null
}
