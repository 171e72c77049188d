package app.common.base.view.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Shows a drawable (with the bounds it was given) in place of the characters it spans, centred on
 * the line; with no drawable the characters take no room.
 */
class DrawableSpan(private val drawable: Drawable?) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        drawable?.bounds?.right ?: 0

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable ?: return
        canvas.save()
        canvas.translate(x, (top + bottom - d.bounds.bottom) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
