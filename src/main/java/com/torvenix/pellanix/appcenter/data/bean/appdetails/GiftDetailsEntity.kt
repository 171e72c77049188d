/*
 * Serializable gift details: the received cdk, the gift bag description, application records and
 * cdk lists per child account, plus state codes and display strings. Every nested type is also
 * Serializable, so the whole tree can be serialized together.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * @Description 礼包详情
 */
class GiftDetailsEntity : Serializable {
    //    领取cdk
    var cdk: String? = null
    //    礼包描述
    var giftBag: GiftBagEntity? = null
    //    申请信息
    var applicationRecordList: List<ApplicationRecordListEntity>? = null
    //    子账号
    var childUserCdkList: List<ChildUserCdkListEntity>? = null
    /**
     * Both states are raw ints that stay 0 until set.
     */
    var applicationAvailableState: Int = 0
    var receiveState: Int = 0
    var validityStr: String? = null
    var requireStr: String? = null
    var isReceive: Boolean = false


    /**
     * This nested class, not the basecommons GiftBagEntity used elsewhere in this package, is what
     * the giftBag field refers to, since the file has no import for the other one.
     */
    class GiftBagEntity : Serializable {
        var remark: String? = null
        var name: String? = null
        var introduction: String? = null
        var id: Int = 0
        var appId: Int = 0
        var remainNum: Int = 0
        var type: Int = 0
        var rechargeAmount: Int = 0
        var bagForm: Int = 0
    }

    /**
     * Each record groups the prompts for one child account.
     */
    class ApplicationRecordListEntity : Serializable {
        var childUserId: Int = 0
        var promptingList: List<PromptingListEntity>? = null
        var childUserNick: String? = null

        class PromptingListEntity : Serializable {
            var createTime: String? = null
            var type: Int = 0
            var promptingStr: String? = null
            var id: Int = 0
            var cdk: String? = null//领取cdk
        }
    }

    class ChildUserCdkListEntity : Serializable {
        var cdkList: List<CdkListEntity>? = null
        //        子账号id
        var childUserId: Int = 0
        var nickname: String? = null

        class CdkListEntity : Serializable {
            var cdk: String? = null
            var createTime: String? = null
        }
    }
}
