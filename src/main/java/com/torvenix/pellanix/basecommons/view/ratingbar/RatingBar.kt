/*
 * Draws the score as a row of circles, each filled from the left by its share of starStep. A touch
 * turns the touched cell into a whole score. setStar is the single place where the score changes:
 * it clamps the value, stores it and redraws, and the touch handler goes through it too. Each star
 * is measured as a 16 dp cell.
 */
package com.torvenix.pellanix.basecommons.view.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil

/**
 * A row of five stars showing a score (starStep, 0 to 5, halves shown as half-filled stars).
 * A clickable bar lets the user set the score by touching a star.
 */
open class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var starCount = 5
    var starStep = 0f
        private set

    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC700") }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }

    fun setStar(star: Float) {
        // Clamped to 0 through starCount: with five stars, 7 becomes 5 and -1 becomes 0.
        starStep = star.coerceIn(0f, starCount.toFloat())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 16 dp per star in pixels, e.g. 48 px at density 3. The wanted size is that per star plus
        // padding, then resolved against the parent's spec.
        val size = (16 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * starCount + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each star gets an equal share of the inner width, and the radius is 40% of the smaller
        // of the cell width and the inner height.
        val cell = (width - paddingLeft - paddingRight).toFloat() / starCount
        val radius = minOf(cell, (height - paddingTop - paddingBottom).toFloat()) * 0.4f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until starCount) {
            val cx = paddingLeft + cell * i + cell / 2
            canvas.drawCircle(cx, cy, radius, emptyPaint)
            // The filled share of star i: with starStep 2.5, stars 0 and 1 get 1, star 2 gets 0.5,
            // and stars 3 and 4 get 0.
            val fill = (starStep - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                // Clipping to the left part of the circle's box draws a partial fill over the grey
                // circle; save and restore keep this clip from reaching the next star.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius)
                canvas.drawCircle(cx, cy, radius, filledPaint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            val cell = (width - paddingLeft - paddingRight).toFloat() / starCount
            // Rounds the touch up to a whole star: with 100 px cells, x 150 gives 2. A touch
            // inside the left padding still gives 1, and a touch past the end is clamped by
            // setStar.
            setStar(ceil((event.x - paddingLeft) / cell).coerceAtLeast(1f))
        }
        // Consumes every event while clickable, so MOVE events keep arriving and a drag updates
        // the score.
        return true
    }
}
