package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View

/**
 * 空实现的点击监听
 * This is a shared instance. Setting it keeps a view clickable while ignoring the click.
 */
object NoOpClickListener : View.OnClickListener {
    /**
     * Clicks do nothing. Being an object, one instance serves every view.
     */
    override fun onClick(v: View?) {
        // 什么都不做
    }
}
