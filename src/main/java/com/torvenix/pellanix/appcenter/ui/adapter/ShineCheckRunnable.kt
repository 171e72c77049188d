/*
 * Run later to show a thumbs-up button as checked: it clears the click listener so further taps do
 * nothing, then swaps in the checked icon.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton

/**
 * 评论点赞：显示已点赞状态
 */
class ShineCheckRunnable(private val button: ShineButton) : Runnable {
    override fun run() {
        button.setOnClickListener(null)
        button.setImageResource(R.drawable.ic_thumb_checked)
    }
}
