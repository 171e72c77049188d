package com.torvenix.pellanix.bean

import java.io.Serializable

/**
 * A received gift bag: its name, exchange code (cdk) and how to use it. Passed to
 * GameExchangeCodeActivity as an intent extra.
 */
class GiftInfoEntity : Serializable {
    var name: String? = null
    var cdk: String? = null
    var instructions: String? = null
}
