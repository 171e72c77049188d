package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Shrinks the banner pages beside the current one to minScale, growing them back as they slide
 * to the middle.
 */
class CycleScaleInTransformer(private val minScale: Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val away = Math.min(1f, Math.abs(position))
        val scale = 1f - (1f - minScale) * away
        page.scaleX = scale
        page.scaleY = scale
    }
}
