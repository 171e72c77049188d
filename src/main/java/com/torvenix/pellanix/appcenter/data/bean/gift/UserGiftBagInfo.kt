/*
 * Describes one gift bag application record: its CDK, display fields, CDK validity end, status and
 * cancel reason.
 */
package com.torvenix.pellanix.appcenter.data.bean.gift

class UserGiftBagInfo {
    /***
     * 礼包申请记录id
     */
    var giftBagApplicationId = 0

    /***
     * CDK
     */
    var cdk: String? = null

    /**
     * Int fields here default to 0, so an unset id and a real 0 look the same.
     */
    var appId = 0

    /***
     * 礼包图片
     */
    var icon: String? = null

    /***
     * 礼包标题
     */
    var giftBagName: String? = null

    /***
     * 参与形式
     */
    var bagFormStr: String? = null

    /***
     * CDK截止时间
     */
    var validEndTime: String? = null

    /***
     * 状态
     */
    var status = 0

    /***
     * 取消原因
     */
    var cancelReason: String? = null
}
