package app.guide.core

import android.view.View
import android.view.ViewGroup

/**
 * The guide that is showing: its layer over the screen, which remove() takes away.
 */
class GuideController(private val layer: View?) {

    /** Takes the guide's layer off the screen. */
    fun remove() {
        (layer?.parent as? ViewGroup)?.removeView(layer)
    }
}
