package com.torvenix.pellanix.basecommons.weight.guild.model

import android.graphics.RectF

/**
 * A spot that a newbie guide leaves uncovered: its shape, where it is on the screen and the corner
 * round of a rounded rectangle.
 */
interface HighLight {

    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    fun getShape(): Shape

    /** The spot's bounds, in the coordinates of the guide's layer. */
    fun getRectF(): RectF

    /** The radius of a circle spot. */
    fun getRadius(): Float

    /** The corner radius of a rounded-rectangle spot. */
    fun getRound(): Int
}
