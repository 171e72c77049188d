package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.common.util.ImageHelper

/**
 * A topic card of the home page: the topic's background image.
 */
class BmHomeSepcialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setSepecialImg(url: String?) = ImageHelper.loadImageSimple(context, url, this)
}
