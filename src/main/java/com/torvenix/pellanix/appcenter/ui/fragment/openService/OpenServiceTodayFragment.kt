/*
 * Shows today's server-opening list as a RecyclerView grouped by opening time, with a horizontal
 * row of time tabs kept in step with the list. refresh asks OpenServiceTodayVM for data and, when
 * it arrives, builds the tabs before filling the list, because showAppList reads the tab texts to
 * highlight the tab for the current time and scroll the list to it. The highlighted tab is tracked
 * by currentIndex, which tab clicks, list scrolling, showTimeTabs and showAppList all update.
 * Tapping an item's reminder button toggles a calendar reminder through ReleaseNoticeManager,
 * first asking for calendar permission through EasyPermissions when needed and finishing the
 * toggle with the remembered clickedPosition once it is granted.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceTodayBinding
import com.torvenix.pellanix.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceTodayVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import app.core.base.feature.notice.ReleaseNoticeManager
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.PermissionCallbacks so the calendar permission result comes back to
 * onPermissionsGranted or onPermissionsDenied in this fragment.
 */
class OpenServiceTodayFragment : LazyVmFragment<FragmentOpenServiceTodayBinding>(), EasyPermissions.PermissionCallbacks {

    private var adapter: OpenServiceAdapter? = null
    private var viewModel: OpenServiceTodayVM? = null
    /**
     * Index into timeContainer's children of the highlighted tab; every place that moves the
     * highlight first restyles the tab at this index as unselected, then stores the new index.
     */
    private var currentIndex = 0
    /**
     * Adapter position of the last reminder tap, kept in a field because the permission callbacks
     * carry no position and toggleReminder must act on the same item after the user grants access.
     */
    private var clickedPosition = 0

    // 具体时间的格式
    private val formatter = DateTimeFormatter.ofPattern("HH:mm")

