package com.torvenix.pellanix.bean

/**
 * The unread count of the VIP centre, as MainVM.getVipUnreadSum posts it.
 */
class VipUnreadSumBean
