/*
 * When run, marks a shine button as liked. It removes the click listener, so later taps do nothing
 * here, and shows the checked thumb image.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton

/**
 * 将点赞按钮置为已点赞，并移除点击事件
 */
class ResetThumbRunnable(private val button: ShineButton) : Runnable {
    override fun run() {
        button.setOnClickListener(null)
        button.setImageResource(R.drawable.ic_thumb_checked)
    }
}
