package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A banner pager that goes round: its [CyclePagerAdapter] repeats the list, the pager starts in
 * the middle of the repeats, and while auto play is on it moves one page on every few seconds.
 */
class CycleViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = false
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) currentItem = (currentItem + 1) % count
            handler.postDelayed(this, INTERVAL)
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        if (adapter is CyclePagerAdapter && adapter.realCount > 1) {
            // Starts in the middle of the repeats on the list's first entry, so both ways go round.
            val middle = adapter.count / 2
            setCurrentItem(middle - middle % adapter.realCount, false)
        }
        if (autoPlay) startAutoScroll(true)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        if (autoPlay) startAutoScroll(true) else stopAutoScroll()
    }

    fun setPageTransformer(transformer: PageTransformer?) {
        setPageTransformer(false, transformer)
    }

    fun startAutoScroll(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        handler.removeCallbacks(next)
        if (autoPlay) handler.postDelayed(next, INTERVAL)
    }

    fun stopAutoScroll() {
        autoPlay = false
        handler.removeCallbacks(next)
    }

    fun start(autoPlay: Boolean) = startAutoScroll(autoPlay)

    fun stop() = stopAutoScroll()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) startAutoScroll(true)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL = 3000L
    }
}
