package com.torvenix.pellanix.usercenter.bean.cashflow

/** The recharge page's activity banner: shown when content.sysFlag is "1". */
class NewYearBean {
    var content: Content? = null

    class Content {
        var sysFlag: String? = null
        var activeUrl: String? = null
        var title: String? = null
        var imgUrl: String? = null
    }
}
