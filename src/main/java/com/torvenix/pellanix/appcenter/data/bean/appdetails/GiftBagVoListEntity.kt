/*
 * Serializable pairing of an optional cdk string with its optional gift bag; both default to null.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import java.io.Serializable

/**
 * @Description 普通礼包列表
 */
class GiftBagVoListEntity : Serializable {

    var cdk: String? = null
    var giftBag: GiftBagEntity? = null


}
