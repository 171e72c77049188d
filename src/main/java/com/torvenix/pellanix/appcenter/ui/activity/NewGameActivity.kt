/*
 * Hosts three new-game pager tabs under an action bar with a download-manager button and a flag
 * showing whether downloads are pending. initView registers with EventBus and reads two optional
 * id extras, which initFragments passes to two of the pages. It then builds the tab navigator and
 * picks the starting tab from the "tab" extra. initDownStatus sets the download flag at startup
 * and runs again whenever an AppEventMessage or ObjectHolder event is posted. onDestroy removes
 * the EventBus registration.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameAppointmentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameTopFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

import app.core.base.common.ui.click.NoDoubleClickListener
import app.util.holder.ObjectHolder
import app.event.AppEventMessage

import net.lucode.hackware.magicindicator.MagicIndicator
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

@Route(path = "/appCenter/NewGameActivity")
class NewGameActivity : BmBaseActivity<ActivityNewGameBinding>() {
    /**
     * Built from tabNames when the instance is created, and indexed in the same order as the pages
     * added in initFragments.
     */
    private val titles: List<String> = listOf(*tabNames)
    private var navigator: CommonNavigator? = null
    private var fragments: MutableList<Fragment>? = null
    /**
     * Read from the intent in initView and passed only to the top-list page; null when the extra
     * is absent.
     */
    private var rankDateId: String? = null
    /**
     * Read from the intent in initView and passed only to the appointment page; null when the
     * extra is absent.
     */
    private var subscriptionDataId: String? = null

    companion object {
        /**
         * Tab labels in pager order; titles copies them, so reordering here must match the
         * fragment order.
         */
        private val tabNames = arrayOf("新游首发", "新游top榜", "新游预约")
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_game
    }

    override fun getClassName(): String {
        return getString(R.string.new_game)
    }

    override fun initView() {
        // Registered before initDownStatus and balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding?.actionBar?.run {
            setMiddleTitle(getString(R.string.new_game), R.color.black_000000)
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            setRightBtnResource(R.drawable.ic_download_black)
            rightBtn?.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    // Opens the download manager screen from the right-hand action bar button.
                    startActivity(Intent(this@NewGameActivity,DownloadManagerActivity::class.java))
                }
            })
        }
        // The extras must be read before initFragments, because the page factories receive them as
        // arguments.
        if (intent != null) {
            rankDateId = intent.getStringExtra("rankDateId")
            subscriptionDataId = intent.getStringExtra("subscriptionDataId")
        }
        initDownStatus()
        initFragments()
        initMagicIndicator()
        // Maps the "tab" extra to a page: "1" gives 0, "2" gives 1 and "3" gives 2. Any other
        // value or a missing extra leaves the pager on its default first page. This runs after
        // initFragments, so the adapter is already attached.
        if (intent != null) {
            if ("1" == intent.getStringExtra("tab")) {
                binding?.newGameViewPager?.currentItem = 0
            } else if ("2" == intent.getStringExtra("tab")) {
                binding?.newGameViewPager?.currentItem = 1
            } else if ("3" == intent.getStringExtra("tab")) {
                binding?.newGameViewPager?.currentItem = 2
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Uses the main thread because initDownStatus updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mEvent: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * 刷新下载状态
     * @param holder　事件载体
     */
    @Subscribe
    fun onEvent(holder: ObjectHolder?) {
        // Has no thread mode, so it runs on whichever thread posts the ObjectHolder.
        initDownStatus()
    }

    /**
     * 初始化下载状态
     */
    private fun initDownStatus() {
        // Scans the whole download list and sets the flag when any entry has a state from 0 to 4
        // or an appstatus of 3, unless its package is one of the two excluded names. For example,
        // state 2 for an ordinary package sets the flag, while state 2 for com.android.vending is
        // skipped. A null list leaves the flag false.
        val mDownloadManager = BMDownloadService.getDownloadManager(applicationContext)
        val downloadInfoList = mDownloadManager.getDownloadInfoList()
        var isDownStatus = false

        if (downloadInfoList != null) {
            for (i in downloadInfoList.indices) {
                val status = downloadInfoList[i].state
                if (status >= 0 && status <= 4 || downloadInfoList[i].appstatus == 3) {
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList[i].apppackagename) &&
                        !TextUtils.equals("com.android.vending", downloadInfoList[i].apppackagename)
                    ) {
                        isDownStatus = true
                    }
                }
            }
        }

        // Passes the scan result to the action bar, which clears the flag as well as setting it,
        // so each call reflects the current list.
        if (isDownStatus) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }



    /**
     * 初始化Fragments
     */
    private fun initFragments() {
        // Page order must match titles: first-release, top list, then appointment.
        fragments = ArrayList()
        fragments?.add(NewGameStartFragment.newInstance())
        fragments?.add(NewGameTopFragment.newInstance(rankDateId))
        fragments?.add(NewGameAppointmentFragment.newInstance(
            subscriptionDataId
        ))
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        fragments?.let {
            adapter.list = it
        }
        // With three pages, a limit of 2 keeps both other pages alive from any position.
        binding?.newGameViewPager?.offscreenPageLimit = 2
        binding?.newGameViewPager?.adapter = adapter
    }

    /**
     * 初始化指示器
     */
    private fun initMagicIndicator() {
        // Looked up by id rather than through binding; the result is used for both the navigator
        // and the pager binding below.
        val indicator = findViewById<MagicIndicator>(R.id.magic_indicator_new_game)
        navigator = CommonNavigator(this)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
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

            // Builds a plain colour-transition title with no badge; tapping it jumps the pager to
            // the same position.
            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(
                    context
                )
                simplePagerTitleView.text = titles[position]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.setOnClickListener { binding?.newGameViewPager?.currentItem = position }
                return simplePagerTitleView
            }
        }
        // Adjust mode spreads the three tabs evenly across the bar's width.
        navigator!!.isAdjustMode = true
        indicator.navigator = navigator
        // Links the indicator to the pager so swipes and taps stay in step.
        ViewPagerHelper.bind(
           indicator,
            binding?.newGameViewPager
        )
    }






}
