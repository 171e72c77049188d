package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

/** The comment suggested for a reward of a given amount. */
class ARewardBean {
    var comment: String? = null
}