    companion object {

        //请求读写日历权限
        const val CALENDAR_PERMISSION_REQUEST = 124

        fun newInstance(): OpenServiceTodayFragment {
            return OpenServiceTodayFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_open_service_today

    override fun initViewModel() {
        viewModel = getFragmentViewModel(OpenServiceTodayVM::class.java)
    }

    /**
     * initView must run first, because showLoadingView and the data callbacks in refresh all work
     * through the adapter it creates.
     */
    override fun lazyInit() {
        initView()
        showLoadingView()
        refresh()
    }

    fun initView() {
        adapter = OpenServiceAdapter(context, null, "今日开服")
        // Registering tv_reminder is what makes the child click listener below fire for that view.
        adapter?.addChildClickViewIds(R.id.tv_reminder)
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = adapter
        // Pull-to-refresh is turned off, so the finishRefresh calls elsewhere only close the
        // refresh state rather than end a user pull.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        // 默认不能上拉加载
        adapter?.loadMoreModule?.isEnableLoadMore = false
        // 点击事件
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.tv_reminder) {
                    // Reads the item straight from the adapter's data with the position passed in;
                    // the status check below filters out items that take no reminder.
                    val appInfo: AppInfoEntity? = this@OpenServiceTodayFragment.adapter?.data?.get(position) as AppInfoEntity?
                    clickedPosition = position
                    // Items whose openServiceStatus is 1 get no reminder handling at all; every
                    // other status goes on to the toggle.
                    if (appInfo != null && appInfo.openServiceStatus != 1) {
                        // With permission already held the toggle runs at once; otherwise it runs
                        // later from onPermissionsGranted, using clickedPosition.
                        if (ReleaseNoticeManager.instance.hasCalendarPermission(context)) {
                            toggleReminder()
                        } else {
                            // The request code set here is what onPermissionsGranted and
                            // onPermissionsDenied switch on.
                            EasyPermissions.requestPermissions(this@OpenServiceTodayFragment, "提醒需要读写日历权限，否则无法提醒", CALENDAR_PERMISSION_REQUEST, *ReleaseNoticeManager.instance.calendarPermissions())
                        }
                    }
                }
            }
        })
        baseBinding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
            // Uses each item's openServiceDate as its header text; positions past the end of the
            // data, null items and blank dates all yield an empty string.
            override fun getStickyHeaderName(position: Int): String {
                // 时间日期分割线
                return if (adapter != null && position < (adapter?.data?.size ?: 0)) {
                    val openService: AppInfoEntity? = adapter?.data?.get(position) as AppInfoEntity?
                    if (TextUtils.isEmpty(openService?.openServiceDate) || openService == null) {
                        ""
                    } else {
                        openService.openServiceDate ?: ""
                    }
                } else {
                    ""
                }
            }
        })
        baseBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Keeps the highlighted tab in step with the list: the first visible item's opening
            // time picks the tab through findTimeIndex.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    // 根据第一个可见项的开服时间同步选中的时间标签
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if ((adapter?.data?.size ?: 0) > 0) {
                        val openService: AppInfoEntity? = adapter?.data?.get(firstVisibleItemPosition) as AppInfoEntity?
                        val localTime = try {
                            // The item's openServiceDate must be in HH:mm form; if parsing fails,
                            // onScrolled returns and the tab highlight stays as it was.
                            LocalTime.parse(openService?.openServiceDate, formatter)
                        } catch (e: Exception) {
                            return
                        }
                        val oldIndex: Int = currentIndex
                        if (oldIndex < (baseBinding?.timeContainer?.childCount ?: 0)) {
                            // The restyling is posted to the scroll view and reads currentIndex
                            // when the runnable runs, so the tab cleared is whichever one is
                            // highlighted at that moment.
                            baseBinding?.timeScrollView?.post {
                                // 当前选中的时间范围设置为不选中状态
                                val oldView: TextView = baseBinding?.timeContainer?.getChildAt(currentIndex) as TextView
                                context?.let { oldView.setTextColor(ContextCompat.getColor(it, R.color.color_909090)) }
                                context?.let { oldView.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13) }
                                // 自动找到要选中的时间范围
                                currentIndex = findTimeIndex(localTime, formatter)
                                // 设置选中状态
                                val timeTV: TextView = baseBinding?.timeContainer?.getChildAt(currentIndex) as TextView
                                context?.let {
                                    timeTV.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                                    timeTV.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                                }
                                // 滚动时间栏到被选中的View
                                baseBinding?.timeScrollView?.scrollTo(timeTV.left, 0)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 刷新开服列表
     */
    private fun refresh() {
        // 请求数据
        val map = CommonParams.instance.getPublicParams(context)
        // The fragment is the lifecycle owner, so updates stop reaching this observer once the
        // fragment's lifecycle is destroyed.
        viewModel?.getOpenServiceTodayList(map)?.observe(this, object : Observer<OpenServiceTodayEntity> {
            override fun onChanged(openServiceTodayEntity: OpenServiceTodayEntity?) {
                openServiceTodayEntity?.let {
                    // Tabs are built before the list on purpose: showAppList looks for the tab
                    // matching the current time among timeContainer's children. A null entity
                    // falls through to showErrorView, and an empty item list shows the no-data
                    // view even when tabs exist.
                    if (it.openTimeVoList?.size ?: 0 > 0) {
                        showTimeTabs(it.openTimeVoList)
                    }
                    if (it.openServiceVoList?.size ?: 0 > 0) {
                        showAppList(it.openServiceVoList)
                    } else {
                        showNoDataView()
                    }

                } ?: showErrorView()
            }
        })
    }

    /**
     * 显示开服时间栏
     */
    @SuppressLint("ResourceAsColor")
    fun showTimeTabs(timeArray: List<OpenServiceTimeEntity>?) {
        // Skips all view work when ActivityUtils.isDestroyed reports the context as destroyed.
        if (ActivityUtils.isDestroyed(context)) return
        if (timeArray != null && timeArray.isNotEmpty()) {
            // 避免重复加载
            baseBinding?.timeContainer?.removeAllViews()
            // 8dp is used both as each tab's right margin and as its left and right padding; 4dp
            // is the top and bottom padding.
            val margin: Int = context?.let { DensityUtils.dp2px(it, 8f) } ?: 0
            val padding: Int = context?.let { DensityUtils.dp2px(it, 4f) } ?: 0
            for (i in timeArray.indices) {
                // Null entries are skipped, so a tab's child index can be lower than its index in
                // timeArray; only child indices are used afterwards.
                if (timeArray[i] == null) continue
                val timeTv = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.rightMargin = margin
                timeTv.layoutParams = layoutParams
                timeTv.setPadding(margin, padding, margin, padding)
                timeTv.textSize = 12f
                context?.let { timeTv.setTextColor(ContextCompat.getColor(it, R.color.color_909090)) }
                context?.let { timeTv.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13) }
                // The tab text is the time string itself, and later code parses it back with
                // formatter, so it has to be in HH:mm form.
                timeTv.text = timeArray[i]?.openServiceDate
                timeTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // 取消当前选中项
                        if (currentIndex < (baseBinding?.timeContainer?.childCount ?: 0)) {
                            val oldView: TextView = baseBinding?.timeContainer?.getChildAt(currentIndex) as TextView
                            context?.let {
                                oldView.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                                oldView.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                            }
                            // 设置选中状态
                            currentIndex = baseBinding?.timeContainer?.indexOfChild(v) ?: 0
                            val view: TextView = v as TextView
                            context?.let {
                                view.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                                view.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                            }
                            // 滚动时间栏到被选中的View
                            baseBinding?.timeScrollView?.scrollTo(view.left, 0)
                            // 滚动到某个位置
                            val localTime = LocalTime.parse(view.text, formatter)
                            // Example: tapping the 12:00 tab with items at 10:00, 12:00 and 14:00
                            // scrolls the list to the item at 12:00, the first one not earlier
                            // than the tab.
                            scrollToTime(localTime, formatter)
                        }
                    }
                })
                baseBinding?.timeContainer?.addView(timeTv)
            }
            // A freshly built row starts with its first tab highlighted and currentIndex reset to
            // 0; showAppList may move the highlight right after.
            if ((baseBinding?.timeContainer?.childCount ?: 0) > 0) {
                val timeTv: TextView = baseBinding?.timeContainer?.getChildAt(0) as TextView
                context?.let {
                    timeTv.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    timeTv.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                }
                currentIndex = 0
            }
        } else {
            baseBinding?.timeContainer?.removeAllViews()
            showNoDataView()
        }
    }

    /**
     * 显示列表
     */
    fun showAppList(appList: List<AppInfoEntity>?) {
        // Reports a successful refresh before the new list is installed.
        baseBinding?.refreshLayout?.finishRefresh(true)
        // 设置列表
        adapter?.setNewInstance(appList as? MutableList<AppInfoEntity>)
        // 取消当前选中项
        if (currentIndex < (baseBinding?.timeContainer?.childCount ?: 0)) {
            // Runs only when tabs exist. Example: at 11:30 with tabs 10:00, 12:00 and 14:00,
            // findTimeIndex picks index 1, so 12:00 is highlighted and the list jumps to its first
            // 12:00 item; at 15:00 no tab qualifies and index 0 is used.
            val oldView: TextView = baseBinding?.timeContainer?.getChildAt(currentIndex) as TextView
            context?.let {
                oldView.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                oldView.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            // 查找选中项
            currentIndex = findTimeIndex(LocalTime.now(), formatter)
            // 设置选中状态
            val view = baseBinding?.timeContainer?.getChildAt(currentIndex) as TextView
            context?.let { view.setTextColor(ContextCompat.getColor(it, R.color.main_color)) }
            context?.let { view.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13) }
            // 滚动时间栏到被选中的View
            baseBinding?.timeScrollView?.post {
                // Posted because a just-added tab has no meaningful left position until the
                // container has laid it out.
                baseBinding?.timeScrollView?.scrollTo(view.left, 0)
            }
            // 滚动到某个位置
            val localTime = LocalTime.parse(view.text, formatter)
            // The list scrolls here on every fresh load, so the user lands on the opening time
            // nearest the current time.
            scrollToTime(localTime, formatter)
        }
    }

    /**
     * 滚动到某个位置
     */
    private fun scrollToTime(selectTime: LocalTime, formatter: DateTimeFormatter) {
        // Any item whose openServiceDate fails to parse throws, and the catch ends the whole
        // search without scrolling.
        try {
            // 滚动recyclerView到第一个不早于所选时间的开服项
            for (i in 0 until (adapter?.data?.size ?: 0)) {
                val openService: AppInfoEntity? = adapter?.data?.get(i) as AppInfoEntity?
                val appListTime = LocalTime.parse(openService?.openServiceDate, formatter)
                // Picks the first item whose time is equal to or later than selectTime. Example:
                // selectTime 10:00 with items at 09:00, 10:00 and 10:00 stops at position 1.
                if (selectTime.isBefore(appListTime) || selectTime == appListTime) {
                    // 定位到index
                    val layoutManager = baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?
                    if (layoutManager != null && !ActivityUtils.isDestroyed(context)) {
                        // The negative 8dp offset leaves the item slightly below the top edge of
                        // the RecyclerView.
                        context?.let { layoutManager.scrollToPositionWithOffset(i, -DensityUtils.dp2px(it, 8f)) }
                        // Stopping any fling in progress keeps the jump from being overridden by
                        // leftover momentum.
                        baseBinding?.recyclerView?.stopScroll()
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查找选中项
     */
    private fun findTimeIndex(selectTime: LocalTime, formatter: DateTimeFormatter): Int {
        // Defaults to 0, so a time later than every tab, an empty row or a parse failure all
        // return the first tab.
        var index = 0
        try {
            for (i in 0 until (baseBinding?.timeContainer?.childCount ?: 0)) {
                val openService: TextView = baseBinding?.timeContainer?.getChildAt(i) as TextView
                // Each tab's text is parsed as HH:mm, the form showTimeTabs wrote it in.
                val time = LocalTime.parse(openService.text, formatter)
                if (selectTime.isBefore(time) || selectTime == time) {
                    index = i
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return index
    }

    /**
     * 设置提醒
     */
    @SuppressLint("ResourceAsColor")
    private fun toggleReminder() {
        // The view is looked up through the visible view holder; if the item has scrolled off
        // screen the holder is null and the method does nothing.
        val view: TextView? = (baseBinding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?)?.getViewOrNull(R.id.tv_reminder)
        if (adapter != null && view != null) {
            val appInfo: AppInfoEntity? = adapter?.data?.get(clickedPosition) as AppInfoEntity?
            if (appInfo != null && appInfo.openServiceStatus != 1) {
                // Missing app or kaifu data turns into an empty string; the empty name then
                // suppresses event tracking below.
                val app = if (appInfo.app != null) appInfo.app?.name else ""
                val openTime = if (appInfo.kaifu != null) appInfo.kaifu?.startTime else ""
                val eventType = ReleaseNoticeManager.instance.getReminderTitle(appInfo)
                // Status 3 is toggled to 2 and any other status to 3; the change is written to the
                // item in the adapter's data, and the button is restyled directly instead of
                // rebinding the row.
                if (appInfo.openServiceStatus == 3) {
                    // 取消提醒：状态置为2，样式改为“添加提醒”，删除本地提醒，发送统计
                    appInfo.openServiceStatus = 2
                    view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    view.text = "添加提醒"
                    if (!ActivityUtils.isDestroyed(context)) {
                        if (!TextUtils.isEmpty(app)) {
                            context?.let { EventReporter.tracker.trackEvent(it, "开服表-删除提醒", eventType) }
                        }
                    }
                    // The removal is keyed on the app name and the title from getReminderTitle,
                    // the same pair that addReminder receives.
                    if (app != null) ReleaseNoticeManager.instance.removeReminder(context, app, eventType)
                    if (!ActivityUtils.isDestroyed(context)) ToastUtils.showShortCompat(context, "已取消提醒")
                } else {
                    // 添加提醒：状态置为3，样式改为“取消提醒”，添加本地提醒，发送统计
                    appInfo.openServiceStatus = 3
                    view.text = "取消提醒"
                    view.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if (!ActivityUtils.isDestroyed(context)) {
                        if (!TextUtils.isEmpty(app)) {
                            context?.let { EventReporter.tracker.trackEvent(it, "开服表-添加提醒", eventType) }
                        }
                    }
                    // On versions below API 26 no reminder is added, yet the status, button text
                    // and success toast still change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ReleaseNoticeManager.instance.addReminder(context, app, eventType, openTime, 5)
                    }
                    if (!ActivityUtils.isDestroyed(context)) ToastUtils.showShortCompat(context, "添加成功，开服前5分钟会收到提醒")
                }
            }
        }
    }

    /**
     * A denial offers a dialog that can send the user to this app's system settings page.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (!ActivityUtils.isDestroyed(context)) {
            when (requestCode) {
                CALENDAR_PERMISSION_REQUEST -> { // 读写日历权限被拒绝时，引导用户前往设置界面开启
                    context?.let {
                        DialogFactory.instance.createTwoButtonDialog(it, "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。",
                                "取消授权", "前往授权", object : CommonDialog.DialogClickListener {
                            override fun onViewClick(dialog: CommonDialog?, view: Int) {
                                // Only a click value of 3 opens the settings page; any other value
                                // just returns from the listener.
                                if (view == 3) {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // The package URI makes ACTION_APPLICATION_DETAILS_SETTINGS
                                    // open the details page for this app.
                                    intent.data = Uri.parse("package:" + context?.packageName)
                                    startActivity(intent)
                                }
                            }
                        }).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Finishes the toggle the user started before the permission prompt, using the stored
     * clickedPosition.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            CALENDAR_PERMISSION_REQUEST -> {
                toggleReminder()
            }
            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 显示错误布局
     */
    fun showErrorView() {
        // The refresh state is closed as failed before the destroyed check, so it is closed even
        // when no error view gets shown.
        baseBinding?.refreshLayout?.finishRefresh(false)
        if (ActivityUtils.isDestroyed(activity)) return
        baseBinding?.recyclerView?.let {
            val mInflater: LayoutInflater
            val layoutResId: Int
            val rootViewNullable: ViewGroup
            // No network shows the network error layout; otherwise the load-failure layout is
            // used.
            if (!BmNetWorkUtils.instance.isNetworkAvailable()) {
                // 网络不可用时显示网络错误布局
                mInflater = LayoutInflater.from(activity)
                layoutResId = R.layout.view_default_page_net_work_error
                rootViewNullable = it.parent as ViewGroup
            } else {
                // 数据获取失败显示加载失败布局
                mInflater = LayoutInflater.from(activity)
                layoutResId = R.layout.view_default_page_load_failure
                rootViewNullable = it.parent as ViewGroup
            }
            // Inflated against the RecyclerView's parent without attaching, so the layout params
            // resolve while the adapter stays the view's owner.
            val emptyView = mInflater.inflate(layoutResId, rootViewNullable, false)
            setEmptyView(emptyView)
            // Both error layouts must contain this retry TextView, since the result is used as
            // non-null.
            val reTryButton: TextView = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)
            reTryButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Retry shows the loading view and starts a new request with a new observer.
                    showLoadingView()
                    refresh()
                }
            })
        }
    }

    /**
     * 显示加载中布局
     */
    fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            // Shown before the first request; it stays until one of the result views replaces it.
            val emptyView = layoutInflater.inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(emptyView)
        }
    }

    /**
     * 显示空数据布局
     */
    fun showNoDataView() {
        // Reports a successful refresh even though no data came back; the refresh state closes
        // either way.
        baseBinding?.refreshLayout?.finishRefresh(true)
        if (ActivityUtils.isDestroyed(activity)) return
        baseBinding?.refreshLayout?.let {
            val rootViewNullable = it.parent as ViewGroup
            setEmptyView(LayoutInflater.from(activity).inflate(R.layout.view_default_page_no_data, rootViewNullable, false))
        }
    }

    /**
     * The old items are cleared and the adapter notified first, so the empty view is what the list
     * displays.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }
}
