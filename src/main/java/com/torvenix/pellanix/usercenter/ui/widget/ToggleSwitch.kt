package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The on/off switch of the verification rows. Its state is set by the screen (setToggleOn/Off)
 * once the server has answered; a tap only reaches the screen's click listener. Drawn as a
 * rounded track with a knob, blue and right when on, grey and left when off.
 */
class ToggleSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var checked = false
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setToggleOn() {
        checked = true
        invalidate()
    }

    fun setToggleOff() {
        checked = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (checked) Color.parseColor("#0089FF") else Color.parseColor("#CCCCCC")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        val cx = if (checked) width - h / 2 else h / 2
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint)
    }
}
