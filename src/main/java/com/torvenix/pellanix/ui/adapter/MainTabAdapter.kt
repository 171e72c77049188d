/*
 * Supplies the bottom-tab pager with a list of fragments set from outside. setFragments replaces
 * the list and notifies the pager, and until it is called the pager reports zero pages.
 */
package com.torvenix.pellanix.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.base.common.data.MenuStateHolder

/**
 * 底部导航栏适配器
 *
 */
class MainTabAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, MenuStateHolder.DefaultTabs.behavior()) {
    private var fragments: List<Fragment>? = null

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }


    override fun getCount(): Int {
        return if (fragments != null && fragments!! != null) {
            fragments!!.size
        } else {
            0
        }
    }

    // Return the Fragment associated with a specified position.

    override fun getItem(position: Int): Fragment {
        // When no list is set, this returns a new empty Fragment, although getCount reports 0 in
        // that state.
        return fragments?.get(position) ?: Fragment()
    }
}
