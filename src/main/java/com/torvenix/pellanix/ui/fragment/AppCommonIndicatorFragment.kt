/*
 * Shows a page of tabs loaded from a server list, with a title bar, a search button and a download
 * button. The tabs come from the view model for the page code passed in the arguments. lazyInit
 * first calls initView, which reads the arguments and wires up the navigator, pager, load service
 * and action bar. It then calls loadIndicatorData, whose LiveData result goes to renderIndicator.
 * renderIndicator builds one child fragment per tab through addTabFragments and passes the list to
 * both adapters. The download badge is refreshed on setup and on EventBus events; registration
 * happens in initView and is undone in onDestroy.
 */
package com.torvenix.pellanix.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonInsicatorTwoFragment
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.databinding.FragmentHomeCommonIndicatorBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.base.common.ui.click.NoDoubleClickListener
import app.core.base.common.utils.BmEventAgent
import app.common.util.DensityUtils
import app.core.common.data.check.AppCheckHelpers
import app.modules.common.ui.util.StatusBarUtils
import app.event.AppEventMessage
import app.util.holder.ObjectHolder
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Random

class AppCommonIndicatorFragment : LazyVmFragment<FragmentHomeCommonIndicatorBinding>() {


    /**
     * Supplies the tab titles and underline to the navigator; its items are replaced in
     * renderIndicator.
     */
    private var tabAdapter: TabAdapter? = null
    private var pagerAdapter: SectionsPagerAdapter? = null
    /**
     * Child pages in tab order; addTabFragments appends to it and the pager adapter receives the
     * whole list.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    private var viewModel: AppCommonIndicatorVM? = null
    private var navigator: CommonNavigator? = null
    private var loadService: LoadService<*>? = null


    /**
     * Page to open after rendering; it moves off 0 only when a leaf tab's name equals
     * selectSelling.
     */
    private var selectedIndex = 0
    private var selectSelling: String? = null
    /**
     * Set on the first call to loadIndicatorData so later calls do not start a second request.
     */
    private var dataRequested = false
    /**
     * Copied from title when data arrives, and used as the prefix of each child's "tab_name" and
     * "tdCodeName".
     */
    private var tabNamePrefix: String? = null

    /**
     * 搜索提示关键词
     */
    private val randomTitles:Array<String>
        get() = arrayOf("僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝")

    /**
     * Default only; initView overwrites it from the arguments, and if the key is absent it becomes
     * null and no request is made.
     */
    private var pageCode:String? = "multi-tab-mod"  //首页指标请求参数
    private var title:String?  ="MOD"


    /**
     * nextInt(6) yields 0 to 5, matching the six entries; for example, 2 picks the third keyword.
     * The getter builds a new array on each call.
     */
    private fun randomKeyword(): String {
        val index = Random().nextInt(6)
        return randomTitles[index]
    }

