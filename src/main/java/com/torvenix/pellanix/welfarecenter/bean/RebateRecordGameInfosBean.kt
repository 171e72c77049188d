/*
 * Plain mutable holder for a rebate record. Its game, sub-account and role-id rule reuse the
 * nested types of RebateApplyBean and RebateApplyGameInfosBean, so those shapes stay shared. Every
 * field starts null, zero or false until it is filled.
 */
package com.torvenix.pellanix.welfarecenter.bean

/**
 * 返利申请记录 游戏详情: the game, sub-account and application of one record.
 */
class RebateRecordGameInfosBean {
    var app: RebateApplyBean.AppBean? = null
    var childUserInfo: RebateApplyGameInfosBean.RebateInfosBean.ChildUserInfoBean? = null
    var appDetail: RebateApplyGameInfosBean.AppDetailBean? = null
    var rebateApplication: RebateApplicationBean? = null

    /** rebateAmount is in cents. */
    class RebateApplicationBean {
        var isContactRequired = false
        var rebateDate: String? = null
        var rebateAmount = 0
        var gameRoleName: String? = null
        var gameRoleId: String? = null
        var gameServiceName: String? = null
        var contact: String? = null
        var propReward: String? = null
    }
}
