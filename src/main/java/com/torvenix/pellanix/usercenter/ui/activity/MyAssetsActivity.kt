/*
 * Shows a tabbed list screen with one BamenBeanListFragment per entry in titles, held in a
 * ViewPager and switched through a MagicIndicator tab strip. initView builds the fragment list
 * first, then sets up the action bar and the pager, and then builds the indicator, which
 * ViewPagerHelper binds to the pager so that swipes and tab clicks stay in step. The view model's
 * getBamenPeas runs on every onResume, so the data refreshes each time the screen comes back to
 * the foreground.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMyAssetsBinding
import com.torvenix.pellanix.usercenter.ui.fragment.BamenBeanListFragment
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM
import app.core.common.base.config.DataBindingConfig
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import com.torvenix.pellanix.BR
import app.constants.AppConstants
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/userCenter/MyAssetsActivity")
class MyAssetsActivity :BmBaseActivity<ActivityMyAssetsBinding>() {

    /**
     * The same instance is handed to data binding in getDataBindingConfig and refreshed in
     * onResume.
     */
    private val viewModel by viewModels<MyAssetsVM>()
    /**
     * Filled once by initFragments; list position must equal tab position, because a tab click
     * sets the pager item to the tab index.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Sets both the number of pages and the number of tabs; tab click tracking only tells apart
     * index 0, index 1 and every other index.
     */
    var titles = arrayOf("全部", "收入", "支出")

    override fun getLayoutId(): Int {
        return R.layout.activity_my_assets
    }

    override fun getClassName(): String {
        return getString(R.string.my_bamen_bean)
    }

    override fun initView() {
        // The fragments must be in the list before it is handed to the pager below.
        initFragments()
        with(binding){
            this?.action?.apply {
                setBackBtnResource(R.drawable.back_black)
                setMiddleTitle(getString(R.string.my_bamen_bean),R.color.black_000000)
                setRightTitle(R.string.explain,"#000000")
                backBtn?.setOnClickListener(){
                    finish()
                }
                // Tracks the click, then opens the web page through the router, passing the page
                // address and title under the "url" and "title" keys.
                rightTitle?.setOnClickListener{
                    EventReporter.instance.trackEvent(this@MyAssetsActivity,"我的-八门豆","说明")
                    val bundle = Bundle()
                    bundle.putString("url", AppConstants.BAMEN_INTRO_URL)
                    bundle.putString("title", "八门豆介绍")
                    RouteNavigator.instance.navigate(bundle, "/webModule/WebViewActivity")
                }
            }

            // With three pages, a limit of 2 keeps every page alive whichever one is showing, so
            // switching tabs does not rebuild the lists.
            this?.vp?.offscreenPageLimit = 2
            this?.vp?.initViewPagerWithManager(supportFragmentManager, fragments)
        }

        initMagicIndicator()

    }

    private fun initFragments() {
        for (i in titles.indices) {

            // The loop index is passed in so that each fragment matches the tab at the same
            // position, for example index 2 for the third title.
            val fragment = BamenBeanListFragment.newInstance(i)
            fragments.add(fragment)
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles!!.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                // MODE_EXACTLY uses lineWidth as a fixed width, so the underline is 40dp converted
                // to pixels, whatever the title length.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@MyAssetsActivity, R.color.main_color))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = titles!![index]
                titleView.normalColor = ContextCompat.getColor(this@MyAssetsActivity, R.color.gray_808080)
                titleView.selectedColor = ContextCompat.getColor(this@MyAssetsActivity, R.color.main_color)
                // Setting currentItem moves the pager, and the ViewPagerHelper binding then moves
                // the indicator. The tracking branch follows the same index-to-title order as
                // titles.
                titleView.setOnClickListener {
                    binding?.vp?.currentItem = index
                    when(index){
                        0 ->{ EventReporter.instance.trackEvent(this@MyAssetsActivity,"我的-八门豆","全部") }
                        1 ->{ EventReporter.instance.trackEvent(this@MyAssetsActivity,"我的-八门豆","收入") }
                        else ->{ EventReporter.instance.trackEvent(this@MyAssetsActivity,"我的-八门豆","支出") }
                    }
                }
                return titleView
            }
        }

        // The navigator is attached here, before its titleContainer is read below.
        binding?.indicator?.navigator = commonNavigator

        val titleContainer = commonNavigator.titleContainer as LinearLayout
        // Dividers go only between titles, not at the ends, each inset by 15dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        // Binding makes pager scrolls drive the indicator's underline and title colours.
        ViewPagerHelper.bind(binding?.indicator, binding?.vp)
    }

    /**
     * Registers viewModel as the layout's viewModel variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR.viewModel,viewModel)
        return dataBindingConfig
    }

    /**
     * Loading happens in onResume instead, so it runs again whenever the screen is shown.
     */
    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.getBamenPeas()
    }
}
