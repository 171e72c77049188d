package com.torvenix.pellanix.usercenter.bean

/** The newest version of the app that the user center offers. */
class UpdateVersionBean {
    var versionName: String? = null
    var versionCode: Int = 0
    var url: String? = null
}
