package com.torvenix.pellanix.appcenter.data.bean

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import java.io.Serializable

/** A gift bag bought for one yuan: its game, texts, end of validity and code. */
class OneYuanGiftBagEntity : Serializable {
    var appInfo: AppInfoEntity? = null
    var name: String? = null
    var introduction: String? = null
    var validEndTimeStr: String? = null
    var remark: String? = null
    var cdk: String? = null
}
