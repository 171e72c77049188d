/*
 * Shows the online-play home screen: an action bar, a three-page ViewPager, and a MagicIndicator
 * tab strip whose titles come from tabTitles. initView builds these in a fixed order: the action
 * bar first, then the pager and its fragments, then the indicator, which needs the pager's adapter
 * before it is bound. Tab index i and page index i must refer to the same content. That holds
 * because the title array and the fragment list are both written in the same three-item order. The
 * back button finishes the activity, and the search button opens BmSearchActivity flagged for this
 * screen.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeH5Binding
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineClassifyFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/appCenter/H5GameHomePageActivity")
class H5GameHomePageActivity : BmBaseActivity<ActivityHomeH5Binding>() {

    /**
     * Its size sets the tab count in getCount, so it must stay equal to the number of fragments
     * added in initFragments, currently three.
     */
    private val tabs = tabTitles.toList()


    override fun getLayoutId() = R.layout.activity_home_h5

    override fun initView() {

        initActionBar()
        initFragments()
        initMagicIndicator()
    }

    override fun loadData() {
    }

    private fun initActionBar() {

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.string_online_play))
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }

        /** 搜索按钮 **/
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_search_black)
        // The boolean extra "search_h5_game" tells BmSearchActivity that the search was started
        // from this screen, and BmSearchActivity reads it under that exact key.
        binding?.actionBar?.rightBtn?.setOnClickListener {
            val intent = Intent(this, BmSearchActivity::class.java)
            intent.putExtra("search_h5_game", true)
            startActivity(intent)
        }


    }

    private fun initFragments() {

        // The insertion order sets page indices 0, 1 and 2, which must line up with the title
        // order in tabTitles.
        val fragments: MutableList<Fragment?> = ArrayList()

        fragments.add(PlayOnlineRecommendFragment.newInstance())
        fragments.add(PlayOnlineListFragment.create())
        fragments.add(PlayOnlineClassifyFragment.newInstance())
        val fragmentManager: FragmentManager = supportFragmentManager
        val sectionsPagerAdapter = SectionsPagerAdapter(fragmentManager)
        sectionsPagerAdapter.fragments = fragments
        // With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
        // fragments stay created and their state survives tab switches.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = sectionsPagerAdapter

    }

    /**
     * 初始化滑动
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#0089FF"))
                // In MODE_EXACTLY the underline uses the fixed 20dp lineWidth below rather than
                // the width of the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10.0f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ColorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabs[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                // Tapping a title only moves the pager. The indicator then follows through the
                // ViewPagerHelper binding, not through this listener.
                simplePagerTitleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                }

                return simplePagerTitleView
            }
        }
        // Adjust mode spreads the three titles evenly across the full width instead of letting the
        // strip scroll.
        commonNavigator.isAdjustMode = true

        binding?.magicIndicator?.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping
        // animates the underline and title colours. The navigator must be set before this call.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }


    override fun getClassName(): String {
        return getString(R.string.string_online_play)
    }


    companion object {

        val tabTitles = arrayOf("推荐", "榜单", "分类")
    }
}