    /**
     * Pairs with the registration in initView so the bus stops delivering events to a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns early until setupLoadService has run. On success only the first template is used. On
     * failure it shows an empty page when the network is up and templates is an empty list. It
     * shows an error page when the entity or its templates are null, and a timeout page when there
     * is no network.
     */
    private fun renderIndicator(listPlates: BmIndicatorEntity?) {
        if (loadService == null) {
            return
        }
        if (listPlates != null && !AppCheckHelpers.isEmpty(listPlates.templates)) {
            loadService?.showSuccess()
            tabNamePrefix = title
            baseBinding?.magicIndicator?.visibility = View.VISIBLE
            // If the first template holds exactly one data entry, that entry's subTab list becomes
            // the tabs. Otherwise the data entries themselves are the tabs, so three entries give
            // three tabs.
            if (listPlates.templates?.get(0)?.data?.size == 1) {
                addTabFragments(listPlates.templates?.get(0)?.data?.get(0)?.subTab, listPlates)
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateItems(listPlates.templates?.get(0)?.data?.get(0)?.subTab)
                // Set after the adapters are updated so the chosen index already exists in the
                // pager.
                baseBinding?.viewPager?.currentItem = selectedIndex
            } else if (AppCheckHelpers.hasData(listPlates.templates?.get(0)?.data)) {
                addTabFragments(listPlates.templates?.get(0)?.data, listPlates)
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateItems(listPlates.templates?.get(0)?.data)
                baseBinding?.viewPager?.currentItem = selectedIndex
            }
        } else {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (listPlates?.templates != null && listPlates.templates !!.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    /**
     * Fragment 添加
     *
     * @param listTab
     */
    private fun addTabFragments(listTab: List<BmIndicatorChildEntity>?, listPlates: BmIndicatorEntity?) {
        // A tab with its own subTab list gets a nested indicator fragment holding those sub tabs.
        // A tab without one gets a list fragment whose arguments depend on pageCode.
        if (listTab != null) {
            for (i in listTab.indices) {
                val bundle = Bundle()


                if (AppCheckHelpers.hasData(listTab[i].subTab)) {
                    bundle.putString("tdCodeName", tabNamePrefix)
                    bundle.putString("tab_name", "$tabNamePrefix-${listTab[i].name}")
                    // The nested page receives this tab's own code, whereas leaf pages below
                    // receive the first template's code.
                    bundle.putString("code", listTab[i].code)
                    bundle.putParcelableArrayList("jump_tab_commoninsicator", listTab[i].subTab as ArrayList<BmIndicatorChildEntity>)
                    fragments.add(AppCommonInsicatorTwoFragment.newInstance(bundle))
                }else{
                    // The divider appears as soon as any leaf tab is built.
                    baseBinding?.viewLine?.visibility  = View.VISIBLE
                    // "kaifu" passes targetId as a keyword, "share" adds dataId, filter and a
                    // "shareapp" marker, and any other code passes only dataId and filter.
                    when (pageCode) {
                        "kaifu" -> {
                            bundle.putString("jump_common_list_keyword", listTab[i].targetId)
                            bundle.putString("jump_common_ohter_list_http", "kaifu")
                        }
                        "share" -> {
                            bundle.putInt("manage_dataid", listTab[i].dataId)
                            bundle.putString("jump_common_list_filter", listTab[i].filter)
                            bundle.putString("jump_common_ohter_list_http", "shareapp")
                        }
                        else -> {
                            bundle.putInt("manage_dataid", listTab[i].dataId)
                            bundle.putString("jump_common_list_filter", listTab[i].filter)
                        }
                    }
                    bundle.putString("tdCodeName", tabNamePrefix)
                    bundle.putString("tab_name", tabNamePrefix + "-" + listTab[i].name)
                    listPlates?.let { bundle.putString("code", it.templates?.get(0)?.code) }
                    // If several tabs share the selected name, the last one wins because the loop
                    // keeps overwriting selectedIndex.
                    if (!TextUtils.isEmpty(selectSelling) && selectSelling == listTab[i].name) {
                        selectedIndex = i
                    }
                    fragments.add(AppCommonListFragment.newInstance(bundle))
                }

            }
        }
    }

    /**
     * Sets the action bar's download badge if any download record qualifies.
     */
    private fun refreshDownloadState() {
        if (activity == null) {
            return
        }
        val downloadServiceBinder = BMDownloadService.getDownloadManager(activity?.applicationContext)
        val downloadInfoList = downloadServiceBinder.getDownloadInfoList()

        var hasDownload = false
        if (downloadInfoList != null) {
            var i = 0
            val size = downloadInfoList.size
            while (i < size) {
                // A record qualifies when its state is between 0 and 4 inclusive, or its appstatus
                // is 3, and its package is not one of the two excluded names. For example, state 2
                // qualifies, while state 5 qualifies only with appstatus 3.
                if ((downloadInfoList[i].state >= 0 && 4 >= downloadInfoList[i].state
                                || downloadInfoList[i].appstatus == 3)
                        && !TextUtils.equals("com.google.android.gms", downloadInfoList[i].apppackagename)
                        && !TextUtils.equals("com.android.vending", downloadInfoList[i].apppackagename)) {
                    hasDownload = true
                }
                i ++
            }
        }
        if (hasDownload) {
            baseBinding?.actionBar?.setHasDownload(true)
        } else {
            baseBinding?.actionBar?.setHasDownload(false)
        }
    }

    /**
     * The load service wraps the view pager. Reload shows the loading page and requests the list
     * again, adding a new observer for that request.
     */
    private fun setupLoadService() {
        loadService = LoadSir.getDefault().register(baseBinding?.viewPager,
                Callback.OnReloadListener {
                    loadService?.showCallback(LoadingCallback::class.java)
                    pageCode?.let {
                        viewModel?.let { viewModel ->
                            viewModel.getTabIndicatorList(it)?.observe(this@AppCommonIndicatorFragment, Observer {
                                renderIndicator(it)
                            })
                        }
                    }
                })
    }

    /**
     * Must run before loadIndicatorData, which returns while pagerAdapter is still null.
     */
    private fun initView() {
        activity?.let {
            baseBinding?.viewStatusBar?.setBackgroundColor(ContextCompat.getColor(it, R.color.main_color))
        }

        // Sizes the status bar spacer to the status bar height so the content starts below it.
        baseBinding?.viewStatusBar?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity))

        // EventBus refuses to register the same subscriber twice, so the check protects against
        // repeated setup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Any key missing from the bundle sets its field to null, replacing the defaults.
        if (arguments != null) {
            pageCode = arguments?.getString("pageCode")
            title = arguments?.getString("title")
            selectSelling = arguments?.getString("selectSelling")
        }
        navigator = CommonNavigator(activity)
        tabAdapter = TabAdapter()
        navigator?.adapter = tabAdapter
        baseBinding?.magicIndicator?.navigator = navigator
        val titleContainer = navigator?.titleContainer
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 只显示中间分割线
        activity?.let {
            // Insets the dividers between titles by 15 dp converted to pixels.
            titleContainer?.dividerPadding = DensityUtils.dp2px(it, 15f) // 间距
        }


        pagerAdapter = SectionsPagerAdapter(childFragmentManager)
        baseBinding?.viewPager?.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive.
        baseBinding?.viewPager?.offscreenPageLimit = 3



        // Keeps the indicator's selection and scroll in step with the pager's swipes.
        ViewPagerHelper.bind(baseBinding?.magicIndicator, baseBinding?.viewPager)

        setupLoadService()
        // Starts on the content page; renderIndicator later switches to an empty, error or timeout
        // page if needed.
        loadService?.showSuccess()


        baseBinding?.actionBar?.backBtn?.visibility = View.GONE
        baseBinding?.actionBar?.setMiddleTitle(title,R.color.black_000000)



        // With an empty title, neither action button is added and the download badge is not
        // refreshed here.
        if (TextUtils.isEmpty(title)) {
            return
        }
        // The search button only appears for titles that contain "MOD". It opens search with a
        // random hint.
        if (title?.contains("MOD") == true) {
            baseBinding?.actionBar?.setRightBtn2Resource(R.drawable.search_black)
            baseBinding?.actionBar?.rightBtn2?.setOnClickListener {
                context?.let { BmEventAgent.trackEvent(it, "MOD管理器-搜索", "搜索框搜索") }
                startActivity(Intent(context, BmSearchActivity::class.java)
                        .putExtra("hintString", randomKeyword()))
            }
        }
        baseBinding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        // Using NoDoubleClickListener keeps fast repeated taps from opening the download manager
        // more than once.
        baseBinding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(context, DownloadManagerActivity::class.java))
            }
        })
        refreshDownloadState()
    }


    companion object {
        /**
         * Arguments read in initView are "pageCode", "title" and "selectSelling".
         */
        fun newInstance(bundle: Bundle?): AppCommonIndicatorFragment {
            val fragment = AppCommonIndicatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_common_indicator
    override fun initViewModel() {
        viewModel = getFragmentViewModel(AppCommonIndicatorVM::class.java)
    }

    /**
     * Runs setup first, because loadIndicatorData depends on the pager adapter created there.
     */
    override fun lazyInit() {
        initView()
        loadIndicatorData()
    }

    inner class TabAdapter : CommonNavigatorAdapter() {
        var items: List<BmIndicatorChildEntity>? = null
        fun updateItems(data: List<BmIndicatorChildEntity>?) {
            items = data
            // Four or fewer tabs are spread across the full width, while five or more scroll. The
            // mode is set before notifyDataSetChanged so the rebuild uses it.
            navigator?.setAdjustMode(this@TabAdapter.count <= 4)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // A null list counts as zero tabs, so the navigator draws nothing before data arrives.
            return if (this.items == null) 0 else items?.size?:0
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.roundRadius = 10f
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            // The underline is a fixed 20 dp wide whatever the title length, because of
            // MODE_EXACTLY.
            indicator.lineWidth = DensityUtils.dp2px(context, 20f).toFloat()
            indicator.setColors(activity?.let { ContextCompat.getColor(it, R.color.main_color) })
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context)
            // Without items or an attached activity, the title view is returned blank and cannot
            // be clicked.
            if (items != null && activity != null) {
                titleView.text = items?.get(index)?.name
                titleView.textSize = 14f
                activity?.let {
                    titleView.normalColor = ContextCompat.getColor(it, R.color.color_909090)
                    titleView.selectedColor = ContextCompat.getColor(it, R.color.black)
                }
                // A tap selects the page and records an event labelled with the page title and the
                // tab name.
                titleView.setOnClickListener {
                    baseBinding?.viewPager?.currentItem = index
                    activity?.let {
                        BmEventAgent.trackEvent(it, "Tab栏目点击" , "$title-${items?.get(index)?.name}")
                    }
                }

            }
            return titleView
        }
    }

    /**
     * Delivered on the main thread, so the action bar can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: AppEventMessage?) {
        refreshDownloadState()
    }

    /**
     * Has no thread mode, so it runs on the thread that posts the holder.
     */
    @Subscribe
    fun onEvent(objectHolder: ObjectHolder?) {
        refreshDownloadState()
    }

    /**
     * Can be called from outside, but only the first call made after initView sends a request.
     */
    fun loadIndicatorData() {
        if (pagerAdapter == null || dataRequested) {
            return
        }
        dataRequested = true
        pageCode?.let {
            viewModel?.getTabIndicatorList(it)?.observe(this@AppCommonIndicatorFragment, Observer {
                renderIndicator(it)
            })
        }
    }
}
