/*
 * Shows three tabs of archive lists in a pager and keeps the action bar's download badge in step
 * with the download service. initView runs in a set order: EventBus registration, the action bar,
 * a first badge check, the pager, then the tab strip, which binds to the pager. Tab i and page i
 * share an index, so CHANNELS and the fragments created with 1, 2 and 3 must stay in the same
 * order. EventBus stays registered from initView to onDestroy, and every event it delivers re-runs
 * the badge check.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBinding
import com.torvenix.pellanix.sandbox.ui.fragment.PlayerArchiveFragment
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.core.base.common.ui.click.NoDoubleClickListener
import app.util.holder.ObjectHolder
import app.event.AppEventMessage
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import android.content.Context
import android.graphics.Color

@Route(path = "/modManager/PlayerArchiveActivity")
class PlayerArchiveActivity : BmBaseActivity<PlayerArchiveActivityBinding>() {
    override fun getClassName(): String = getString(R.string.bm_player_archive_page)

    override fun getLayoutId(): Int = R.layout.player_archive_activity

    companion object {
        @JvmField
        val CHANNELS = arrayOf("精选", "最新", "最热")
    }

    /**
     * A mutable copy of CHANNELS that the tab adapter reads for both the tab count and the titles,
     * so it needs exactly as many entries as the pager has fragments.
     */
    private val mTitleList = CHANNELS.toMutableList()

    override fun initView() {
        EventBus.getDefault().register(this)
        initActionBar()
        initDownStatus()
        initFragments()
        initMagicIndicator()
    }

    override fun loadData() {
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.bm_player_archive_page))
            backBtn?.setOnClickListener {
                finish()
            }
            setRightBtnResource(R.drawable.ic_download_black)
            rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(
                        Intent(
                            this@PlayerArchiveActivity,
                            DownloadManagerActivity::class.java
                        )
                    )
                }
            })
        }

    }

    private fun initDownStatus() {
        // Turns the badge on if any entry counts as active, meaning a state from 0 to 4 inclusive
        // or an appstatus of 3, for a package other than the two excluded ones. For example, state
        // 2 counts, and so does state 7 with appstatus 3, but state 7 with appstatus 1 does not. A
        // null list leaves the flag false.
        var isDownloading = false
        val myApplication = BMDownloadService.getDownloadHelper(applicationContext)
        val bmAppInfoList = myApplication.getDownloadInfoList()
        if (bmAppInfoList != null) {
            for (i in bmAppInfoList.indices) {
                val downstate = bmAppInfoList[i].state
                // Because && binds tighter than ||, this reads as (0 <= state <= 4) or appstatus
                // == 3.
                if (downstate >= 0 && 4 >= downstate || bmAppInfoList[i].appstatus == 3) {
                    // Google Play services and the Play Store are not counted as downloads
                    if (!TextUtils.equals(
                            "com.google.android.gms",
                            bmAppInfoList[i].apppackagename
                        ) && !TextUtils.equals(
                            "com.android.vending",
                            bmAppInfoList[i].apppackagename
                        )
                    ) {
                        isDownloading = true
                    }
                }
            }
        }

        // The badge is set to false as well as to true, so a later check clears a badge that an
        // earlier check turned on.
        if (isDownloading) binding?.actionBar?.setHasDownload(true) else binding?.actionBar?.setHasDownload(false)

    }

    private fun initFragments() {
        val fragments: MutableList<Fragment> = ArrayList()
        // The arguments 1, 2 and 3 match the first, second and third CHANNELS titles by position.
        fragments.add(PlayerArchiveFragment.newInstance(1))
        fragments.add(PlayerArchiveFragment.newInstance(2))
        fragments.add(PlayerArchiveFragment.newInstance(3))
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.addFragments(fragments)
        // With three pages, a limit of 2 keeps all three fragments alive from any position.
        binding?.vpPlayer?.offscreenPageLimit = 2
        binding?.vpPlayer?.adapter = adapter
    }

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = mTitleList[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                // A title click moves the pager to the same index; ViewPagerHelper.bind below
                // handles the other direction, from pager to tabs.
                simplePagerTitleView.setOnClickListener { binding?.vpPlayer?.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#0089FF"))
                // MODE_EXACTLY draws the underline at the fixed lineWidth of 20dp rather than at
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the strip instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        magicIndicator.navigator = commonNavigator
        // Passes the pager's scroll and selection on to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, binding?.vpPlayer)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The payload is ignored; any ObjectHolder event only re-runs the badge scan.
     */
    @Subscribe
    fun onEvent(holder: ObjectHolder?) {
        initDownStatus()
    }

    /**
     * Delivered on the main thread; the message content is ignored and the badge scan runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventMessage?) {
        initDownStatus()
    }
}
