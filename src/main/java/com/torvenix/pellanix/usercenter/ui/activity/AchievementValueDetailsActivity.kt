/*
 * Shows the achievement-value records as three swipeable tabs, each an AchievementValueFragment
 * built with a different filter argument, under a line-indicator title bar. initView wires these
 * in a fixed order: it builds the fragments, hands them to the pager, and only then attaches the
 * indicator and binds it to that pager. Tab titles and pages are matched only by list index.
 * MyAssetsVM is exposed to the layout through data binding and is asked to reload on every resume.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAchievementValueDetailsBinding
import com.torvenix.pellanix.usercenter.ui.fragment.AchievementValueFragment
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM
import app.core.common.base.config.DataBindingConfig
import app.shared.base.binding.BindingKeys
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

// 成就值详情
class AchievementValueDetailsActivity : BmBaseActivity<ActivityAchievementValueDetailsBinding>() {

    private val assetsViewModel: MyAssetsVM by viewModels()
    /**
     * Filled by initFragments. Its order must match titles, because tab index i shows titles[i]
     * and pages to fragments[i].
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * The adapter reads this array for both the tab count and each label, so changing its length
     * without changing fragments gives tabs and pages that don't line up.
     */
    var titles = arrayOf("全部", "收入", "支出")

    /**
     * Builds the tab strip for CommonNavigator: one colour-fading title per entry in titles, and a
     * single line indicator under the selected one.
     */
    class TabNavigatorAdapter(
        val binding: ActivityAchievementValueDetailsBinding,
        val activity: AchievementValueDetailsActivity,
        val navigator: CommonNavigator
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return activity.titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val pagerIndicator = LinePagerIndicator(context)
            pagerIndicator.setColors(Color.parseColor("#0089FF"))
            // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp instead of stretching it
            // to the title's width.
            pagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            pagerIndicator.roundRadius = 10F
            pagerIndicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
            pagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            return pagerIndicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = ColorTransitionPagerTitleView(context)
            commonPagerTitleView.text = activity.titles[index]
            commonPagerTitleView.textSize = 14F
            commonPagerTitleView.normalColor = Color.parseColor("#909090")
            commonPagerTitleView.selectedColor = Color.parseColor("#000000")
            // Tapping a title only moves the pager. The indicator follows because
            // ViewPagerHelper.bind relays the pager's scrolling back to it.
            commonPagerTitleView.setOnClickListener {
                binding.vpValueDetails.currentItem = index
            }

            return commonPagerTitleView
        }

    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.achievement_value_details))
            backBtn?.setOnClickListener { finish() }
        }
    }

    private fun initFragments() {
        // The empty argument is the unfiltered first tab; the other two pass "income" and
        // "expenditure", in the same order as titles.
        fragments.add(AchievementValueFragment.newInstance(""))
        fragments.add(AchievementValueFragment.newInstance("income"))
        fragments.add(AchievementValueFragment.newInstance("expenditure"))
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        binding?.run {
            commonNavigator.adapter = TabNavigatorAdapter(this, this@AchievementValueDetailsActivity, commonNavigator)
            // Adjust mode spreads the three titles across the full width instead of letting them
            // scroll.
            commonNavigator.isAdjustMode = true
            magicIndicatorValueDetails.navigator = commonNavigator
            ViewPagerHelper.bind(magicIndicatorValueDetails, vpValueDetails)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(
            getLayoutId(),
            assetsViewModel
        )
        // Besides passing the view model to the config, the same VM is registered under
        // BindingKeys.viewModel so the layout can reference it.
        dataBindingConfig.addBindingParam(BindingKeys.viewModel, assetsViewModel)
        return dataBindingConfig
    }

    override fun getClassName(): String = getString(R.string.achievement_value_details)

    override fun getLayoutId(): Int = R.layout.activity_achievement_value_details

    override fun initView() {
        initActionBar()
        initFragments()
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // recreate any fragment.
        binding?.vpValueDetails?.offscreenPageLimit = 2
        // Must run after initFragments; an empty list here would give a pager with no pages.
        binding?.vpValueDetails?.initViewPagerWithManager(supportFragmentManager, fragments)
        initMagicIndicator()
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时刷新数据
        assetsViewModel.getBamenPeas()
    }

}
