/*
 * Shows a three-tab paged screen, with a title strip synced to a ViewPager holding one fragment
 * per tab. initView sets up the action bar, then builds the pages and then the indicator. The
 * indicator is bound to the pager only after its adapter is set. Tab position i in tabs must line
 * up with position i in fragments, because a title click jumps the pager to the same index.
 * loadData does nothing, so each fragment loads its own content.
 */
package com.torvenix.pellanix.appcenter.ui.activity.openService

import android.content.Context
import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityOpenServiceBinding
import com.torvenix.pellanix.appcenter.ui.fragment.openService.OpenServiceListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import androidx.fragment.app.Fragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/appCenter/OpenServiceActivity")
class OpenServiceActivity : BmBaseActivity<ActivityOpenServiceBinding>() {

    companion object {
        /**
         * The order here is the display order: index 0 pairs with the first fragment added in
         * initFragments, index 1 with the second, and so on.
         */
        private val tabTitles = arrayOf("今日开服", "即将开服", "历史开服")
    }

    /**
     * The indicator adapter reads this list for both the tab count and each title.
     */
    private val tabs: List<String> = tabTitles.toList()

    private lateinit var commonNavigator: CommonNavigator

    /**
     * The pager adapter gets this list, so the add order in initFragments sets which page each tab
     * shows.
     */
    private var fragments = mutableListOf<Fragment>()

    override fun getClassName(): String {
        return getString(R.string.bm_open_service_page)
    }

    override fun getLayoutId() = R.layout.activity_open_service

    override fun initView() {
        binding?.run {
            abActionBar?.setMiddleTitle("开服表", R.color.black_000000)
        }

        binding?.abActionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.abActionBar?.backBtn?.setOnClickListener {
            finish()
        }

        initFragments()
        initMagicIndicator()
    }

    private fun initFragments() {
        fragments.add(OpenServiceTodayFragment.newInstance())
        // The second and third pages share one fragment class, told apart only by the argument
        // passed to newInstance.
        fragments.add(
            OpenServiceListFragment.newInstance(2)
        )

        fragments.add(OpenServiceListFragment.newInstance(1))

        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        sectionsPagerAdapter.setFragments(fragments) // 设置Fragments


        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild fragments.
        binding?.viewPager?.offscreenPageLimit = 2

        binding?.viewPager?.adapter = sectionsPagerAdapter
    }

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator_open_service)
        commonNavigator = CommonNavigator(this)
        // getCount and the click indices both come from tabs, so tabs must not be longer than
        // fragments or a click would target a missing page.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title blends between normalColor and selectedColor as the pager scrolls.
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabs[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setColors(Color.parseColor("#0089FF"))
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp, centred under the
                // title, rather than matching the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.roundRadius = 10f
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return linePagerIndicator
            }
        }
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // it scroll.
        commonNavigator.isAdjustMode = true
        magicIndicator.navigator = commonNavigator
        // This forwards the pager's scroll and page-change events to the indicator, so swipes move
        // the underline and title colours.
        ViewPagerHelper.bind(magicIndicator, binding?.viewPager)
    }

    override fun loadData() {
    }
}
