package com.torvenix.accounttransaction.bean

import android.graphics.Color

/**
 * One entry of a pop-up menu: its icon, its label and the label's colour (a colour value).
 */
class MenuItem @JvmOverloads constructor(
    var imgId: Int,
    var name: String?,
    var textColor: Int = Color.parseColor("#323232")
)
