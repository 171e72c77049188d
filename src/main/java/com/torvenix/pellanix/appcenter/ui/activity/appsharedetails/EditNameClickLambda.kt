/*
 * Builds the click handler that switches the app-name label into edit mode: it hides the label,
 * shows the edit row, copies the label's text into the field, focuses the field and opens the soft
 * keyboard.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.view.View
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

typealias EditNameClickLambda = (View) -> Unit

fun EditNameClickLambda(binding: ActivitySharingApplicationBinding, activity: SharingApplicationActivity): EditNameClickLambda {
    return {
        binding.shareAppName.visibility = View.GONE
        binding.linerEditName.visibility = View.VISIBLE
        binding.etAppName.setText(binding.shareAppName.text.toString())

        // The cursor moves to the end only for names shorter than 15 characters; otherwise it
        // stays where setText left it.
        if (binding.shareAppName.text.toString().length < 15) {
            binding.etAppName.setSelection(binding.shareAppName.text.toString().length)
        }
        // Focus has to be granted first, because showSoftInput targets this field.
        binding.etAppName.isFocusableInTouchMode = true
        binding.etAppName.requestFocus()

        SharingApplicationActivity.getInputMethodManager(activity)?.showSoftInput(binding.etAppName, 0)
    }
}
