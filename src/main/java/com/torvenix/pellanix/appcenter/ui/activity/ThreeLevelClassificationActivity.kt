/*
 * Shows a tabbed page whose tabs come from a layout page code. loadData asks AppCommonIndicatorVM
 * for that page's indicator and takes the first template's entries as tabs. It then builds one
 * fragment per tab in a ViewPager and binds a MagicIndicator navigator to the pager. The observer
 * replaces the tabs field, and TabAdapter reads its size and names, so the navigator's adapter
 * must be set after tabs is assigned. The first page shown is the tab whose name matches the
 * selectSelling extra, or the first tab if none matches.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBinding
import com.torvenix.pellanix.appcenter.ui.fragment.ThreeLevelClassificationFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The classification page of a tab page (extras: "title", the page "code" whose tabs it shows,
 * "selectSelling", the name of the tab to open on): one ThreeLevelClassificationFragment a tab.
 */
@Route(path = "/appCenter/ThreeLevelClassificationActivity")
class ThreeLevelClassificationActivity : BmBaseActivity<ActivityThreeLevelClassificationBinding>() {

    /**
     * Stays null if getActivityViewModel returns null, and then loadData does nothing.
     */
    private var viewModel: AppCommonIndicatorVM? = null
    private var title: String? = null
    /**
     * Empty until the indicator arrives. An indicator with no templates or no data also leaves it
     * empty, which gives no pages and no titles.
     */
    private var tabs: List<BmIndicatorChildEntity> = emptyList()

    /**
     * Null until initView reads the title extra.
     */
    override fun getClassName(): String? = title

    override fun getLayoutId(): Int = R.layout.activity_three_level_classification

    override fun initViewModel() {
        viewModel = getActivityViewModel(AppCommonIndicatorVM::class.java)
    }

    override fun initView() {
        title = intent.getStringExtra("title")
        binding?.actionBar?.run {
            setMiddleTitle(title, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
    }

    override fun loadData() {
        // A missing code extra is sent as an empty string rather than skipped. Each emission
        // rebuilds the pager adapter and the navigator.
        viewModel?.getTabIndicatorList(intent.getStringExtra("code") ?: "")?.observe(this) { indicator ->
            tabs = indicator?.templates?.firstOrNull()?.data ?: emptyList()
            // Without a binding, the observer stops after storing the tabs.
            val pager = binding?.viewPager ?: return@observe
            val adapter = SectionsPagerAdapter(supportFragmentManager)
            // Fragments are built in tab order, so page i and TabAdapter's title i refer to the
            // same entry.
            adapter.setFragments(tabs.map<BmIndicatorChildEntity, Fragment> {
                ThreeLevelClassificationFragment.newInstance(it.name, it.id, it.code)
            })
            pager.adapter = adapter
            val navigator = CommonNavigator(this)
            // TabAdapter reads the tabs field that was just assigned above.
            navigator.adapter = TabAdapter()
            binding?.magicIndicator?.navigator = navigator
            ViewPagerHelper.bind(binding?.magicIndicator, pager)
            // indexOfFirst returns -1 when no name matches, hence the fallback to page 0. For
            // example, tabs [A, B, C] with selectSelling B selects page 1.
            val selected = tabs.indexOfFirst { it.name == intent.getStringExtra("selectSelling") }
            pager.currentItem = if (selected < 0) 0 else selected
        }
    }

    inner class TabAdapter : CommonNavigatorAdapter() {
        /**
         * Reads the field live, so the count follows the latest tabs the observer stored.
         */
        override fun getCount(): Int = tabs.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context)
            titleView.text = tabs[index].name
            titleView.normalColor = ContextCompat.getColor(context, R.color.color_909090)
            titleView.selectedColor = ContextCompat.getColor(context, R.color.black)
            // A click moves the pager, and ViewPagerHelper.bind then moves the indicator to follow
            // it.
            titleView.setOnClickListener { binding?.viewPager?.currentItem = index }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.setColors(ContextCompat.getColor(context, R.color.main_color))
            return indicator
        }
    }
}
