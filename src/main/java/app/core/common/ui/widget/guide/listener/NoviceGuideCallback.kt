package app.core.common.ui.widget.guide.listener

import android.view.View

/**
 * Hears a novice guide: shown, its highlighted target tapped, dismissed.
 */
interface NoviceGuideCallback {
    fun onShow()
    fun onClick(target: View?)
    fun onDismiss()
}
