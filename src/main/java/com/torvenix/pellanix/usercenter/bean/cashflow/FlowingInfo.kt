/*
 * Holds one transaction record as mutable properties; being Serializable, it can be passed around
 * as a serialized object.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

class FlowingInfo: Serializable {
    var createTime: String? = null
    var id: Int = 0
    var remianAmount: Int = 0
    var subTransType: Int = 0
    var transAmount: Int = 0
    var transAmountStr: String? = null
    var transFlag: Int = 0
    var transFlagStr: String? = null
    var transName: String? = null
    var transNo: String? = null
    var transType: Int = 0
    /**
     * Non-null and empty by default, unlike the other strings.
     */
    var orderNo: String = ""

}
