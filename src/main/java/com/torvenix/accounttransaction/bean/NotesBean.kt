package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * One note of the trade's copy texts: a line of text and an optional picture.
 */
class NotesBean : Serializable {
    var content: String? = null
    var image: String? = null
}
