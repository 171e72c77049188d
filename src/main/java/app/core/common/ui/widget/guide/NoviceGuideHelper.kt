/*
 * Walks the user through target views one step at a time: show starts at the first, next advances,
 * and after the last step the guide dismisses itself. Each step adds a full-screen dimmed layer to
 * the window's decor view with the step's image below its target; step holds the current index, or
 * -1 while nothing is shown.
 */
package app.core.common.ui.widget.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.core.common.ui.widget.guide.listener.NoviceGuideCallback

/**
 * A novice guide over an activity: one step a target view, each shown as a dimmed layer with the
 * step's guide image under the target. next() goes to the following step; after the last it
 * dismisses.
 */
class NoviceGuideHelper(
    private val activity: Activity,
    private val targets: List<View?>,
    private val guideImages: List<Int>,
    private val padding: Int
) {
    private var callback: NoviceGuideCallback? = null
    private var layer: FrameLayout? = null
    private var step = -1

    fun setCallback(callback: NoviceGuideCallback) {
        this.callback = callback
    }

    fun show() {
        // A second show while a step is on screen is ignored, as is next before show.
        if (step >= 0) return
        step = 0
        callback?.onShow()
        showStep()
    }

    fun next() {
        if (step < 0) return
        step++
        if (step < targets.size) showStep() else dismiss()
    }

    fun dismiss() {
        removeLayer()
        step = -1
        callback?.onDismiss()
    }

    private fun showStep() {
        // Drops the previous step's layer first, so layers do not pile up on the decor view.
        removeLayer()
        val decor = activity.window.decorView as ViewGroup
        // guideImages needs at least as many entries as targets, or guideImages[step] throws; a
        // null target leaves the image at the layer's top-left corner.
        val target = targets[step]
        val layer = FrameLayout(activity)
        layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        // The clickable layer takes every tap, so views underneath get none while the guide is up;
        // a tap reports the target but does not advance.
        layer.isClickable = true
        layer.setOnClickListener { callback?.onClick(target) }
        val image = ImageView(activity)
        image.setImageResource(guideImages[step])
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (target != null) {
            val rect = Rect()
            target.getGlobalVisibleRect(rect)
            params.leftMargin = rect.left
            // Screen coordinates place the image: a target whose visible bottom is at 400 px with
            // padding 20 puts the image top at 420 px, left-aligned with the target.
            params.topMargin = rect.bottom + padding
        }
        layer.addView(image, params)
        decor.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.layer = layer
    }

    private fun removeLayer() {
        layer?.let { (it.parent as? ViewGroup)?.removeView(it) }
        layer = null
    }
}
