package com.torvenix.pellanix.usercenter.bean

/** The outcome of an account operation: [type] names it (10: sign-out), [status] tells how it went. */
class DataObjectEvent(val type: Int, val status: Int)
