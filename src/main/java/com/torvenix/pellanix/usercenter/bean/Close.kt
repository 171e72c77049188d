package com.torvenix.pellanix.usercenter.bean

/** Posted (sticky) to the sign-in screen: when [close] is true it signs in with [username] and [password]. */
class Close(val close: Boolean, val username: String?, val password: String?)
