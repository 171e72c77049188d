package app.shared.common.base.listener

import android.view.View

/** Takes the clicks of a screen's views (bound as its layout's listener). */
interface OnViewClickListener {
    fun onClick(view: View?)
}
