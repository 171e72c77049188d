/*
 * Shows a paged list of game server openings for one type, under a row of date tabs built at
 * runtime. On lazy init the fragment sets up the adapter and listeners, fetches the date tabs,
 * then selects the first tab, which starts a first-page load. Tapping another tab or pulling to
 * refresh also restarts at page 1, and scrolling to the end asks for the next page. currentPage,
 * selectedDate, loadMoreFailed and requestSerial are shared by refresh, loadMore and requestData,
 * and each response goes to updateList or to one of the show* state methods. Tapping a row's
 * reminder button either toggles a calendar reminder at once or first goes through an
 * EasyPermissions request, whose callback toggles the row stored in selectedPosition.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceListVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core.base.feature.notice.ReleaseNoticeManager
import app.common.util.CommonParams
import app.common.util.ActivityUtils
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import pub.devrel.easypermissions.EasyPermissions

/**
 * 开服表列表 Fragment，支持历史开服（type=1）和即将开服（type=2）
 */
class OpenServiceListFragment : LazyVmFragment<FragmentOpenServiceListBinding>(),
    EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Request code shared by the calendar permission request and the granted and denied
         * callbacks; callbacks with any other code are ignored.
         */
        const val PERMISSION_REQUEST_CODE = 125
        /**
         * Items requested per page; a first page shorter than this means there is nothing more to
         * load.
         */
        const val PAGE_SIZE = 10

        /**
         * Stores the type under the key that initView reads; type 1 gets the history module name,
         * and any other value gets the upcoming one.
         */
        fun newInstance(type: Int): OpenServiceListFragment {
            return OpenServiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt("open_service_type", type)
                }
            }
        }
    }

    /**
     * 1-based page sent as pageNum; refresh resets it to 1.
     */
    private var currentPage = 1
    /**
     * Holds 2 until initView replaces it from the arguments, where a missing key yields 1.
     */
    private var openServiceType = 2
    /**
     * Text of the chosen date tab, sent as the date parameter; before any tab is chosen it is null
     * and is sent as an empty string.
     */
    private var selectedDate: String? = null
    /**
     * Child index of the highlighted tab, used to restore the old tab's default style when another
     * tab is tapped.
     */
    private var selectedDateIndex: Int = 0
    /**
     * Set when a later page came back null; it makes the next loadMore retry the same page instead
     * of advancing.
     */
    private var loadMoreFailed: Boolean = false
    /**
     * Adapter position of the last reminder tap, kept so toggleReminder can find the row after the
     * permission dialog returns.
     */
    private var selectedPosition: Int = 0
    /**
     * Incremented on each refresh; a response whose captured value is older than this is dropped.
     */
    private var requestSerial: Int = 0

    private var adapter: OpenServiceAdapter? = null

    private var viewModel: OpenServiceListVM? = null

    override fun getLayoutId(): Int = R.layout.fragment_open_service_list

    /**
     * Builds the adapter with its module name and wires load-more, the reminder click and
     * pull-to-refresh; lazyInit calls it before any request, so the adapter and type exist by
     * then.
     */
    fun initView() {
        openServiceType = arguments?.getInt("open_service_type", 1) ?: 1
        val moduleName = if (openServiceType == 1) "历史开服" else "即将开服"
        adapter = OpenServiceAdapter(context, null, moduleName)

        adapter?.addChildClickViewIds(R.id.tv_reminder)
        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_reminder) {
                selectedPosition = position
                val entity = adapter?.data?.get(position)
                // Rows with status 1 get no reminder action; the others toggle at once, or first
                // request calendar permissions, with the result arriving in onPermissionsGranted
                // or onPermissionsDenied.
                if (entity != null && entity.openServiceStatus != 1) {
                    if (ReleaseNoticeManager.hasCalendarPermission(context)) {
                        toggleReminder()
                    } else {
                        val permissions = ReleaseNoticeManager.calendarPermissions()
                        EasyPermissions.requestPermissions(
                            this@OpenServiceListFragment,
                            "提醒需要读写日历权限，否则无法提醒",
                            PERMISSION_REQUEST_CODE,
                            *permissions
                        )
                    }
                }
            }
        }

        // Inside apply the receiver is the RecyclerView, so the fragment's adapter has to be
        // qualified explicitly.
        baseBinding?.openServiceRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@OpenServiceListFragment.context)
            adapter = this@OpenServiceListFragment.adapter
        }

        baseBinding?.openServiceRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refresh()
            }
        })
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(OpenServiceListVM::class.java)
    }

    /**
     * Order matters: initView sets openServiceType and the adapter before the date request uses
     * them.
     */
    override fun lazyInit() {
        initView()
        loadOpenServiceDates()
    }

    /**
     * Fetches the date tabs for the current type; a null or empty result shows the no-data view,
     * and no list request is made.
     */
    private fun loadOpenServiceDates() {
        val params = CommonParams.params(context).apply {
            put("type", openServiceType.toString())
        }
        viewModel?.getOpenServiceDateTab(params)?.observe(this) { data ->
            when {
                data == null -> showNoDataView()
                data.size > 0 -> renderDateTabs(data)
                else -> showNoDataView()
            }
        }
    }

    /**
     * Adds one styled TextView per non-null date to the container, then highlights the first tab
     * and starts the first-page load for its date.
     */
    fun renderDateTabs(data: List<OpenServiceTimeEntity?>?) {
        if (ActivityUtils.isActivityInvalid(context)) return
        if (data.isNullOrEmpty()) {
            showNoDataView()
            return
        }
        // Paddings converted to pixels; without a context they fall back to 0.
        val padding8 = context?.let { DensityUtils.dp2px(it, 8f) } ?: 0
        val padding4 = context?.let { DensityUtils.dp2px(it, 4f) } ?: 0
        for (openServiceTime in data) {
            if (openServiceTime == null) continue
            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { rightMargin = padding8 }
                setPadding(padding8, padding4, padding8, padding4)
                textSize = 12f
                this@OpenServiceListFragment.context?.let {
                    setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                    background =
                        ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                }
                text = openServiceTime.openServiceDate
                // Restores the previously selected tab's default colours using selectedDateIndex,
                // records the tapped tab's index and text as the new selection, highlights it and
                // reloads from page 1.
                setOnClickListener {
                    val selectedTab = baseBinding?.openServiceDateContainer?.getChildAt(selectedDateIndex) as TextView
                    this@OpenServiceListFragment.context?.let {
                        selectedTab.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                        selectedTab.background =
                            ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                    }
                    val clickedTv = it as TextView
                    selectedDateIndex = baseBinding?.openServiceDateContainer?.indexOfChild(clickedTv) ?: 0
                    selectedDate = clickedTv.text.toString()
                    this@OpenServiceListFragment.context?.let {
                        clickedTv.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                        clickedTv.background =
                            ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                    }
                    showLoadingView()
                    refresh()
                }
            }
            baseBinding?.openServiceDateContainer?.addView(textView)
        }

        // Selection defaults to the first tab; for example, dates [A, B, C] set index 0 and load
        // the list for A at page 1.
        if ((baseBinding?.openServiceDateContainer?.childCount ?: 0) > 0) {
            val firstTab = baseBinding?.openServiceDateContainer?.getChildAt(0) as TextView
            context?.let { firstTab.setTextColor(ContextCompat.getColor(it, R.color.main_color)) }
            context?.let {
                firstTab.background =
                    ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
            }
            selectedDateIndex = 0
            selectedDate = firstTab.text.toString()
            showLoadingView()
            refresh()
        }
    }

    /**
     * Starts over from page 1. Incrementing requestSerial makes any response still pending from
     * earlier requests be discarded, and load-more is switched off while page 1 is being fetched.
     */
    private fun refresh() {
        currentPage = 1
        requestSerial++
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    /**
     * Advances the page only when the previous load-more succeeded. For example, if page 3 fails,
     * loadMoreFailed becomes true and the retry asks for page 3 again, not page 4.
     */
    private fun loadMore() {
        if (!loadMoreFailed) {
            currentPage++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private fun requestData() {
        // The query is built from the shared fields at call time.
        val params = CommonParams.params(context).apply {
            put("type", openServiceType.toString())
            put("date", selectedDate ?: "")
            put("pageNum", currentPage.toString())
            put("pageSize", PAGE_SIZE.toString())
        }
        // The first-page check reads pageNum from this request's own params, not from currentPage.
        // A refresh started before this response arrives causes the response to be ignored.
        val serial = requestSerial
        viewModel?.getOpenServiceList(params)?.observe(this) { list ->
            if (serial != requestSerial) return@observe
            // A null list means the request failed: on page 1 the whole list is replaced by the
            // error view, while on later pages only the load-more footer shows the failure. An
            // empty first page shows the no-data view, and an empty later page marks the end.
            when {
                list == null -> {
                    if (TextUtils.equals(1.toString(), params["pageNum"].toString())) {
                        showErrorView()
                    } else {
                        showLoadMoreFailed()
                    }
                }
                TextUtils.equals(1.toString(), params["pageNum"].toString()) -> {
                    if (list.size > 0) updateList(true, list.toMutableList()) else showNoDataView()
                }
                else -> {
                    if (list.size > 0) updateList(false, list.toMutableList()) else showLoadMoreEnd()
                }
            }
        }
    }

    /**
     * Called by EasyPermissions after a grant; the row to toggle comes from selectedPosition,
     * stored at click time.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            toggleReminder()
        }
    }

    /**
     * Flips the reminder of the row at selectedPosition between status 3 and 2. It changes the
     * entity in place and edits that row's button view directly instead of rebinding. If the row's
     * view holder is not currently laid out, the lookup gives null and nothing changes.
     */
    private fun toggleReminder() {
        val holder =
            baseBinding?.openServiceRecyclerView?.findViewHolderForAdapterPosition(selectedPosition) as BaseViewHolder?
        val textView = holder?.getViewOrNull<TextView>(R.id.tv_reminder)
        if (adapter != null && textView != null) {
            val entity = adapter?.data?.get(selectedPosition)
            // openServiceStatus 为 3 表示已添加提醒，为 1 时不处理
            if (entity != null && entity.openServiceStatus != 1) {
                val appName = if (entity.app != null) entity.app?.name else ""
                val startTime = if (entity.kaifu != null) entity.kaifu?.startTime else ""
                // The same key goes to analytics and to the notice manager, so adding and
                // cancelling a reminder refer to the same notice.
                val tm = ReleaseNoticeManager.noticeKey(entity)

                if (entity.openServiceStatus == 3) {
                    entity.openServiceStatus = 2
                    textView.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    textView.text = "添加提醒"
                    // The analytics event is sent only when the activity is usable and the app
                    // name is not empty.
                    if (!ActivityUtils.isActivityInvalid(context) && !TextUtils.isEmpty(appName)) {
                        context?.let { EventReporter.trackEvent(it, "开服表-删除提醒", tm) }
                    }
                    appName?.let { ReleaseNoticeManager.cancelNotice(context, it, tm) }
                    if (!ActivityUtils.isActivityInvalid(context)) {
                        ToastUtils.showShortCompat(context, "已取消提醒")
                    }
                } else {
                    entity.openServiceStatus = 3
                    textView.text = "取消提醒"
                    textView.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if (!ActivityUtils.isActivityInvalid(context) && !TextUtils.isEmpty(appName)) {
                        context?.let { EventReporter.trackEvent(it, "开服表-添加提醒", tm) }
                    }
                    // The notice is registered only on API 26 and above; the 5 matches the five
                    // minutes named in the success toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ReleaseNoticeManager.addNotice(
                            context,
                            appName,
                            tm,
                            startTime,
                            5
                        )
                    }
                    if (!ActivityUtils.isActivityInvalid(context)) {
                        ToastUtils.showShortCompat(context, "添加成功，开服前5分钟会收到提醒")
                    }
                }
            }
        }
    }

    /**
     * Explains the denial in a confirm dialog; a click that reports which == 3 opens this app's
     * system details settings page, and any other value does nothing here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        if (ActivityUtils.isActivityInvalid(context)) return
        if (requestCode == PERMISSION_REQUEST_CODE) {
            context?.let {
                DialogFactory.createConfirmDialog(
                    it,
                    "权限拒绝提醒",
                    "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。",
                    "取消授权",
                    "前往授权",
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            if (which == 3) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:${context?.packageName}")
                                startActivity(intent)
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Clears the rows and installs the given view as the adapter's empty view, so the loading,
     * error and no-data states all replace the list content; load-more is switched back on here.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Replaces the rows on a refresh or appends them for a later page, then settles the footer.
     * Only a refresh with fewer than PAGE_SIZE items ends load-more: 7 items on page 1 end it,
     * while 10 leave it open. An appended page always completes, so the end is found only when a
     * later page comes back empty.
     */
    fun updateList(refresh: Boolean, data: MutableList<AppInfoEntity>) {
        loadMoreFailed = false
        baseBinding?.openServiceRefreshLayout?.finishRefresh(true)
        // The refresh indicator has already been stopped by this point, even when there is no
        // adapter.
        if (adapter == null) return
        if (refresh) {
            adapter?.setNewInstance(data)
        } else {
            if (data.size > 0) {
                adapter?.addData(data)
            }
        }
        val size = data.size
        val isRefresh = refresh
        if (isRefresh && size < PAGE_SIZE) {
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    /**
     * Uses the load-failure page when a network is available and the network-error page otherwise;
     * the retry button shows loading and restarts at page 1.
     */
    fun showErrorView() {
        baseBinding?.openServiceRefreshLayout?.finishRefresh(false)
        if (ActivityUtils.isActivityInvalid(activity)) return
        baseBinding?.openServiceRecyclerView?.let {
            val noDataView = if (BmNetWorkUtils.isNetworkAvailable()) {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
            } else {
                LayoutInflater.from(activity)
                    .inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
            }
            setEmptyView(noDataView)
            noDataView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    refresh()
                }
        }
    }

    /**
     * Shows the loading placeholder as the empty view, which also clears the current rows before a
     * reload.
     */
    fun showLoadingView() {
        baseBinding?.openServiceRecyclerView?.let {
            setEmptyView(
                layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    it.parent as ViewGroup,
                    false
                )
            )
        }
    }

    /**
     * Used for a null or empty date result and for an empty first page; it clears loadMoreFailed
     * and ends the refresh as a success.
     */
    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.openServiceRefreshLayout?.finishRefresh(true)
        if (ActivityUtils.isActivityInvalid(activity)) return
        baseBinding?.openServiceRecyclerView?.let {
            val noDataView = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_no_data, it.parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    /**
     * Flags the failure so that the next loadMore retries the same page, and marks the footer as
     * failed.
     */
    fun showLoadMoreFailed() {
        loadMoreFailed = true
        baseBinding?.openServiceRefreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * Reached when a later page comes back empty; it clears the failure flag and marks the footer
     * as ended.
     */
    fun showLoadMoreEnd() {
        loadMoreFailed = false
        baseBinding?.openServiceRefreshLayout?.finishRefresh(true)
        adapter?.loadMoreModule?.loadMoreEnd()
    }
}
