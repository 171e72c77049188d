/*
 * Holds a status, a message and a content payload that lists channel switches, each with a code,
 * name and integer flag.
 */
package com.torvenix.pellanix.usercenter.bean.cashflow

import java.io.Serializable

class PayAisleInfoBean: Serializable {

    var content: ContentBean? = null
    var msg: String? = null
    var status: Int = 0

    /**
     * Declared inner, so a ContentBean can only be built through an existing PayAisleInfoBean
     * instance.
     */
    inner class ContentBean {
        var appRechargeSwitch: String? = null
        var channelSwitches: List<ChannelSwitches>? = null

        inner class ChannelSwitches {
            var code: String? = null
            var id: Int = 0
            var name: String? = null
            var switchFlag: Int = 0
        }
    }
}
