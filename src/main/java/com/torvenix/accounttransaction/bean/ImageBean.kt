package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One screenshot of a listing.
 */
class ImageBean : Serializable {
    var url: String? = null
}
