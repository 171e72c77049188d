/*
 * Shows a tabbed list screen whose tabs come from one of three sources, chosen by the pageCode
 * extra: a parcelable tab tree passed in the intent when pageCode is empty, tag rules fetched for
 * a data id when it is "tagname", or an indicator template fetched for any other code. Every
 * source ends the same way: fragments are appended to the shared fragments list and handed to the
 * SectionsPagerAdapter, and the matching tab entries go to TabAdapter, which draws the
 * MagicIndicator titles bound to the ViewPager. A LoadSir service wraps the pager to show loading,
 * empty, error or timeout states, and it re-runs the network fetch on retry. The action bar's
 * right side depends on the title, and the download badge is recomputed at start and on each
 * EventBus event.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBinding
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonInsicatorTwoFragment
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.base.common.ui.click.NoDoubleClickListener
import app.core.common.data.check.AppCheckHelpers
import app.lib.common.ui.utils.BMChannel
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.util.holder.ObjectHolder
import app.event.AppEventMessage
import java.util.ArrayList
import java.util.Random
import net.lucode.hackware.magicindicator.ViewPagerHelper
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
 * Configured only through intent extras: pageCode, title, jump_ismode_page and selectSelling, plus
 * listarry and code for the intent-supplied tabs or manage_dataid for the tag path.
 */
@Route(path = "/appCenter/AppCommonIndicatorActivity")
class AppCommonIndicatorActivity : BmBaseActivity<ActivityCommonIndicatorBinding>() {
    private var viewModel: AppCommonIndicatorVM? = null
    private var tabAdapter: TabAdapter? = null
    private var pagerAdapter: SectionsPagerAdapter? = null
    private var navigator: CommonNavigator? = null
    private var title: String? = null
    /**
     * Stays null only when there is no intent; when it is non-null it is copied into every
     * nested-tab fragment bundle.
     */
    private var jumpModeFlag: Boolean? = null
    private var loadService: LoadService<*>? = null
    /**
     * Page shown after the tabs are built; it comes from the "code" extra on the intent path and
     * is overwritten by the index of a tab whose name equals selectedTabName.
     */
    private var currentTabIndex: Int = 0
    /**
     * Compared against tab names in addTabFragments to choose the starting page.
     */
    private var selectedTabName: String? = null
    /**
     * Set to the title before fragments are built, because it prefixes every tab_name and
     * tdCodeName passed to the fragments.
     */
    private var tabCodeName: String? = null
    /**
     * Must be computed before addTabFragments runs, because it hides the indicator and skips one
     * named tab.
     */
    private var isGmMode = false
    /**
     * Shared by all three loading paths and only appended to, so pager pages line up with the
     * order in which tabs were added.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Replaced in initView by the extra, or by an empty string when it is missing; on the intent
     * path it is set back to this default so the fragments take the generic list branch.
     */
    private var pageCode = "pageCode"
    /**
     * Matched against the title to switch the action bar into share mode and to suppress the
     * download badge.
     */
    private val shareText = "分享"

