/*
 * Shows a four-tab pager of sell-record lists, built the first time the fragment is lazily
 * initialised. lazyInit loads the tab titles, hides the action bar, creates the child fragments on
 * the child fragment manager and hands them to the view pager. initIndicator builds a tab strip
 * whose count and labels come from titles, so titles must be set before it runs. ViewPagerHelper
 * then keeps the strip and the pager in step, and tapping a tab reports an event and jumps to that
 * page.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.util.EventReporter
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionRecordBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

/**
 * 描述:我的出售
 */
class SellFragment : LazyVmFragment<FragmentTransactionRecordBinding>() {
    //标题
    var titles: Array<String>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_record
    }

    /**
     * Titles are read before initIndicator is called, because the navigator adapter takes its tab
     * count and labels from them.
     */
    override fun lazyInit() {
        ///初始化标题
        titles = resources.getStringArray(R.array.sell_fragment_titles)
        //隐藏标题栏
        baseBinding?.actionBar?.visibility = View.GONE
        val fragment: MutableList<Fragment> = ArrayList()
        val fm = childFragmentManager
        val adapter = SectionsPagerAdapter(fm)
        // Pages pair with title entries by position, so tab index i shows fragment i.
        fragment.add(InSaleFragment())
        fragment.add(InAuditFragment())
        fragment.add(AlreadySoldFragment())
        fragment.add(ClosedFragment())
        //指示器
        initIndicator()
        adapter.setFragments(fragment)
        baseBinding?.viewPager?.run {
            // A limit of 4 with four pages keeps every page alive, so switching tabs does not
            // rebuild them.
            offscreenPageLimit=4
            this.adapter=adapter
        }

    }

    private fun initIndicator() {
        val adapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // With no titles loaded, the navigator shows zero tabs.
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = WrapPagerIndicator(context)
                // The 15dp radius is converted to pixels, giving a rounded highlight behind the
                // selected title.
                indicator.roundRadius = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.fillColor = ContextCompat.getColor(requireContext(), R.color.main_color_33)
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val pagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.run {
                    textSize = 14f
                    // If titles is null, the label is empty.
                    text = titles?.get(index) ?: ""
                    normalColor = ContextCompat.getColor(requireContext(), R.color.color_909090)
                    selectedColor = ContextCompat.getColor(requireContext(), R.color.main_color)
                    paint.isFakeBoldText = true
                    setOnClickListener {
                        // The event carries the tapped tab's title, or an empty string when titles
                        // is null.
                        EventReporter.trackEvent(requireContext(), "交易记录", titles?.get(index)?:"")
                        baseBinding?.viewPager?.currentItem = index
                    }
                }

                // The navigator receives the badge wrapper, with the colour-changing title inside
                // it.
                pagerTitleView.innerPagerTitleView = simplePagerTitleView
                return pagerTitleView
            }
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = adapter
        baseBinding?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers appear only between titles, not at the ends, inset by 15dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)
        // This binds the indicator to the pager's scroll and selection, so swiping the pager moves
        // the highlight too.
        ViewPagerHelper.bind(baseBinding?.magicIndicator, baseBinding?.viewPager)
    }
}
