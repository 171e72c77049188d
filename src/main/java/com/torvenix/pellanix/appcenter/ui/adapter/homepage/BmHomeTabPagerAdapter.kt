/*
 * Backs a ViewPager tab strip with a fixed list of fragments and a parallel list of titles, both
 * indexed by page position.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BmHomeTabPagerAdapter(private val fragmentManager: FragmentManager, private val fragments: List<Fragment>, private val mTitleList: List<String>) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * 返回给定页面要显示的标题
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // mTitleList must be at least as long as fragments, because the page count comes from
        // fragments alone.
        return mTitleList[position]
    }
}
