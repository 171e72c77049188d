package com.torvenix.pellanix.welfarecenter.bean

/**
 * 可申请返利 游戏详情: per sub-account (rebateInfos) the days that can still be applied for;
 * rebateDays is how many days back an application may go.
 */
class RebateApplyGameInfosBean {
    var rebateInfos: List<RebateInfosBean?>? = null
    var rebateDays = 0
    var appDetail: AppDetailBean? = null
    var isContactRequired = false

    class AppDetailBean {
        /** 0: no role id; 1: the role id is required. */
        var needRoleId = 0
    }

    class RebateInfosBean {
        var childUserInfo: ChildUserInfoBean? = null
        var rebateApplications: List<RebateApplicationsBean>? = null

        /** The picker shows the sub-account's name. */
        override fun toString(): String = childUserInfo?.nickname ?: ""

        class ChildUserInfoBean {
            var childUserId = 0
            var nickname: String? = null
        }

        /** One day that can be applied for; rebateAmount is in cents. */
        class RebateApplicationsBean {
            var rebateDate: String? = null
            var rebateAmount = 0
            var gameRoleName: String? = null
            var gameServiceName: String? = null
        }
    }
}
