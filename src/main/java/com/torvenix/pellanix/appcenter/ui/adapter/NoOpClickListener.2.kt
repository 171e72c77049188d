package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View

/**
 * This is a shared instance. Setting it keeps a view clickable while ignoring the click.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // 什么都不做
    }
}
