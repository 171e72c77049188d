/*
 * Three integer gift bag counts, general, VIP and recharge, each defaulting to zero.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

/**
 * @Description 礼包数量
 */
class GiftBagCountEntity {
    var generalCount: Int = 0
    var vipCount: Int = 0
    var rechargeCount: Int = 0
}
