/*
 * Provides a LoadSir placeholder page that shows the empty search-result layout and makes its vow
 * button visible. Tapping the button starts RealAuthenticationPostDialog with a moduleCode extra,
 * asking for a result with request code 5001. onReloadEvent returns true.
 */
package com.torvenix.pellanix.appcenter.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.kingja.loadsir.callback.Callback

/**
 * @description 占位图
 */
class VowCallback : Callback() {

    override fun onCreateView()= R.layout.view_default_page_searchresult_empty

    override fun onViewCreate(context: Context, view: View) {
        view.findViewById<Button>(R.id.btn_vow).apply {
            visibility = View.VISIBLE
            setOnClickListener(AuthDialogClickListener(context))
        }
        // The button is set up before the superclass call.
        super.onViewCreate(context, view)
    }

    override fun onReloadEvent(context: Context, view: View): Boolean {
        return true
    }

    private class AuthDialogClickListener(private val context: Context) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The cast below requires the context passed to onViewCreate to be an Activity; any
            // other context throws ClassCastException on tap.
            Intent(context, RealAuthenticationPostDialog::class.java).apply {
                putExtra("moduleCode", "community_real_name_type")
                (context as Activity).startActivityForResult(this, 5001)
            }
        }

    }
}
