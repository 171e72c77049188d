/*
 * A single shared listener that takes clicks and ignores every one.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View

/**
 * 空实现的点击监听
 */
object HistoryNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
