package com.torvenix.pellanix.welfarecenter.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * 返利申请记录: status 2 granted (cdks holds its gift codes), 4 rejected (may re-apply).
 */
class RebateApplyRecordBean {
    var app: RebateApplyBean.AppBean? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var rebateApplication: RebateApplicationBean? = null

    class RebateApplicationBean {
        var id = 0
        var status = 0
        var statusStr: String? = null
        var rebateApplicationStr: String? = null
        var cdks: List<String>? = null
    }
}
