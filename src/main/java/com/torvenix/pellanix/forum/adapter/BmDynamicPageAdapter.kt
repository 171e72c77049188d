package com.torvenix.pellanix.forum.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

/**
 * A pager over a list of fragments that may change while it is shown (a tab inserted before
 * others): each page is known by its fragment, so the pager moves pages instead of reusing the
 * fragment that stood at a position.
 */
class BmDynamicPageAdapter(fm: FragmentManager, pages: List<Fragment>) : SectionsPagerAdapter(fm) {

    init {
        fragments = pages
    }

    fun setPages(pages: List<Fragment>) = setFragments(pages)

    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun getItemPosition(item: Any): Int =
        fragments.indexOf(item).takeIf { it >= 0 } ?: PagerAdapter.POSITION_NONE
}
