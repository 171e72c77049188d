/*
 * Draws a track across the whole view and a thumb over it, with both ends rounded by half the
 * view's height. Callers move and size the thumb through the two setters, and each setter asks for
 * a redraw.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scroll indicator under a horizontal menu: a grey track with a thumb of slideWidth pixels,
 * mProgress pixels from the track's start.
 */
class HorizontalMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE5E5E5.toInt() }
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF0089FF.toInt() }
    private var slideWidth = 0f
    private var mProgress = 0f

    fun setSlideWidth(width: Float) {
        slideWidth = width
        invalidate()
    }

    fun setmProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // A radius of h / 2 makes the ends fully round: at 8 px high the corners get a 4 px
        // radius.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), h), h / 2, h / 2, track)
        // The thumb is drawn where mProgress and slideWidth place it, without clamping to the
        // track; e.g. width 100, slideWidth 30 and mProgress 70 fill 70 to 100.
        canvas.drawRoundRect(RectF(mProgress, 0f, mProgress + slideWidth, h), h / 2, h / 2, thumb)
    }
}
