package app.core.video.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.config.callback.ResultCallback

/**
 * The "more" menu of a video or post in a list: one "分享" item under the tapped view. A tap on
 * it closes the menu, runs the share listener and reports the item's list position (when the
 * menu was made with one) to the result callback, so the list can count the share.
 */
class SharePopup(private val context: Context?, val id: Any?, private val extra: Any?) {

    /** The tap on the share item. */
    fun interface OnShareClickListener {
        fun onShareClick()
    }

    private var resultCallback: ResultCallback<Int>? = null
    private var shareClickListener: OnShareClickListener? = null

    fun setResultCallback(callback: ResultCallback<Int>?) {
        resultCallback = callback
    }

    fun setOnShareClickListener(listener: OnShareClickListener?) {
        shareClickListener = listener
    }

    /** Shows the menu under anchor. */
    fun show(anchor: View?) {
        val ctx = context ?: anchor?.context ?: return
        val item = TextView(ctx)
        val padding = (12 * ctx.resources.displayMetrics.density).toInt()
        item.text = "分享"
        item.setTextColor(Color.DKGRAY)
        item.setBackgroundColor(Color.WHITE)
        item.setPadding(padding * 2, padding, padding * 2, padding)
        item.gravity = Gravity.CENTER
        val popup = PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        item.setOnClickListener {
            popup.dismiss()
            shareClickListener?.onShareClick()
            (extra as? Int)?.let { resultCallback?.onResult(it) }
        }
        if (anchor != null) popup.showAsDropDown(anchor) else popup.showAtLocation(item, Gravity.CENTER, 0, 0)
    }
}
