/*
 * Shows a paged list of app search results for a keyword taken from the fragment arguments, with
 * optional tag-label, online-play and mini-game headers above the rows. lazyInit reads the
 * arguments and then calls initView, which builds the adapter, header container, LoadSir pages and
 * listeners, and then loadInitialData, which reaches requestSearch. requestSearch works out the
 * page number, stores it on the view model and asks the view model for results. The appList
 * observer replaces or appends rows, decides whether load-more ends or fails, and then calls
 * updateLoadState to choose an empty, timeout or vow page and report the search outcome. EventBus
 * download events go through mHandler to the adapter so rows update on the handler's thread.
 * isRefreshing, viewModel.page and the adapter's data size together decide which page is asked for
 * next.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBinding
import com.torvenix.pellanix.appcenter.ui.adapter.search.GameSearchAdapter
import com.torvenix.pellanix.appcenter.vm.search.AppSearchVM
import com.torvenix.pellanix.appcenter.widget.VowCallback
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchLabelItem
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchMiniGameItem
import com.torvenix.pellanix.appcenter.widget.searchpage.BmSearchOnlinePlayItem
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.BR
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.util.holder.ObjectBox
import app.util.holder.ObjectHolder
import app.util.holder.ObjectWrapper
import app.common.base.utils.page.EmptyPageHelper
import app.core.common.base.config.DataBindingConfig
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import com.app.common.base.view.CommonLoadMoreView
import lib.app.base.common.utils.ImageLoader
import app.datacollect.report.DataReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is also the adapter's child-click listener, so clicks on a row's history-version
 * area arrive in onItemChildClick.
 */
class AppSearchListFragment : LazyVmFragment<FragmentAppSearchBinding>() , OnItemChildClickListener{

    /**
     * Stays null until initView runs, so every earlier use through ?. does nothing.
     */
    private var adapter: GameSearchAdapter? = null
    var loadService: LoadService<*>? = null
    /**
     * True means the next request asks for page 1 and the results replace the list. The load-more
     * listener sets it to false so the next page number is worked out from the rows already
     * loaded.
     */
    private var isRefreshing = true
    /**
     * lazyInit overwrites this with the argument value, which defaults to "common" when the key is
     * missing. "common" matches neither branch in loadSearchResults, so no search request is sent
     * in that case.
     */
    private var searchType = "search"
    private var searchSource: String? = null
    /**
     * Replaced in lazyInit by the "code" argument, or "" if that argument is absent, and then
     * passed to the adapter in initView.
     */
    private var searchCode = "code"
    private var keyword: String? = null
    private var headerView: LinearLayout? = null
    /**
     * Sent unchanged as the searchActionSource request parameter; it defaults to 0 when the
     * argument is missing.
     */
    private var searchActionSource: Int = 0
    /**
     * Holds the last non-empty label list. updateLoadState uses it to show the labels header
     * instead of an empty page when no apps come back.
     */
    private var labels : List<HomeSearchLabel>? = null
    private var viewModel : AppSearchVM? = null

    /**
     * This constructor binds the Handler to the looper of the thread that builds the fragment.
     * EventBus posts, whatever their thread, are therefore handled there. Messages with a null obj
     * are dropped.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            MSG_UPDATE_PROGRESS -> if (msg.obj != null) updateDownloadProgress(msg.obj)
            MSG_REFRESH_APP_INFO -> if (msg.obj != null) refreshAppInfo(msg.obj)
            MSG_BIND_APP_INFO -> if (msg.obj != null) bindAppInfo(msg.obj)
        }
        // Returning false lets Handler.handleMessage run afterwards, and the base Handler does
        // nothing in it.
        false
    })

    private fun initLoadSir() {
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .addCallback(ErrorCallback())
            .addCallback(VowCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
        // LoadSir wraps refreshLayout, so its status pages replace the list area. On retry, the
        // reload lambda shows the loading page and repeats the last kind of request with the
        // current isRefreshing value.
        loadService = loadSir.register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadSearchResults()
        }
    }

    /**
     * Both search types use the same request. "search_h5_game" only adds terminal=h5. Any other
     * type sends nothing.
     */
    private fun loadSearchResults() {
        when (searchType) {
            "search" -> requestSearch(keyword, searchActionSource, isRefreshing,false)
            "search_h5_game" -> requestSearch(keyword, searchActionSource, isRefreshing,true)
        }
    }

