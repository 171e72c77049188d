/*
 * A plain holder of the share fields; each stays null until it is set.
 */
package com.torvenix.pellanix.welfarecenter.bean

/**
 * 邀请好友的分享数据.
 */
class InvitingBean {
    var title: String? = null
    var content: String? = null
    var linkUrl: String? = null
    var icon: String? = null
}
