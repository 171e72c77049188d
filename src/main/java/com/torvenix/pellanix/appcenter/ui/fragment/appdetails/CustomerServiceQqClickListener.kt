/*
 * Opens a QQ chat with the category's customer service QQ number, reached through the parent
 * CategoryClickLambda. It does nothing when the fragment has no activity, and a null number is
 * sent as an empty string.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import android.view.View.OnClickListener
import app.common.util.QqHelper

class CustomerServiceQqClickListener(private val parent: CategoryClickLambda) : OnClickListener {
    override fun onClick(view: View) {
        parent.fragment.run {
            activity?.run {
                QqHelper.openQqChat(
                    this, this@CustomerServiceQqClickListener.parent.category.customerServiceQq ?: ""
                )
            }
        }
    }
}
