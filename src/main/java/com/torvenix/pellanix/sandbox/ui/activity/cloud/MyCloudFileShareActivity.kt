/*
 * Shows the user's shared cloud archives in two pager tabs, published and under audit, each backed
 * by its own fragment in a ViewPager that is tied to a MagicIndicator tab strip. The activity
 * registers on the EventBus in initView and unregisters in onDestroy. Between those calls, each
 * CloudFileCountEvent a fragment posts writes its count into counts, and the kept navigator is
 * asked to rebuild the tab titles. A title shows a number only after a count for it has arrived.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBinding
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishedFragment
import com.torvenix.pellanix.sandbox.ui.fragment.FilePublishingFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * My shared cloud archives (the "page.my.share.archive" jump): two tabs, the published ones
 * (FilePublishedFragment) and those under audit (FilePublishingFragment). Each tab's title shows
 * the count that its fragment reports with a CloudFileCountEvent.
 */
class MyCloudFileShareActivity : BmBaseActivity<ActivityMyCloudFileShareBinding>() {

    private val titles = arrayOf("已发布", "审核中")
    /**
     * -1 means no count has been reported yet, so getTitleView shows the bare title. The index
     * matches titles and the event's type.
     */
    private val counts = intArrayOf(-1, -1)
    /**
     * Kept so onCloudFileCount can ask for the titles to be rebuilt. It stays null until
     * initMagicIndicator runs, and a count arriving before then is stored but not shown.
     */
    private var commonNavigator: CommonNavigator? = null

    override fun getClassName(): String = getString(R.string.my_share_archive)

    override fun getLayoutId(): Int = R.layout.activity_my_cloud_file_share

    override fun initView() {
        // Events posted before this call are not delivered here. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this)
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.my_share_archive))
            backBtn?.setOnClickListener { finish() }
        }
        // This order fixes the tab indices: 0 is published and 1 is under audit, matching titles
        // and the event types.
        val fragments: MutableList<Fragment> = arrayListOf(FilePublishedFragment(), FilePublishingFragment())
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.addFragments(fragments)
        // With only two pages, a limit of 1 keeps both fragments alive whichever tab is showing.
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.adapter = adapter
        // Runs after the pager has its adapter, because it binds the indicator to that pager.
        initMagicIndicator()
    }

    override fun loadData() {
    }

    private fun initMagicIndicator() {
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // For example, counts [3, -1] give the titles "已发布(3)" and "审核中".
                titleView.text = if (counts[index] < 0) titles[index] else "${titles[index]}(${counts[index]})"
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#909090")
                titleView.selectedColor = Color.parseColor("#000000")
                // Only the pager is moved here; the ViewPagerHelper binding then moves the
                // indicator to match.
                titleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the strip's width.
        navigator.isAdjustMode = true
        commonNavigator = navigator
        binding?.magicIndicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    /** A tab's count (type 0 published, 1 under audit), shown in its title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudFileCount(event: CloudFileCountEvent) {
        // Types outside 0..1 leave counts untouched, so they cannot index past the array.
        if (event.type in counts.indices) {
            counts[event.type] = event.count
            // Makes the navigator call getTitleView again, which reads the updated count.
            commonNavigator?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
