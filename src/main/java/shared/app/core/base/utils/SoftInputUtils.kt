/*
 * Hides the keyboard through InputMethodManager using the focused view's window token; with no
 * focused view or no manager it does nothing.
 */
package shared.app.core.base.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object SoftInputUtils {

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
