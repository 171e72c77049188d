/*
 * Plain data holder: an integer show flag plus optional id and targetType entries.
 */
package com.torvenix.pellanix.appcenter.data.bean

class ZeroYuanTabStatus {
    var showOrHide: Int = 0

    var dataList: List<DataListBean>? = null

    class DataListBean {
        var id: Int = 0

        var targetType: String? = null

    }
}
