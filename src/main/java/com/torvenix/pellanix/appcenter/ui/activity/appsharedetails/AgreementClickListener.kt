/*
 * Opens the web view route with the share agreement URL and a fixed title, passing both to the
 * router in a Bundle when any view is clicked.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.os.Bundle
import android.view.View
import app.common.util.RouteNavigator
import app.constants.AppConstants

object AgreementClickListener : (View) -> Unit {

    override fun invoke(view: View) {
        RouteNavigator.instance.navigate( Bundle().apply {
            putString("url", AppConstants.SHARE_AGREEMENT_URL)
            putString("title", "协议")
        }, "/webModule/WebViewActivity")
    }
}