    private fun loadInitialData() {
        loadSearchResults()
    }

    /**
     * Must run after the adapter exists, because load-more is attached through
     * adapter?.loadMoreModule and would be skipped silently if adapter were still null.
     */
    private fun initListeners() {
        // Load-more on the refresh layout is turned off; paging comes only from the adapter's
        // load-more module below.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                isRefreshing = true
                loadSearchResults()
            }
        })
        // Clearing isRefreshing makes requestSearch compute the next page from the adapter's
        // current row count instead of resetting to page 1.
        adapter?.loadMoreModule?.setOnLoadMoreListener({
            isRefreshing = false
            loadSearchResults()
        })

        adapter?.loadMoreModule?.loadMoreView = CommonLoadMoreView()
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrollState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

        })
    }

    /**
     * The steps run in order: register for events, build the label header container, create and
     * attach the adapter, set up LoadSir and the listeners, then add headers that depend on the
     * keyword.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The isRegistered check avoids registering twice, because EventBus throws if the same
        // subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The container is only built here. It is filled and added to the adapter when labelList
        // emits a non-empty list.
        headerView = LinearLayout(context)
        headerView?.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Leaves a dp_10 gap below the label header.
        layoutParams.setMargins(0, 0, 0, DensityUtils.getDimensionPixelSize(R.dimen.dp_10))
        headerView?.layoutParams = layoutParams
        baseBinding?.recyclerView?.let {
            val layoutManager = LinearLayoutManager(activity)
            //设置滑动方向为竖直方向
            layoutManager.orientation = RecyclerView.VERTICAL
            it.layoutManager = layoutManager
            // Starts with no data; the appList observer fills it through setList and addData.
            adapter = GameSearchAdapter(null)
            adapter?.setOnItemChildClickListener(this)
            // Only taps on ll_history_version are routed to onItemChildClick.
            adapter?.addChildClickViewIds(R.id.ll_history_version)
            it.adapter = adapter
            adapter?.setSearchCode(searchCode)
            adapter?.setSearchSource(searchSource)
        }
        initLoadSir()
        initListeners()
        // The fuzzy search request is made only for the "search" type and sends the keyword as
        // name, or "" if keyword is null.
        if ("search" == searchType) {
            val params = CommonParams.getCommonParams(context)
            params["name"] = keyword ?: ""
            viewModel?.fuzzySearch(params)
        }
        //关键词为在线玩或小游戏时显示对应样式的header
        if (getString(R.string.string_online) == keyword || getString(R.string.string_online_play) == keyword) {
            // The special header is added only when the matching config string is non-empty, so a
            // blank config gives a plain result list.
            if (!TextUtils.isEmpty(AppConstants.onlinePlayConfig) && adapter != null) {
                val onlyOnlinePlayHeader = BmSearchOnlinePlayItem(context)
                adapter?.addHeaderView(onlyOnlinePlayHeader)
            }
        }
        if(getString(R.string.small_game) == keyword || getString(R.string.small_game_center) == keyword){
            if (!TextUtils.isEmpty(AppConstants.miniGameConfig) && adapter != null) {
                val onlyOnlinePlayHeader = BmSearchMiniGameItem(context)
                adapter?.addHeaderView(onlyOnlinePlayHeader)
            }
        }
    }

    /**
     * Called after each appList emission and ends the pull-to-refresh animation. For example, with
     * the "search" type, no rows, no labels and no network, the timeout page shows and "NO" is
     * reported. With no rows but labels present, the success view stays so the labels header
     * remains visible.
     */
    fun updateLoadState(){
        baseBinding?.refreshLayout?.finishRefresh()
        if ("search" == searchType) {
            // isData is true when the adapter holds no rows, so the inner branch handles the empty
            // result.
            val isData = (adapter?.data?.size ?: 0) == 0
            if (isData && loadService != null) {
                if (AppCheckHelpers.AppPackageChecker.isEmpty(labels)) {
                    DataReporter.getInstance().reportSearch(context, keyword, "NO")
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        if (getString(R.string.string_online) == keyword || getString(R.string.string_online_play) == keyword) {
                            //在线玩为空时什么都不显示
                        } else {
                            // The vow page replaces the empty list for any keyword other than the
                            // two online-play strings, which show nothing.
                            loadService?.showCallback(VowCallback::class.java)
                        }
                    }

                } else {
                    loadService?.showSuccess()
                }
            } else {
                // A non-empty list, or a null loadService, is reported as a successful search.
                DataReporter.getInstance().reportSearch(context, keyword, "YES")
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_search
    }

    /**
     * Arguments must be read before initView and loadInitialData, because both depend on
     * searchType and keyword.
     */
    override fun lazyInit() {
        arguments?.let {
            searchType = it.getString("jump_common_ohter_list_http", "common")
            searchCode = it.getString("code", "")
            searchActionSource = it.getInt("source", 0)
            // May stay null; requestSearch and fuzzySearch then send "".
            keyword = it.getString("jump_common_list_keyword")
        }
        initView()
        loadInitialData()
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(AppSearchVM::class.java)
    }

    /**
     * Both observers are bound to the fragment's lifecycle, so they stop delivering when the
     * fragment is destroyed.
     */
    override fun observe() {
        super.observe()
        // Null or empty lists are ignored, so an earlier header and labels value stay as they
        // were. A non-empty list clears the container and rebuilds one label view per entry.
        viewModel?.labelList?.observe(this) {
            if (it != null && !AppCheckHelpers.AppPackageChecker.isEmpty(it) && it.size > 0) {
                labels = it
                headerView?.removeAllViews()
                //设置标签内容
                for (label in it) {
                    val labelView = BmSearchLabelItem(context)
                    labelView.setTvLabel(label.name)
                    headerView?.addView(labelView)
                    // A tapped label opens the common indicator page, passing the tag name as
                    // title, the label id as manage_dataid and the fixed pageCode "tagname".
                    labelView.setOnClickListener(View.OnClickListener {
                        val bundle = Bundle()
                        //当点击分类标签时
                        bundle.putString("title", label.tagName)
                        bundle.putInt("manage_dataid", label.id)
                        bundle.putString("pageCode", "tagname")
                        RouteNavigator.navigate(
                            bundle,
                            "/appCenter/AppCommonIndicatorActivity"
                        )
                    })
                }
                headerView?.let { header ->
                    adapter?.addHeaderView(header)
                }
            }
        }

        // loadMoreComplete runs first so the load-more footer leaves its loading state before any
        // other status is shown.
        viewModel?.appList?.observe(this, Observer{

            adapter?.loadMoreModule?.loadMoreComplete()
            // The emitted list is cast without checking its element type; a null emission goes
            // straight to the failure branch below.
            @Suppress("UNCHECKED_CAST")
            val apps = it as List<AppInfoEntity>?
            // 列表为空或加载更多模块不可用时按请求失败处理
            var handled = false

            if (apps != null) {
                // On page 1 an empty result with hasMore true shows custom page 0. Without
                // hasMore, online-play keywords get a blank success view and other keywords get
                // the empty page. A non-empty result replaces the whole list.
                if ((viewModel?.page ?: 0) == 1) {
                    if (AppCheckHelpers.AppPackageChecker.isEmpty(apps)) {
                        if(viewModel?.hasMore == true){
                            EmptyPageHelper.showCustomPage(
                                context,
                                loadService,
                                0,
                                true
                            )
                        } else {
                            //在线玩为空时什么都不显示
                            if (getString(R.string.string_online) == keyword || getString(R.string.string_online_play) == keyword) {
                                loadService?.showSuccess()
                                adapter?.loadMoreModule?.loadMoreEnd()
                            } else{
                                EmptyPageHelper.showEmpty(loadService, 0)
                            }
                        }
                    } else {
                        loadService?.showSuccess()
                        //替换数据
                        adapter?.setList(apps)
                    }
                } else {
                    // On later pages only non-empty results are appended, so an empty page leaves
                    // the rows unchanged.
                    if (AppCheckHelpers.AppPackageChecker.isNotEmpty(apps)) {
                        //追加数据
                        adapter?.addData(apps)
                    }
                }
                // A short page ends paging. For example, 4 new rows on top of 20 loaded leaves 24
                // rows (more than 6), so loadMoreEnd() is called. A first page of 5 rows calls
                // loadMoreEnd(true). A full page of 10 ends nothing and paging stays open.
                if (AppCheckHelpers.AppPackageChecker.isNotEmpty(apps)) {
                    if (apps.size < 10) {
                        if ((adapter?.data?.size ?: 0) > 6) {
                            val loadMoreModule = adapter?.loadMoreModule
                            if (loadMoreModule != null) {
                                loadMoreModule.loadMoreEnd()
                                handled = true
                            }
                        } else {
                            val loadMoreModule = adapter?.loadMoreModule
                            if (loadMoreModule != null) {
                                loadMoreModule.loadMoreEnd(true)
                                handled = true
                            }
                        }
                    } else {
                        handled = true
                    }
                } else {
                    // An empty page also ends load-more.
                    val loadMoreModule = adapter?.loadMoreModule
                    if (loadMoreModule != null) {
                        loadMoreModule.loadMoreEnd()
                        handled = true
                    }
                }
                // handled stays false when apps is null or the load-more module is missing.
                // Control then falls through to the failure handling below.
                if (handled) {
                    updateLoadState()
                    return@Observer
                }
            }

            // Failure on page 1 shows custom page 1 when hasMore is true and the error page
            // otherwise. On later pages the load-more footer shows its failed state so the user
            // can retry.
            if ((viewModel?.page ?: 0) == 1) {
                if(viewModel?.hasMore == true){
                    EmptyPageHelper.showCustomPage(
                        context,
                        loadService,
                        1,
                        true
                    )
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
            updateLoadState()
        })
    }

    /**
     * Only request code 5002 with RESULT_OK is handled. If the per-user vow_is_exam preference is
     * empty, the vow web page opens. Otherwise the forum vow screen opens and the event is
     * tracked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5002) {
            if (resultCode == Activity.RESULT_OK) {
                val vowExam = activity?.let {
                    ApiRequests.Prefs.getInstance(it)
                        .getString("vow_is_exam${UserManager.getUserInfo()?.userId}")
                }
                if (TextUtils.isEmpty(vowExam)) {
                    val bundle = Bundle()
                    bundle.putString("type", "vow")
                    RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
                } else {
                    RouteNavigator.navigateTo("/forum/BmVowActivity")
                    context?.let {
                        EventReporter.EventTracker.trackEvent(
                            it,
                            getString(R.string.game_classification), getString(R.string.vow)
                        )
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus before destruction so no further events reach mHandler for this
     * fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        ImageLoader.getInstance().release()
        super.onDestroy()
    }

    /**
     * All three subscribers only wrap the event value in a Message with its own what code. The
     * work happens later on mHandler's thread.
     */
    @Subscribe
    fun onEvent(obj: ObjectWrapper) {
        val message = Message()
        message.what = MSG_UPDATE_PROGRESS
        message.obj = obj.value
        mHandler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(appBox: ObjectBox) {
        val message = Message()
        message.what = MSG_REFRESH_APP_INFO
        message.obj = appBox.value
        mHandler.sendMessage(message)
    }

    @Subscribe
    fun onEvent(appBox: ObjectHolder) {
        val message = Message()
        message.what = MSG_BIND_APP_INFO
        message.obj = appBox.value
        mHandler.sendMessage(message)
    }

    /**
     * Does the same as refreshAppInfo; only the message code that leads here differs.
     */
    fun bindAppInfo(obj: Any?) {
        val appInfo = obj as AppInfo?

        adapter?.updateAppInfo(appInfo)
    }

    fun refreshAppInfo(obj: Any?) {
        val appInfo = obj as AppInfo?

        adapter?.updateAppInfo(appInfo)
    }

    /**
     * Always returns 0. The adapter receives the AppInfo to update that row's progress.
     */
    fun updateDownloadProgress(obj: Any?): Int {
        adapter?.updateProgress(obj as AppInfo?)
        return 0
    }


    /**
     * For example, a load-more with 23 rows already loaded sets page = 23 / 10 + 1 = 3. A refresh,
     * or an empty check on the adapter, resets the page to 1. The page is stored on viewModel
     * before the request, so the appList observer reads the same page to decide between replacing
     * and appending.
     */
    private fun requestSearch(
        name: String?,
        actionSource: Int,
        isRefreshing: Boolean,
        terminal: Boolean,
    ) {
        context?.let {
            val params = CommonParams.getCommonMap(it)
            // Only h5 game searches add the terminal parameter.
            if(terminal){
                params["terminal"] = "h5"
            }

            if (AppCheckHelpers.AppPackageChecker.isNotEmpty(adapter)) {
                if (isRefreshing) {
                    viewModel?.page = 1
                } else {
                    val size =  adapter?.data?.size ?: 0
                    viewModel?.page = size / 10 + 1
                }
            } else {
                viewModel?.page = 1
            }
            params["keyword"] = name ?: ""
            params["searchActionSource"] = actionSource
            params["version"] = AppInfoUtils2.getVersionName(it) ?: ""
            params["versionNo"] = AppInfoUtils2.getVersionCode(it)
            params["pageNum"] = viewModel?.page?:1
            // pageSize must match the 10 used in the page calculation above and in the observer's
            // short-page check, or rows would be skipped or fetched twice.
            params["pageSize"] = 10
            viewModel?.getAppSearchList(params)
        }
    }

    /**
     * position indexes the data list, but getViewByPosition needs the adapter position, so the
     * header count is added. For example, with 2 headers, data row 0 is adapter position 2.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (v.id == R.id.ll_history_version) {
            val headerLayoutCount = adapter.headerLayoutCount + position
            if (context != null) {
                val recycleView = adapter.getViewByPosition(headerLayoutCount, R.id.recycle_view)
                val iv_arrow = adapter.getViewByPosition(headerLayoutCount, R.id.iv_arrow) as ImageView
                val versionTextView = adapter.getViewByPosition(headerLayoutCount, R.id.tv_historical_version_number) as TextView
                val view_line = adapter.getViewByPosition(headerLayoutCount, R.id.view_line)
                val apk: AppInfoEntity = adapter.data[position] as AppInfoEntity
                // apk.flag stores whether the row's history-version list is expanded. Each tap
                // flips it and toggles the list, the divider, the arrow and the label.
                if (!apk.flag) {
                    view_line?.visibility = (View.VISIBLE)
                    recycleView?.visibility = (View.VISIBLE)
                    apk.flag = (true)
                    context?.let {
                        iv_arrow.setImageDrawable(
                            ResourcesCompat.getDrawable(it.resources, R.drawable.task_date_top_arrow, it.theme)
                        )
                    }
                    versionTextView.text = "收起"
                } else {
                    view_line?.visibility = (View.GONE)
                    recycleView?.visibility = (View.GONE)
                    apk.flag = (false)
                    context?.let {
                        iv_arrow.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                it.resources,
                                R.drawable.task_date_bottom_arrow,
                                it.theme
                            )
                        )
                    }
                    // The collapsed label shows the number of entries in appResultList.
                    versionTextView.text =
                        "查看历史版本(" + apk.appResultList?.size + ")"
                }
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that lazyInit reads for type, code, source and keyword.
         */
        fun newInstance(bundle: Bundle?): AppSearchListFragment {
            val fragment = AppSearchListFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * The message codes used by the EventBus subscribers must match the branches in mHandler's
         * callback.
         */
        const val MSG_UPDATE_PROGRESS = 1
        const val MSG_REFRESH_APP_INFO = 2
        const val MSG_BIND_APP_INFO = 3
    }
}