    override fun getClassName(): String {
        // A null title is rendered by the string template as the text "null".
        return "${title}列表页"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_indicator
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; both subscribers only refresh the download
        // badge.
        EventBus.getDefault().register(this)
        intent?.extras
        pageCode = intent?.getStringExtra("pageCode") ?: ""
        title = intent?.getStringExtra("title")
        jumpModeFlag = intent?.getBooleanExtra("jump_ismode_page", false)
        selectedTabName = intent?.getStringExtra("selectSelling")

        // Depends on title, so it has to run after the title extra is read.
        updateGmMode()
        navigator = CommonNavigator(this)
        tabAdapter = TabAdapter().also {
            navigator?.adapter = it
        }
        binding?.magicIndicator?.navigator = navigator
        val titleContainer = navigator?.titleContainer
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer?.dividerPadding = DensityUtils.dp2px(this@AppCommonIndicatorActivity, 15F)
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        binding?.viewPager?.adapter = pagerAdapter
        // Keeps three pages on each side of the current one alive, so swiping between nearby tabs
        // does not rebuild their fragments.
        binding?.viewPager?.offscreenPageLimit = 3
        // Links indicator and pager so swiping moves the indicator and the indicator follows page
        // scroll.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
        // Has to run before the loading branches below, because they report results through
        // loadService and setIndicatorEntity returns early while it is null.
        initLoadSir()

        if (TextUtils.isEmpty(pageCode)) {
            val listarry: BmIndicatorChildEntity? = intent?.getParcelableExtra("listarry")
            // With no pageCode, the tabs must arrive ready-made in the intent; if they don't, only
            // the error state is shown, since there is nothing to fetch.
            if (AppCheckHelpers.isNotEmpty(listarry)) {
                // Resetting pageCode before addTabFragments makes its when fall through to the
                // default branch, which passes dataId and filter.
                pageCode = "pageCode"
                binding?.magicIndicator?.visibility = View.VISIBLE
                currentTabIndex = intent?.getIntExtra("code", 0) ?: 0
                tabCodeName = title
                listarry?.subTab?.let { tabMenus ->
                    addTabFragments(tabMenus, null)
                }
                loadService?.showSuccess()
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateItems(listarry?.subTab)
                binding?.viewPager?.currentItem = currentTabIndex
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        } else if ("tagname" == pageCode) {
            // A missing manage_dataid falls back to 0, which is still sent to getTagsList.
            intent?.getIntExtra("manage_dataid", 0)?.let {
                viewModel?.getTagsList(this, it)?.observe(this) { list ->
                    list?.let { tags -> populateTabs(tags) }

                }
            }
        } else {
            viewModel?.getTabIndicatorList(pageCode)?.observe(this) {
                setIndicatorEntity(it)
            }
        }


        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
        // Titles containing "MOD" get the download button, the badge and a search button; titles
        // containing shareText get a text button; all others get only the download button and
        // badge.
        if (title?.contains("MOD") == true) {
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(Intent(this@AppCommonIndicatorActivity, DownloadManagerActivity::class.java))
                }
            })
            initDownStatus()
            binding?.actionBar?.setRightBtn2Resource(R.drawable.search_black)
            binding?.actionBar?.rightBtn2?.setOnClickListener {
                EventReporter.trackEvent(this@AppCommonIndicatorActivity, "MOD管理器-搜索", "搜索框搜索")
                // The search screen receives a random hint word from pickRandomName.
                startActivity(Intent(this, BmSearchActivity::class.java).putExtra("hintString", pickRandomName()))
            }
        } else if (title?.contains(shareText) == true) {
            binding?.actionBar?.setRightTitle(getString(R.string.i_want_share))
            binding?.actionBar?.rightTitle?.setOnClickListener {
                startActivity(Intent(this, SharingApplicationActivity::class.java).also {
                    // The share screen is always opened with sign set to "delete".
                    it.putExtra("sign", "delete")
                })
                EventReporter.trackEvent(this, "玩家分享", getString(R.string.i_want_share))
            }
        } else {
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(Intent(this@AppCommonIndicatorActivity, DownloadManagerActivity::class.java))
                }
            })
            initDownStatus()
        }
    }

    private fun pickRandomName(): String {
        val random = Random()
        val randomNames = arrayOf("僵尸","奥特曼","火柴人","三国","西游","神奇宝贝")
        // nextInt(6) returns 0 to 5, which covers exactly the six entries of the array; a draw of
        // 2, for example, selects its third name.
        val randomValue = random.nextInt(6)
        return randomNames[randomValue]
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(AppCommonIndicatorVM::class.java)
    }

    private fun initLoadSir() {
        // The lambda is LoadSir's reload listener, run when the user taps a failure state; it
        // shows loading and repeats the same fetch initView chose.
        loadService = LoadSir.getDefault().register(binding?.viewPager) {
            loadService?.showCallback(LoadingCallback::class.java)
            // The intent-supplied path has no network source, so a retry there leaves the loading
            // state on screen.
            if (TextUtils.isEmpty(pageCode)) return@register
            if ("tagname" == pageCode) {
                val dataId = intent.getIntExtra("manage_dataid", 0)
                viewModel?.getTagsList(this, dataId)?.observe(this) { list ->
                    list?.let { populateTabs(it) }

                }
            } else {
                viewModel?.getTabIndicatorList(pageCode)?.observe(this) {
                    setIndicatorEntity(it)
                }
            }
        }
    }

    override fun loadData() {}

    private fun updateGmMode() {
        // True only when the channel is one of the two listed values and the title exactly equals
        // the listed string; any other channel or title turns it off.
        isGmMode = (TextUtils.equals(BMChannel.getChannel(this), "myapp") || TextUtils.equals(
            BMChannel.getChannel(this),
            "bmmyapp"
        )) && !TextUtils.isEmpty(title) && TextUtils.equals("GM游戏", title)
    }

    private fun setIndicatorEntity(indicatorEntity: BmIndicatorEntity?) {
        if (loadService == null) return
        if (indicatorEntity != null && !AppCheckHelpers.isEmpty(indicatorEntity.templates)) {
            loadService?.showSuccess()
            tabCodeName = title
            if (isGmMode) binding?.magicIndicator?.visibility = View.GONE else binding?.magicIndicator?.visibility = View.VISIBLE

            //逻辑 当在这个json templates  - data -subTab  给一个数据的时候
            if (indicatorEntity.templates?.get(0)?.data != null && indicatorEntity.templates?.get(0)?.data?.size == 1) {
                indicatorEntity.templates?.get(0)?.data?.get(0)?.subTab?.let {
                    addTabFragments(it, indicatorEntity)
                }
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateItems(indicatorEntity.templates?.get(0)?.data?.get(0)?.subTab)
                binding?.viewPager?.currentItem = currentTabIndex
            } else if (AppCheckHelpers.isNotEmpty(indicatorEntity.templates?.get(0)?.data)) {
                indicatorEntity.templates?.get(0)?.data?.let {
                    addTabFragments(it, indicatorEntity)
                }
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateItems(indicatorEntity.templates?.get(0)?.data)
                binding?.viewPager?.currentItem = currentTabIndex
            }
        } else {
            // A non-null but empty templates list while online shows the empty state; a null
            // entity or null templates while online shows the error state; being offline always
            // shows the timeout state.
            if (BmNetWorkUtils.isNetworkConnected())
                if (indicatorEntity?.templates != null && indicatorEntity.templates?.size == 0)
                    loadService?.showCallback(EmptyCallback::class.java)
                else loadService?.showCallback(ErrorCallback::class.java)
            else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    private fun addTabFragments(tabMenus: MutableList<BmIndicatorChildEntity?>, indicatorEntity: BmIndicatorEntity?) {
        // A tab with its own subTab list becomes a nested indicator fragment that receives those
        // children; a tab without one becomes a plain list fragment configured by pageCode.
        for (i in tabMenus.indices) {
            val fragmentBundle = Bundle()
            if (AppCheckHelpers.isNotEmpty(tabMenus[i]?.subTab)) {
                if (isGmMode) {
                    // In GM mode only, a tab with exactly this name gets no fragment.
                    if (!TextUtils.isEmpty(tabMenus[i]?.name) && TextUtils.equals("GM助手版", tabMenus[i]?.name)) continue
                    fragmentBundle.putString("tdCodeName", tabCodeName)
                    fragmentBundle.putString("tab_name", "$tabCodeName-" + tabMenus[i]?.name)
                    fragmentBundle.putString("code", tabMenus[i]?.code)
                    fragmentBundle.putParcelableArrayList(
                        "jump_tab_commoninsicator",
                        tabMenus[i]?.subTab as ArrayList<BmIndicatorChildEntity>?
                    )
                    if (jumpModeFlag != null) {
                        fragmentBundle.putBoolean("jump_ismode_page", jumpModeFlag!!)
                    }
                    fragments.add(AppCommonInsicatorTwoFragment.newInstance(fragmentBundle))

                } else {
                    fragmentBundle.putString("tdCodeName", tabCodeName)
                    fragmentBundle.putString("tab_name", "$tabCodeName-" + tabMenus[i]?.name)
                    fragmentBundle.putString("code", tabMenus[i]?.code)
                    fragmentBundle.putParcelableArrayList(
                        "jump_tab_commoninsicator",
                        tabMenus[i]?.subTab as ArrayList<BmIndicatorChildEntity>?
                    )
                    if (jumpModeFlag != null) {
                        fragmentBundle.putBoolean("jump_ismode_page", jumpModeFlag!!)
                    }
                    fragments.add(AppCommonInsicatorTwoFragment.newInstance(fragmentBundle))

                }
            } else {
                // Only leaf tabs touch the divider line; it is hidden in GM mode together with the
                // indicator.
                if (isGmMode) binding?.viewLine?.visibility = View.GONE else binding?.viewLine?.visibility = View.VISIBLE
                when (pageCode) {
                    "kaifu" -> {
                        // For kaifu the tab's targetId is the list keyword; share and other codes
                        // send dataId and filter instead, and share also selects the shareapp list
                        // source.
                        fragmentBundle.putString("jump_common_list_keyword", tabMenus[i]?.targetId) //开服
                        fragmentBundle.putString("jump_common_ohter_list_http", "kaifu")
                    }
                    "share" -> {
                        tabMenus[i]?.apply { fragmentBundle.putInt("manage_dataid", this.dataId) }
                        fragmentBundle.putString("jump_common_list_filter", tabMenus[i]?.filter)
                        fragmentBundle.putString("jump_common_ohter_list_http", "shareapp")
                    }
                    else -> {
                        tabMenus[i]?.apply { fragmentBundle.putInt("manage_dataid", this.dataId) }
                        fragmentBundle.putString("jump_common_list_filter", tabMenus[i]?.filter)
                    }
                }
                fragmentBundle.putString("tdCodeName", tabCodeName)
                fragmentBundle.putString("tab_name", "$tabCodeName-" + tabMenus[i]?.name)
                if (indicatorEntity != null) {
                    // Only network-loaded tabs carry a code, taken from the first template. Tabs
                    // from the intent have indicatorEntity == null and get none.
                    fragmentBundle.putString("code", indicatorEntity.templates?.let { article -> article[0]?.code })
                }

                // Uses the index within tabMenus; when several tabs share the name, the last one
                // wins.
                if (!TextUtils.isEmpty(selectedTabName) && selectedTabName == tabMenus[i]?.name) {
                    currentTabIndex = i
                }

                fragments.add(AppCommonListFragment.newInstance(fragmentBundle))
            }
        }
    }

    private fun initDownStatus() {
        // Null means no download list, which leaves the badge off.
        val context: MutableList<AppInfo>? = BMDownloadService.getDownloadManager(applicationContext).getDownloadInfoList()
        var hasDownloadOrDownloading = false
        if (context != null) {
            for (i in context.indices) {
                // Because && binds tighter than ||, an entry counts when its state is from 0 to 4
                // inclusive, or when its appstatus is 3 whatever its state; for example, state 7
                // with appstatus 3 still counts.
                if (context[i].getState() >= 0 && 4 >= context[i].getState() || context[i].getAppstatus() == 3) {
                    if (TextUtils.equals(
                            "com.google.android.gms",
                            context[i].apppackagename
                        )
                    ) continue
                    if (TextUtils.equals(
                            "com.android.vending",
                            context[i].apppackagename
                        )
                    ) continue
                    hasDownloadOrDownloading = true
                }
            }
        }
        // The badge also stays off when the title is empty or contains shareText, even with active
        // downloads.
        if (hasDownloadOrDownloading && !TextUtils.isEmpty(title) && title?.contains(shareText) == false)
            binding?.actionBar?.setHasDownload(true)
        else
            binding?.actionBar?.setHasDownload(false)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the badge update touches views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * Without a thread mode, EventBus calls this on the thread that posted the ObjectHolder.
     */
    @Subscribe
    fun onEvent(event: ObjectHolder?) {
        initDownStatus()
    }

    private fun populateTabs(arrays: List<TagListEntity>) {
        // When the list is empty, the empty state is shown while online and the timeout state
        // while offline.
        if (arrays.isNotEmpty()) {
            loadService?.showSuccess()
            binding?.magicIndicator?.visibility = View.VISIBLE
            binding?.viewLine?.visibility = View.VISIBLE
            val tabs= mutableListOf<BmIndicatorChildEntity>()
            arrays.forEach { data ->
                if ("new" == data.rule) {
                    val indicatorChildEntity = BmIndicatorChildEntity()
                    indicatorChildEntity.name = "最新"
                    // The same id goes both to the tab entity and to the fragment's manage_dataid,
                    // so the tab and its list refer to one tag.
                    indicatorChildEntity.setDataId(data.id)
                    tabs.add(indicatorChildEntity)
                    val fragmentBundleList = Bundle()
                    fragmentBundleList.putString("tdCodeName", "列表标签-" + title + "-最新")
                    fragmentBundleList.putInt("manage_dataid", data.id)
                    fragments.add(AppCommonListFragment.newInstance(fragmentBundleList))
                } else if ("hot" == data.rule) {
                    val indicatorChildEntity = BmIndicatorChildEntity()
                    indicatorChildEntity.name = "最热"
                    indicatorChildEntity.setDataId(data.id)
                    tabs.add(indicatorChildEntity)
                    val fragmentBundleList = Bundle()
                    fragmentBundleList.putString("tdCodeName", "列表标签-" + title + "-最热")
                    fragmentBundleList.putInt("manage_dataid", data.id)
                    fragments.add(AppCommonListFragment.newInstance(fragmentBundleList))
                }
            }
            pagerAdapter?.setFragments(fragments)
            tabAdapter?.updateItems(tabs)
            binding?.viewPager?.currentItem = currentTabIndex
        } else {
            if (BmNetWorkUtils.isNetworkConnected()) {
                if (arrays.isEmpty()) loadService?.showCallback(EmptyCallback::class.java)
                else loadService?.showCallback(ErrorCallback::class.java)
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }


    /**
     * Inner class, because it reads the activity's navigator, binding and title.
     */
    inner class TabAdapter : CommonNavigatorAdapter() {
        var items: List<BmIndicatorChildEntity>? = null

        fun updateItems(newItems: MutableList<BmIndicatorChildEntity>?) {
            items = newItems
            // With four tabs or fewer the titles share the bar width evenly; with five or more the
            // navigator keeps its default layout.
            navigator?.setAdjustMode(count <= 4)
            // Makes the navigator rebuild its titles from the new items.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return if (items != null) items!!.size else 0
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            // Draws a rounded line of fixed 20dp width in the main color, whatever the title's
            // width.
            val indicator = LinePagerIndicator(context)
            indicator.roundRadius = 10F
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineWidth = DensityUtils.dp2px(context, 20F).toFloat()
            indicator.setColors(ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.main_color))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val view = ColorTransitionPagerTitleView(context)
            // With null items no text or click handler is set, but getCount is 0 in that case, so
            // no title view is requested.
            items?.let { child ->
                val name = child[index]?.name
                view.text = name
                view.textSize = 14F
                view.normalColor = ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.color_909090)
                view.selectedColor =
                    ContextCompat.getColor(this@AppCommonIndicatorActivity, R.color.black)
                view.setOnClickListener {
                    // Jumps the pager directly, then records which tab of which title was tapped.
                    binding?.viewPager?.currentItem = index
                    EventReporter.trackEvent(this@AppCommonIndicatorActivity, "新版Tab栏目点击", "$title-" + items?.get(index)?.name)
                }
            }
            return view
        }
    }

}
