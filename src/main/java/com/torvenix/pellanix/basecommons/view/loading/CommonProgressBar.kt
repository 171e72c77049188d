/*
 * Holds one indeterminate ProgressBar centred in a FrameLayout. show and hide change the
 * visibility of both the frame and the spinner, while startLoading and stopLoading change only the
 * spinner and leave the frame as it is.
 */
package com.torvenix.pellanix.basecommons.view.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A centred loading spinner: show and startLoading make it visible and spinning, hide and
 * stopLoading stop it.
 */
class CommonProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Indeterminate, so it keeps spinning without a progress value to set.
     */
    private val spinner = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun startLoading() {
        spinner.visibility = View.VISIBLE
    }

    fun stopLoading() {
        spinner.visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
        startLoading()
    }

    fun hide() {
        stopLoading()
        // GONE rather than INVISIBLE, so the hidden frame takes no room in its parent.
        visibility = View.GONE
    }
}
