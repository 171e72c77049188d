/*
 * Shows the user's games in four swipeable tabs, pairing a title list with a fragment list by
 * index, and shows a download badge in the action bar. initView registers with EventBus, sets up
 * the action bar, fills titles and fragments, builds the MagicIndicator tab strip whose adapter
 * reads titles, then gives the pager its adapter. initDownStatus scans the download service's app
 * list to set the badge; it runs once at the end of initView and again on each AppEventMessage or
 * ObjectHolder event until onDestroy unregisters.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyCommentsFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyShareFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.core.base.common.ui.click.NoDoubleClickListener
import app.event.AppEventMessage
import app.util.holder.ObjectHolder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this path so the screen can be opened through ARouter by path string rather
 * than by class.
 */
@Route(path = "/appCenter/MyGameActivity")
class MyGameActivity : BmBaseActivity<ActivityMyGameBinding>() {

    /**
     * Tab labels; their order decides fragment order and getCount, so titles and fragments must
     * keep the same length and order.
     */
    private var titles: MutableList<String>? = null
    /**
     * Fragments backing the tabs, handed to SectionsPagerAdapter; the fragment at index i belongs
     * to titles[i].
     */
    private var fragments: MutableList<Fragment>? = null
    /**
     * Assigned in initMagicIndicator and read there by the CommonNavigator.
     */
    private var navigatorAdapter : CommonNavigatorAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_game
    }

    override fun getClassName(): String = getString(R.string.my_game)

    override fun initView() {
        // Paired with the unregister in onDestroy, so both onEvent handlers stay active for the
        // whole life of the screen.
        EventBus.getDefault().register(this)
        initActionBar()
        titles = mutableListOf()
        fragments = mutableListOf()
        titles?.add(getString(R.string.played))
        titles?.add(getString(R.string.topic_bottom_collect))
        titles?.add(getString(R.string.biu_share))
        titles?.add(getString(R.string.comment))
        val manager = supportFragmentManager
        val adapter = SectionsPagerAdapter(manager)
        // Maps each title index to its fragment: 0 and 1 both use MyCollectFragment, told apart
        // only by the boolean flag, and a title added without a branch here would leave titles
        // longer than fragments.
        titles?.indices?.forEach { index ->
            when (index) {
                0 -> {
                    fragments?.add(MyCollectFragment.newInstance(false))
                }
                1 -> {
                    fragments?.add(MyCollectFragment.newInstance(true))
                }
                2 -> {
                    fragments?.add(MyShareFragment())
                }
                3 -> {
                    fragments?.add(MyCommentsFragment())
                }
            }
        }
        // The tab strip is built from titles alone, so it only needs titles filled, not the
        // pager's adapter.
        initMagicIndicator()
        fragments?.let {
            adapter.setFragments(it)
        }
        // With four tabs, a limit of 3 keeps all four fragments alive whichever tab is shown, so
        // switching tabs does not recreate them.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.viewPager?.adapter = adapter
        // Sets the initial badge; later updates come only from the two onEvent handlers.
        initDownStatus()
    }


    private fun initActionBar(){
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.my_game), R.color.black_000000)
        binding?.actionBar?.backBtn?.setOnClickListener(
            object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        }
        )
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        // Opens the download manager screen from onNoDoubleClick, the callback
        // NoDoubleClickListener exposes in place of onClick.
        binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@MyGameActivity,DownloadManagerActivity::class.java))
            }
        })
    }

    /**
     * Sets the badge to true if at least one app qualifies, otherwise false; a null list leaves
     * isDown false and clears it. Example: an app in state 2 with package com.example.game gives
     * true, while one in state 5 with appstatus 1 is skipped, and the two excluded packages never
     * count whatever their state.
     */
    private fun initDownStatus() {
        val bmDownloadService = BMDownloadService.getDownloadManager(applicationContext)
        val apps = bmDownloadService.appInfos
        var isDown = false
        if (apps != null) {
            // The loop does not stop at the first match, but it only ever turns isDown on, so the
            // result matches an early exit.
            for (i in apps.indices) {
                val state = apps[i].state
                //状态在0到4之间或appstatus为3的应用（谷歌服务和谷歌商店除外）显示下载标记
                if ((state >= 0 && 4 >= state || apps[i].appstatus == 3)
                    && !TextUtils.equals("com.google.android.gms", apps[i].apppackagename)
                    && !TextUtils.equals("com.android.vending", apps[i].apppackagename)) {
                    isDown = true
                }
            }
        }
        if (isDown) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the action bar update inside initDownStatus runs on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the thread that
     * posted the event.
     */
    @Subscribe()
    fun onEvent(event: ObjectHolder?) {
        initDownStatus()
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator() {
        //1.初始化MagicIndicator 的 navigatorAdapter
        //2.初始化一个CommonNavigator
        //3.CommonNavigator 添加 adapter
        //4.CommnonNavigator 绑定 magicIndicator
        //5.adapter的 getIndicator 获取 对应样式的 指示器。例如线型
        //6.adapter的 getTitleView 获取 对应样式的 展示form
        //7.ViewPagerHelper 绑定 magicindicator 到 ViewPager
        //8.adapter内部实现了 getCount 方法，记录 标题数量
        navigatorAdapter = object : CommonNavigatorAdapter() {

            // Returns 0 when titles is null, which gives an empty strip.
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.roundRadius = 10f
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Width and height are fixed in dp and converted to pixels; MODE_EXACTLY makes the
                // line use lineWidth rather than the width of the title.
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@MyGameActivity, R.color.main_color))
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                // Wraps the coloured title so a badge could be attached to the tab; none is
                // attached here.
                val badgePagerTitleView = BadgePagerTitleView(context)

                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles?.get(index)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(this@MyGameActivity, R.color.color_909090)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@MyGameActivity, R.color.black)
                colorTransitionPagerTitleView.paint.isFakeBoldText = true
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        // Tapping a title moves the pager to that index; the strip then follows
                        // through the ViewPagerHelper binding.
                        binding?.viewPager?.currentItem = index
                    }

                })

                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                return badgePagerTitleView
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = this.navigatorAdapter
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        binding?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers are drawn only between titles, never before the first or after the last, with
        // 15 dp padding at their ends.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        // Links the strip to the pager so swipes update the selected title and the indicator line.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    /**
     * Empty; the screen loads nothing of its own here, and the badge state comes from
     * initDownStatus.
     */
    override fun loadData() {
    }
}
