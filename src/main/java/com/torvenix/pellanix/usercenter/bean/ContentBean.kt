package com.torvenix.pellanix.usercenter.bean

/** One entry of the "mine" page's menu. */
class ContentBean {
    var name: String? = null
    var icon: String? = null
    var code: String? = null
    var jumpUrl: String? = null
    /** The entries of a menu section. */
    var childs: List<ContentBean?>? = null
}
