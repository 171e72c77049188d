package app.bm.trade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

/**
 * A spinner over a page while it loads; it closes itself after the given seconds (or on back or
 * an outside tap).
 */
class LoadingDialog(context: Context, private val seconds: Int) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        shown = true
        super.show()
        Handler(Looper.getMainLooper()).postDelayed({ if (isShowing) dismiss() }, seconds * 1000L)
    }

    companion object {
        private var shown = false

        /** The sale form shows it once a run, on its first opening. */
        @JvmStatic
        fun shouldShow(): Boolean = !shown
    }
}
