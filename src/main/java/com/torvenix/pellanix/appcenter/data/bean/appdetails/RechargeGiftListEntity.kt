package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * A recharge gift bag of a game: the bag, whether the user may apply for it now, the applications
 * of the user's child accounts and the codes they got.
 */
class RechargeGiftListEntity : Serializable {
    var giftBag: GiftBagEntity? = null
    var applicationAvailableState: Int = 0
    var applicationRecordList: List<ApplicationRecordListEntity>? = null
    var childUserCdkList: List<ChildUserCdkListEntity>? = null

    class GiftBagEntity : Serializable {
        var id: Int = 0
        var remark: String? = null
        /** 3: claimed through customer service (applicationAvailableState says whether the user may). */
        var type: Int = 0
        var appId: Int = 0
        var name: String? = null
        var introduction: String? = null
    }

    /** One child account's application: its state text, and the code once granted. */
    class ApplicationRecordListEntity : Serializable {
        var childUserNick: String? = null
        var promptingStr: String? = null
        var type: Int = 0
        var cdk: String? = null
    }

    class ChildUserCdkListEntity : Serializable {
        var cdk: String? = null
    }
}
