package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One screenshot of a listing.
 */
class ImageBean : Serializable {
    var id: Int = 0
    var image_url: String? = null

    /** The same address, as the sell form reads it. */
    val url: String?
        get() = image_url
}
