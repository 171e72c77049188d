package app.dialog

import android.app.Dialog
import android.content.Context
import com.torvenix.pellanix.basecommons.R

/**
 * A dialog that runs a timed job while it shows (the payment countdown): when it is shown it
 * finds its views, starts its loading animation and starts its countdown, in that order.
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.BMDialog) {

    /** Finds the views of the content the subclass has set. */
    abstract fun bindViews()

    abstract fun startLoadingAnimation()

    abstract fun startCountdown()

    override fun show() {
        bindViews()
        super.show()
        startLoadingAnimation()
        startCountdown()
    }
}
