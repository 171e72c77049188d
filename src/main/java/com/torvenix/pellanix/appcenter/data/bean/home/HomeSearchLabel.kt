/*
 * Holds one home search label with its id, name, tag name, remark, flag and audit fields.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class HomeSearchLabel {
    /**
     * Times are Long and stay 0 until set.
     */
    var createTime: Long = 0
    var creator = 0
    var id //标签id
            = 0
    var lastModifiedTime: Long = 0
    var lastModifier = 0
    var name //标签内容
            : String? = null
    var remark: String? = null
    var sysFlag = 0
    var tagName //标签名字
            : String? = null
}
