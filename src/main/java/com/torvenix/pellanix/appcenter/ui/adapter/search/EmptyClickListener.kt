/*
 * A View.OnClickListener singleton that ignores every click.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.search

import android.view.View

/**
 * 不做任何处理的点击监听
 */
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
