package com.torvenix.accounttransaction.ui.activity

import android.content.Context
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.shared.trade.event.TreasureBuyEvent
import com.torvenix.accounttransaction.ui.fragment.AlreadyPurchasedFragment
import com.torvenix.accounttransaction.ui.fragment.SellFragment
import com.torvenix.accounttransaction.ui.fragment.TreasureRecordFragment
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMyTranscationLayoutBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BmMyTransactionActivity : BmBaseActivity<ActivityMyTranscationLayoutBinding>() {
    var pagerAdapter: SectionsPagerAdapter? = null
    private val viewModel by viewModels<BmTransactionViewModel>()
    private var navigator: CommonNavigator? = null
    val fragments = mutableListOf<Fragment>()
    private var unreadCount = 0
    override fun loadData() {
    }

    override fun getClassName(): String = getString(R.string.my_transaction)


    override fun getLayoutId(): Int {
        return R.layout.activity_my_transcation_layout
    }

    private fun initFragments() {
        fragments.add(AlreadyPurchasedFragment())
        fragments.add(SellFragment())
        fragments.add(TreasureRecordFragment())
        pagerAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        binding?.viewPager?.adapter = pagerAdapter
        pagerAdapter?.setFragments(fragments)
    }

    override fun initView() {
        initFragments()
        initMagicIndicator()
        initActionBar()
        viewModel.refreshTreasureUnReadCount()
        EventBus.getDefault().register(this)
    }

    override fun observe() {
        super.observe()
        viewModel.treasureUnreadCount.observe(this, Observer {
            unreadCount = it ?: 0
            navigator?.notifyDataSetChanged()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     *  收到类型为 2 的宝箱事件时清除角标
     */
    @Subscribe
    fun treasureEvent(event: TreasureBuyEvent) {
        if (event.type == 2) {
            unreadCount = 0
            navigator?.notifyDataSetChanged()
        }
    }

    private fun initActionBar() {
        binding?.let {
            it.actionBar?.run {
                setBackBtnResource(R.drawable.back_black)
                setMiddleTitle(getClassName())
                getBackBtn()?.setOnClickListener { v ->
                    finish()
                }
            }

        }
    }

    private fun initMagicIndicator() {
        navigator = CommonNavigator(this)
        val titles = this.resources.getStringArray(R.array.str_array_my_transaction_tab)
        navigator?.run {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator =
                        LinePagerIndicator(context).apply {
                            lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
                            lineWidth = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 20.0).toFloat()
                            setColors(
                                ContextCompat.getColor(
                                    this@BmMyTransactionActivity,
                                    R.color.main_color
                                )
                            )
                            roundRadius = 2f
                            mode = 2
                        }
                    return indicator
                }

                override fun getTitleView(
                    context: Context?,
                    i: Int
                ): IPagerTitleView? {
                    val pageTitleView =
                        BadgePagerTitleView(context)
                    val simplePagerTitleView =
                        SimplePagerTitleView(context)
                    simplePagerTitleView.setNormalColor(
                        ContextCompat.getColor(
                            this@BmMyTransactionActivity,
                            R.color.color_909090
                        )
                    )
                    simplePagerTitleView.setSelectedColor(
                        ContextCompat.getColor(
                            this@BmMyTransactionActivity,
                            R.color.black_000000
                        )
                    )
                    simplePagerTitleView.text = titles[i]
                    simplePagerTitleView.textSize = 14f
                    pageTitleView.innerPagerTitleView = simplePagerTitleView
                    pageTitleView.setOnClickListener { binding?.viewPager?.currentItem = i }
                    if (unreadCount > 0 && i == 2) {
                        val badgeView =
                            layoutInflater.inflate(
                                R.layout.bubble_layout,
                                null
                            ) as TextView
                        badgeView.text = unreadCount.toString()
                        pageTitleView.badgeView = badgeView
                        pageTitleView.xBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            BadgeAnchor.CONTENT_RIGHT,
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(
                                context,
                                (-1).toDouble()
                            )
                        )
                        pageTitleView.yBadgeRule = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                            BadgeAnchor.CONTENT_TOP,
                            net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(
                                context,
                                (-5).toDouble()
                            )
                        )
                        pageTitleView.isAutoCancelBadge = false
                    }
                    return pageTitleView
                }
            }
        }

        binding?.magicIndicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }
}
