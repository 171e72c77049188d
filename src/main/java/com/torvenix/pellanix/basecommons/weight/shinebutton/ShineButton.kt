package com.torvenix.pellanix.basecommons.weight.shinebutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The like (thumb) button of comments: an image button whose picture the lists set.
 */
class ShineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The checked (liked) state; the lists set the picture that goes with it. */
    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    /** A short grow-and-back pulse when the user taps the button. */
    fun showAnim() {
        animate().cancel()
        animate().scaleX(1.3f).scaleY(1.3f).setDuration(150L)
            .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(150L).start() }.start()
    }

    /** Stops the pulse and puts the button back to its size. */
    fun setCancel() {
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
    }
}
