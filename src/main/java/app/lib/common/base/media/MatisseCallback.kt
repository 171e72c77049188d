package app.lib.common.base.media

import android.view.View

/**
 * The click handler that a screen hands to its data-bound layout (the layout's views call
 * onClick with themselves).
 */
interface MatisseCallback {
    fun onClick(v: View?)
}
