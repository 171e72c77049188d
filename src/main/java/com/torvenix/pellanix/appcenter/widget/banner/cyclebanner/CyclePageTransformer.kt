package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Fades the banner pages as they slide: a page is fully shown in the middle of its pager and
 * half shown a page away from it.
 */
class CyclePageTransformer(private val pager: CycleViewPager?) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val away = Math.min(1f, Math.abs(position))
        page.alpha = 1f - away / 2
    }
}
