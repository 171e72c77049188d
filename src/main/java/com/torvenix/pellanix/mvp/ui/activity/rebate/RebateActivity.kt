/*
 * Hosts a two-page screen, RebateApplyFragment and RebateApplyRecordFragment, in a view pager with
 * a tab indicator above it. initView builds the pager adapter first, then the indicator, which
 * reads the titles list and binds to the pager, then the action bar. The back button closes the
 * screen and the right title opens the guide page. Tab i, title i and fragment i all mean the same
 * page, so titles and fragments must stay in the same order and length.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBinding
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyRecordFragment

import app.core.common.jump.JumpRouter
import app.core.base.config.BmConstants

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 *返利申请入口
 */
@Route(path = "/userCenter/RebateActivity")
class RebateActivity:BmBaseActivity<ActivityRebateBinding>(){
    /**
     * fragment的数据
     */
    private val fragments by lazy { mutableListOf<Fragment>() }

    /**
     * 指示器文字
     */
    private val titles = listOf("返利申请", "申请记录")
    /**
     * Only read inside initMagicIndicator, and it stays null until that runs.
     */
    private var commonNavigator: CommonNavigator? = null


    /**
     * Order matters: the pager must have its adapter before initMagicIndicator picks the starting
     * page, because ViewPager ignores setCurrentItem while it has no adapter.
     */
    override fun initView() {
        initFragments()
        initMagicIndicator()
        initActionBar()
    }

    override fun loadData() {
    }

    override fun getLayoutId() = R.layout.activity_rebate

    override fun getClassName(): String {
        return getString(R.string.bm_rebate_page)
    }

    private fun initActionBar(){
        binding?.actionBar?.let {
            it.setMiddleTitle("返利申请","#000000")
            it.setActionBarBackgroundColor("#ffffff")
            it.setRightTitle(getString(R.string.rebate_guide))
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                }

            })
            it.rightTitle?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    JumpRouter.openUrl(this@RebateActivity, BmConstants.GUIDE_REBATES_URL, 1, "返利指南")
                }
            })
        }
    }

    private fun initFragments() {
        fragments.add(RebateApplyFragment())
        fragments.add(RebateApplyRecordFragment())
        binding?.viewPager?.let {
            // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs
            // recreates neither.
            it.setOffscreenPageLimit(2)
            it.initViewPagerWithManager(supportFragmentManager, fragments)
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.run {
                    setColors(Color.parseColor("#0089FF"))
                    setMode(LinePagerIndicator.MODE_EXACTLY)
                    roundRadius = 10f
                    // In MODE_EXACTLY the line is drawn at this fixed 20dp width under the
                    // selected title instead of spanning the title's width.
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    lineHeight = UIUtil.dip2px(context, 3.0).toFloat()

                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.run {
                    text = titles[index]
                    textSize = 14f
                    normalColor = Color.parseColor("#909090")
                    selectedColor = Color.parseColor("#000000")
                }
                // Tapping title index moves the pager to the same index, and ViewPagerHelper feeds
                // the page change back into the indicator.
                colorTransitionPagerTitleView.setOnClickListener(View.OnClickListener {
                    binding?.viewPager?.setCurrentItem(index)
                })
                return colorTransitionPagerTitleView
            }
        })
        // Adjust mode spreads the titles evenly across the indicator width, and it is set before
        // the navigator is attached on the next line.
        commonNavigator?.isAdjustMode = true
        binding?.magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(binding?.magicIndicator,binding?.viewPager)
        if (intent != null) {
            // Falls back to 0, the first tab, when there are no extras or no indicator_index key;
            // for example, a caller passing indicator_index = 1 opens on the record page.
            binding?.viewPager?.currentItem = intent.extras?.getInt("indicator_index", 0) ?: 0
        }
    }
}
