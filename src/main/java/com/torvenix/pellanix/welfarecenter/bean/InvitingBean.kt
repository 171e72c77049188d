package com.torvenix.pellanix.welfarecenter.bean

/**
 * 邀请好友的分享数据.
 */
class InvitingBean
