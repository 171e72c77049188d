package com.torvenix.pellanix.basecommons.base.activity

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * An activity whose content draws under a transparent status bar (with dark status-bar icons),
 * for pages whose header image reaches the top of the screen.
 */
abstract class BaseImmersiveActivity<T : ViewDataBinding> : BmBaseActivity<T>() {

    override fun setStatusColor() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
