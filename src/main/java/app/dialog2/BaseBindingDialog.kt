package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A dialog whose content is a data-bound layout ([getLayoutId]): the binding is inflated when the
 * dialog is made, and the subclass sets its root as the content. The window has no title and a
 * transparent background, so only the layout shows.
 */
abstract class BaseBindingDialog<B : ViewDataBinding>(context: Context) : Dialog(context) {

    var binding: B? = null

    /** The resources of the dialog's context. */
    val mResource: Resources
        get() = context.resources

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        @Suppress("LeakingThis")
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
    }

    abstract fun getLayoutId(): Int
}
