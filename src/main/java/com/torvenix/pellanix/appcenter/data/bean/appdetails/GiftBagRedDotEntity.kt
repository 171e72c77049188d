package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/** The red dot of a game's gift list: its state (shown or not) and the code a request sends back. */
class GiftBagRedDotEntity : Serializable {
    var state: Int = 0
    var code: String? = null
}
