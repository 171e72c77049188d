package com.torvenix.pellanix.welfarecenter.bean

/**
 * 邀请好友页面信息: totalAmount is in cents.
 */
class FriendBean {
    var invitationUsers = 0
    var totalAmount = 0
    var explain: String? = null
    var headPageImgUrl: String? = null
}
