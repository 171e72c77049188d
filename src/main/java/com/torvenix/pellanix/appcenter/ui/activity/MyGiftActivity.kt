/*
 * Shows a gift screen with three pager tabs whose titles can carry count badges, and keeps those
 * badges current from events. initView sets the tab titles, registers with EventBus, builds the
 * pages and adapter, and then builds the tab navigator, so titles and counts already exist when
 * the navigator first asks for them. Each ReceiveEvent writes one tab's total into counts and
 * makes the navigator rebuild its title views, which read counts again to decide on badges. The
 * EventBus registration made during setup is removed in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBinding
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftCanReceiveFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftRebateFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftReceivedFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/appCenter/MyGiftActivity")
class MyGiftActivity : BmBaseActivity<MyGiftActivityBinding>(){


    /**
     * Tab labels in pager order; while this is null, getCount returns 0 and the navigator shows no
     * tabs.
     */
    private var titles: List<String>? = null
    private var navigator: CommonNavigator? = null
    /**
     * Badge text per tab, in the same order as titles; an empty entry or "0" means that tab shows
     * no badge.
     */
    private var counts: MutableList<String>? = null
    override fun loadData() {


    }

    override fun getLayoutId(): Int {
        return R.layout.my_gift_activity
    }

    override fun getClassName(): String {
        return getString(R.string.my_gift)
    }

    /**
     * The order is required: titles must be set before initMagicIndicator reads it, and
     * initFragments creates counts before the title views are built.
     */
    override fun initView() {
        titles = listOf(
            getString(R.string.can_receive),
            getString(R.string.been_received),
            getString(R.string.rebate_package)
        )
        initActionBar()
        initFragments()
        initMagicIndicator()
    }


    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        // Registered during setup and balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding?.actionBar?.run {
            setMiddleTitle(R.string.my_gift, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }
        }

    }

    /**
     * 初始化fragment
     */
    private fun initFragments() {
        // Seeded with three "0" entries, one per tab, so no badge appears until a ReceiveEvent
        // arrives and each index 0 to 2 can be overwritten with set.
        counts = ArrayList()
        val fragments = arrayListOf<Fragment>()
        counts?.add("0")
        counts?.add("0")
        counts?.add("0")
        fragments.add(MyGiftCanReceiveFragment.newInstance())
        fragments.add(MyGiftReceivedFragment.createFragment())
        fragments.add(MyGiftRebateFragment.createFragment())
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.list = fragments
        // A limit of 3 is above the two neighbours a three-page pager can have, so every page
        // stays attached once created.
        binding?.giftViewPager?.offscreenPageLimit = 3
        binding?.giftViewPager?.adapter = adapter
    }

    /**
     * 初始化指示器
     */
    private fun initMagicIndicator() {
        navigator = CommonNavigator(this)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }

            // Wraps a colour-changing title in a badge container, and attaches a badge only when
            // counts holds a value other than empty or "0" for this position; for example,
            // counts[1] = "5" puts "5" at the text's top right, 1dp to the right and 5dp above.
            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                //自定义标题
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles?.get(position)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_909090)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.color_323232)
                simplePagerTitleView.setOnClickListener { binding?.giftViewPager?.currentItem = position }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                if (counts != null && !TextUtils.isEmpty(
                        counts?.get(position)
                    ) && !TextUtils.equals("0", counts?.get(position))
                ) {
                    val badgeTextView = LayoutInflater.from(context)
                        .inflate(R.layout.elliptical_bubble_layout, null) as TextView
                    badgeTextView.text = counts?.get(position)
                    badgeTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_909090
                        )
                    )
                    badgePagerTitleView.badgeView = badgeTextView
                    badgePagerTitleView.xBadgeRule =
                        BadgeRule(
                            BadgeAnchor.CONTENT_RIGHT,
                            UIUtil.dip2px(context, 1.0)
                        )
                    badgePagerTitleView.yBadgeRule = BadgeRule(
                        BadgeAnchor.CONTENT_TOP,
                        UIUtil.dip2px(context, -5.0)
                    )
                    // Keeps the badge visible after its tab is selected.
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }
        }
        // Adjust mode spreads the tabs evenly across the bar's width.
        navigator?.isAdjustMode = true
        binding?.tabIndicator?.navigator = navigator
        // Links the indicator to the pager so swipes move the indicator and the selected title.
        ViewPagerHelper.bind(
            binding?.tabIndicator,
            binding?.giftViewPager
        )
    }


    /**
     * Runs on the posting thread, because no thread mode is given; index selects the tab (0, 1 or
     * 2 in titles order) and total becomes its badge text, e.g. index 0 with total 3 shows "3" on
     * the first tab.
     */
    @Subscribe
    fun getReceiveCount(receiveCount: ReceiveEvent) {
        if(counts!=null){
            counts!![receiveCount.index] = receiveCount.total.toString()
        }
        // Rebuilds every title view, so getTitleView runs again and adds or drops badges from the
        // new counts.
        navigator?.notifyDataSetChanged()
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
