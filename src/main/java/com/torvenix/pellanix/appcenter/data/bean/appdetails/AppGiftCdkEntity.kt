package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/** The code a claimed gift bag gave. */
class AppGiftCdkEntity : Serializable {
    var cdk: String? = null
}
