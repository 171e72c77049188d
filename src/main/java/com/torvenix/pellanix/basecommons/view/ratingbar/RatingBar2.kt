package com.torvenix.pellanix.basecommons.view.ratingbar

import android.content.Context
import android.util.AttributeSet

/**
 * The score stars of the app list items: a [RatingBar] that only shows.
 */
class RatingBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RatingBar(context, attrs, defStyleAttr)
