package app.dialog2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.guide.core.GuideController
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight

/**
 * One page of a newbie guide: the views it leaves uncovered in a dimmed layer over the screen,
 * each with the guide layout of its [GuideConfig], and a layout over the whole page. A tap on the
 * layer takes it away.
 */
class GuideManager private constructor() {

    private val spots = ArrayList<Spot>()
    private var layoutRes = 0

    /** A highlighted view; padding widens its spot on every side. */
    private class Spot(
        val view: View,
        private val shape: HighLight.Shape,
        private val round: Int,
        val padding: Int,
        val config: GuideConfig?
    ) : HighLight {
        var rect = RectF()

        override fun getShape() = shape
        override fun getRectF() = rect
        override fun getRadius() = Math.max(rect.width(), rect.height()) / 2
        override fun getRound() = round
    }

    fun addHighLight(view: View, shape: HighLight.Shape, round: Int, padding: Int, config: GuideConfig?): GuideManager {
        spots.add(Spot(view, shape, round, padding, config))
        return this
    }

    fun setLayoutRes(layoutRes: Int): GuideManager {
        this.layoutRes = layoutRes
        return this
    }

    fun isEmpty(): Boolean = spots.isEmpty() && layoutRes == 0

    /**
     * Shows the page over the activity's window; onRemoved runs when a tap has taken it away.
     * An empty page shows nothing and runs onRemoved at once.
     */
    fun show(activity: Activity, onRemoved: (() -> Unit)? = null): GuideController? {
        if (isEmpty()) {
            onRemoved?.invoke()
            return null
        }
        val root = activity.window.decorView as ViewGroup
        val layer = GuideLayer(activity, spots)
        val controller = GuideController(layer)
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val inflater = LayoutInflater.from(activity)
        for (spot in spots) {
            val guide = spot.config?.relativeGuide ?: continue
            val view = inflater.inflate(guide.layout, layer, false)
            layer.addView(view)
            guide.onLayoutInflated(view, controller)
            layer.placeBeside(view, spot, guide.gravity, guide.padding)
        }
        if (layoutRes != 0) {
            inflater.inflate(layoutRes, layer, true)
        }
        layer.setOnClickListener {
            controller.remove()
            onRemoved?.invoke()
        }
        return controller
    }

    /** The dimmed layer with the spots cut out of it. */
    @SuppressLint("ViewConstructor")
    private class GuideLayer(context: Context, private val spots: List<Spot>) : FrameLayout(context) {
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        /** Finds where the spot's view is, in this layer's coordinates. */
        fun locate(spot: Spot) {
            val at = IntArray(2)
            val me = IntArray(2)
            spot.view.getLocationInWindow(at)
            getLocationInWindow(me)
            val left = (at[0] - me[0] - spot.padding).toFloat()
            val top = (at[1] - me[1] - spot.padding).toFloat()
            spot.rect = RectF(left, top, left + spot.view.width + 2 * spot.padding, top + spot.view.height + 2 * spot.padding)
        }

        fun placeBeside(view: View, spot: Spot, gravity: Int, padding: Int) {
            post {
                locate(spot)
                val r = spot.rect
                when (gravity) {
                    Gravity.TOP -> { view.x = r.left; view.y = r.top - padding - view.height }
                    Gravity.BOTTOM -> { view.x = r.left; view.y = r.bottom + padding }
                    Gravity.LEFT -> { view.x = r.left - padding - view.width; view.y = r.top }
                    else -> { view.x = r.right + padding; view.y = r.top }
                }
                invalidate()
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(0xB3000000.toInt())
            for (spot in spots) {
                locate(spot)
                val r = spot.rect
                when (spot.getShape()) {
                    HighLight.Shape.CIRCLE -> canvas.drawCircle(r.centerX(), r.centerY(), spot.getRadius(), clear)
                    HighLight.Shape.OVAL -> canvas.drawOval(r, clear)
                    HighLight.Shape.ROUND_RECTANGLE -> canvas.drawRoundRect(r, spot.getRound().toFloat(), spot.getRound().toFloat(), clear)
                    HighLight.Shape.RECTANGLE -> canvas.drawRect(r, clear)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): GuideManager = GuideManager()

        /** A labelled guide of pages over the activity (see GuideBuilder). */
        @JvmStatic
        fun with(activity: Activity?): GuideBuilder = GuideBuilder(activity)
    }
}
