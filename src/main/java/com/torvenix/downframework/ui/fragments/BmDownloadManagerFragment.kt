/*
 * Shows the download manager list. lazyInit builds a sectioned adapter over the mutable items
 * list, and refreshList rebuilds that list through initData. initData fixes stale app states and
 * splits apps into in-progress, awaiting-install and installed groups, each under a header row.
 * Row taps expand a panel with redownload and delete buttons, and child clicks open details, start
 * downloads, redownload, delete or clear a section. Off Wi-Fi, redownload hands the choice to a
 * dialog listener that calls back into restartDownload. Event bus events and progress callbacks
 * either rebuild the whole list or patch one row found by appid.
 */
package com.torvenix.downframework.ui.fragments

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.view.DownloadBar
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.ui.adapter.BmDownloadManagerAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.BmFragmentDownloadManagerBinding

import app.sandbox.Sandbox
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.shared.base.data.prefs.NetworkSettings
import app.prefs.NumberUtils
import app.prefs.PrefsUtils
import app.util.holder.EmptyHolder
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.DownloadFileUtils
import app.download.install.DownloadStateChecker
import app.shared.download.manager.AppIdUtils
import app.shared.download.manager.DownloadSection
import app.shared.download.task.DownloadTaskManager

import java.util.Collections
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p>
 * 下载管理器
 * </p>
 */
class BmDownloadManagerFragment : BaseObserverLazyFragment<BmFragmentDownloadManagerBinding>() {

    companion object {
        /**
         * Minimum gap in milliseconds between two accepted taps on a row's action button; a tap
         * 1500 ms after the last accepted one is ignored, while one 2000 ms later goes through.
         */
        const val ACTION_INTERVAL_MS = 2000

        @JvmStatic
        fun createInstance(bundle: Bundle?): BmDownloadManagerFragment {

            val fragment = BmDownloadManagerFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * True only when ConnectivityManager reports an active network and its type is Wi-Fi; no
         * active network or any other type gives false, which sends redownload down the
         * mobile-data dialog path.
         */
        private fun checkWifi(context: Context?): Boolean {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connectivityManager.activeNetworkInfo
            return activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    //上次点击下载按钮的时间，用于防止重复点击
    private var lastActionTime: Long = 0

    /**
     * Null until lazyInit runs; refreshList returns early and the progress callbacks touch no rows
     * while it is null.
     */
    private var adapter: BmDownloadManagerAdapter? = null
    /**
     * initData clears and refills this same list object on every refresh, and refreshList then
     * hands it to the adapter with setList.
     */
    private var items: MutableList<DownloadSection>? = null

    override fun getLayoutId(): Int? = R.layout.bm_fragment_download_manager

    /**
     * Order matters: the list and adapter must exist before listeners are attached and before
     * refreshList, which does nothing while adapter is null.
     */
    override fun lazyInit() {
        items = ArrayList()
        adapter = BmDownloadManagerAdapter(
            R.layout.bm_item_download_manager_head,
            R.layout.bm_item_download_manager,
            items
        )
        initChildClickListeners()

        // The adapter is attached to the RecyclerView before the first refreshList fills the
        // items.
        baseBinding?.rvDownloadFrgManageList?.layoutManager =
            LinearLayoutManager(getContext())
        baseBinding?.rvDownloadFrgManageList?.adapter = adapter
        refreshList()
    }

    /**
     * 重新开始下载
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletResumDownloadEvent(event: DeletTaskResumDownloadEvent?) {
        // The event's obj is cast to AppInfo and cleared of its deleted flag, its state reset to
        // -1, and marked as a mobile download when the current network is mobile; restartDownload
        // then restarts the stored copy. All of this is skipped while the adapter is null, that
        // is, before lazyInit.
        event?.obj?.run {
            val info = this as AppInfo
            adapter?.run {
                info.isDelSucceed = false
                info.state = -1
                if (BmNetWorkUtils.isMobileNetwork()) {
                    info.is4GDownload = true
                }
                restartDownload(info)
            }
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe
    fun onRestart(event: EmptyHolder) {
        // Any EmptyHolder event triggers a full rebuild from the stored app map.
        refreshList()
    }

    /**
     * 接收到卸载的数据刷新列表
     *
     * @param installApp
     */
    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
        //刷新下载列表
        refreshList()
    }


    /**
     * Rebuilds items; with at least one row it replaces the adapter data, otherwise it inflates
     * the empty-page layout against the RecyclerView's parent and shows it through setEmptyView.
     */
    fun refreshList() {
        if (adapter == null) return
        initData()
        if (items?.size ?: 0 > 0) {
            adapter?.setList(items)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.view_default_page_downloadlist_empty, baseBinding?.rvDownloadFrgManageList?.parent as ViewGroup, false)
            setEmptyView(view)
        }
    }


    private fun initChildClickListeners() {
        // Child clicks are only delivered for the view ids registered here, so a new button needs
        // its id added before onItemChildClick will see it.
        adapter?.addChildClickViewIds(
            R.id.down_app_item_header_button,
            R.id.item_download_list_action,
            R.id.item_download_list_icon,
            R.id.item_download_redownload,
            R.id.item_download_delete
        )
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter data is cast to DownloadSection; a row without an appInfo ends the
                // click before any tracking or view changes.
                val section = adapter.data[position] as DownloadSection?
                val info = section?.appInfo
                if (section == null || info == null) {
                    return
                }

                // 统计功能
                activity?.run {
                    EventReporter.trackEvent(this, "下载管理器-被点击应用", info.appname?:"")
                }

                val collapseContainer = view.findViewById<LinearLayout>(R.id.item_download_bottom_container)
                val itemArrowUp = view.findViewById<ImageView>(R.id.item_arrow_up)
                val itemArrowDown = view.findViewById<ImageView>(R.id.item_arrow_down)
                val redownload = view.findViewById<TextView>(R.id.item_download_redownload)
                val delete = view.findViewById<TextView>(R.id.item_download_delete)

                // Toggles the row's bottom panel and swaps the arrows so exactly one of up and
                // down is visible; the expanded state lives only in the row's views.
                if (collapseContainer.visibility == View.VISIBLE) {
                    collapseContainer.visibility = View.GONE
                    itemArrowDown.visibility = View.VISIBLE
                    itemArrowUp.visibility = View.GONE
                }else{
                    collapseContainer.visibility = View.VISIBLE
                    itemArrowDown.visibility = View.GONE
                    itemArrowUp.visibility = View.VISIBLE
                }

                val appStatus = info.appstatus
                // Delete is always shown in the panel, while redownload is hidden when
                // DownloadStateChecker reports the app as paused for its state and appstatus.
                val paused = DownloadStateChecker.isPaused(info.state, appStatus)
                delete.visibility = View.VISIBLE
                if (paused) {
                    redownload.visibility = View.GONE
                } else {
                    redownload.visibility = View.VISIBLE
                }
            }
        })
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val id: Int = view.id
                // position indexes the adapter's data, header rows included, so the header's
                // delete-all branch below starts its loop from this same index.
                val section : DownloadSection? = (adapter.data[position] as DownloadSection?)
                section?.apply {
                    val info = appInfo
                    if (id == R.id.item_download_list_icon) {
                        if (info != null) {
                            // The route path is looked up in PrefsUtils by package name, with the
                            // package replaced by an empty key when it is null.
                            val routerPath = PrefsUtils.getPackValue(info.apppackagename ?: "", "")
                            val bundle = Bundle()
                            // 下载完成的mod应用优先传递modDetailsId
                            if (info.state == 5){
                                if (info.modListId != 0L){
                                    if (info.modDetailsId != 0L){
                                        bundle.putString("appId", info.modDetailsId.toString())
                                    }else{
                                        bundle.putString("appId", info.appid.toString())
                                    }}else{
                                    bundle.putString("appId", info.appid.toString())
                                }
                            }else{
                                bundle.putString("appId", info.appid.toString())
                            }

                            JumpRouter.route(context, routerPath, bundle)
                        }
                    } else if (id == R.id.item_download_list_action) {
                        // Debounce: with the last accepted tap at 10000 ms, a tap at 11500 is
                        // dropped, and one at 12000 is accepted and becomes the new
                        // lastActionTime.
                        if (System.currentTimeMillis() - lastActionTime < ACTION_INTERVAL_MS) {
                            return
                        }
                        lastActionTime = System.currentTimeMillis()
                        //无网络时清空进度条上的状态和大小文字
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            // Only a row that is currently bound has a view holder; for an
                            // off-screen row nothing is cleared.
                            val holder: BaseViewHolder? =
                                baseBinding?.rvDownloadFrgManageList?.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                            if (holder != null) {
                                val downloadBar: DownloadBar? =
                                    holder.getViewOrNull(R.id.item_download_list_progressbar)
                                downloadBar?.run {
                                    setStatus("")
                                    setSize("")
                                }
                            }
                        }
                        if (info != null) {
                            // The request is passed on even without a network; only the bar's
                            // status and size texts were cleared beforehand.
                            AppDownloadHelper.onDownloadStarted(context, info, true)
                        }
                    } else if (id == R.id.item_download_redownload) {
                        if (info != null) {
                            redownload(info)
                        }
                    } else if (id == R.id.item_download_delete) {
                        if (info != null) {
                            deleteApp(info)
                        }
                    } else if (id == R.id.down_app_item_header_button) {
                        //全部删除
                        for (i in position until adapter.data.size) {
                            // Walks from the header's position to the end of the adapter data,
                            // removing each row's app from AppIdUtils; rows without appInfo are
                            // skipped by the let, and refreshList then rebuilds from what remains.
                            val model: DownloadSection = adapter.data[i] as DownloadSection
                            model.appInfo?.let { AppIdUtils.removeApp(it) }
                        }
                        refreshList()
                    }
                }

            }
        })
    }

    /**
     * 显示删除 弹窗
     *
     * @param info
     */
    private fun deleteApp(info: AppInfo) {
        // Paused apps are removed at once without asking, and only if AppIdUtils still holds their
        // appid; any other state opens a confirm dialog whose buttons DeleteConfirmListener
        // handles.
        val appStatus = info.appstatus
        if (DownloadStateChecker.isPaused(info.state, appStatus)) {
            if (AppIdUtils.containsAppId(info.appid)) {
                AppIdUtils.removeApp(info)
            }
            refreshList()
        } else {
            activity?.run {
                DialogFactory.showConfirm(
                    this,
                    "删除任务将同时删除已下载的本地文件,确定删除？",
                    DeleteConfirmListener(this, this@BmDownloadManagerFragment, info)
                ).show()
            }
        }
    }

    /**
     * 重新开始下载
     *
     * @param info
     */
    fun restartDownload(info: AppInfo?) {
        // Restarts the copy stored in AppIdUtils, not the passed object: its appstatus is reset to
        // 0 (non-installed) before DownloadTaskManager starts the task, and then the list is
        // rebuilt. It is called by the event handler, by redownload and by both mobile-network
        // listeners.
        var storedInfo:AppInfo? = AppIdUtils.findApp(info)
        storedInfo?.appstatus=0
        DownloadTaskManager.getInstance().startTask(context, storedInfo, true)
        refreshList()
    }

    /**
     * 重新下載下載
     *
     * @param info
     */
    private fun redownload(info: AppInfo) {
        // 统计功能
        activity?.run {
            EventReporter.trackEvent(this, "下载管理器-重新下载", info.appname?:"")
        }
        // With no network a toast is shown and nothing else happens. On Wi-Fi, states 5, 4, 3, -1
        // and 8 restart, and any other state is only marked deleted through isDelSucceed and
        // updateDeleteState. Off Wi-Fi the choice goes to a dialog in confirmMobileDownload.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, "网络还没准备好，请先连接网络")
            return
        }
        if (checkWifi(context)) {
            when {
                info.state == 5 || info.state == 4 || info.state == 3
                        || info.state == -1 || info.state == 8 -> {
                    AppIdUtils.updateDeleteState(info)
                    restartDownload(info)
                }
                else -> {
                    info.isDelSucceed = true
                    AppIdUtils.updateDeleteState(info)
                }
            }
        } else {
            confirmMobileDownload(info)
        }
    }

    /**
     * With the Wi-Fi-only setting on, the dialog offers to turn it off
     * (Mobile4gRedownloadListener); otherwise a two-button dialog asks whether to use mobile data
     * (Mobile4gRestartListener). Both listeners repeat redownload's state check.
     */
    private fun confirmMobileDownload(info: AppInfo) {
        activity?.run {
            if (NetworkSettings.isWifiOnly(this)) {
                DialogFactory.showConfirm(
                    this,
                    "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                    Mobile4gRedownloadListener(this, this@BmDownloadManagerFragment, info)
                ).show()
            } else {
                DialogFactory.showDoubleButton(
                    this,
                    "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "等待WLAN",
                    "继续",
                    Mobile4gRestartListener(this, this@BmDownloadManagerFragment, info)
                ).show()
            }
        }
    }

    /**
     * 初始化数据  按状态分成进行中、待安装、已安装三组，再合并成带头部的列表
     */
    private fun initData() {
        // The activity is read once; it is needed for the installed-app check and for reporting
        // the in-progress count to DownloadManagerActivity.
        val activity: FragmentActivity? = getActivity()
        // The map's values are copied into a list and sorted by ascending state with
        // StateComparator before grouping.
        val appMap = AppIdUtils.getAppMap() as ConcurrentHashMap<Long, AppInfo>
        val apps = ArrayList(appMap.values)
        apps.sortWith(StateComparator)
        val count: Int = apps.size
        val listTemp: MutableList<DownloadSection> = ArrayList() //包括下载中的和等待下载中的
        val listInstalled: MutableList<DownloadSection> = ArrayList() //下载完成待安装的
        var listModInImport: MutableList<DownloadSection>? = null //已安装的
        for (i in 0 until count) {
            val appInfo = apps[i]
            //跳过谷歌商店和谷歌服务
            if ("com.android.vending" == appInfo.apppackagename
                || "com.google.android.gms" == appInfo.apppackagename
            ) {
                continue
            }
            //appstatus为已安装，但设备和沙盒中都没有该应用时，将app状态变为未安装
            if (appInfo.appstatus == 2 && activity != null && !TextUtils.isEmpty(appInfo.apppackagename)
                && !AppInstallChecker.isInstalled(activity, appInfo.apppackagename)
                && !Sandbox.isAppInstalled(appInfo.apppackagename)
            ) {
                appInfo.appstatus = 0 //非安装状态
            }
            //如果是等待状态,判断文件是磁盘上否存在
            if (DownloadStateChecker.isWaiting(appInfo.state, appInfo.appstatus)) {
                // A waiting app whose saved apk path no longer exists is reset to appstatus 0 and
                // state 8 and saved back, so it falls into the in-progress group below.
                if (!DownloadFileUtils.pathExists(appInfo.apksavedpath)) {
                    appInfo.appstatus = 0 //非安装状态
                    appInfo.state = 8
                    AppIdUtils.saveApp(appInfo)
                }
            }
            // appstatus 1 never reaches the grouping: it is reset to 0 and persisted first.
            if (appInfo.appstatus == 1) {
                appInfo.appstatus = 0 //非安装状态
                AppIdUtils.saveApp(appInfo)
            }
            val appStatus = appInfo.appstatus
            val state = appInfo.state

            // Grouping: appstatus 2 goes to the installed list unless modListId is 1, 2 or 3;
            // otherwise state 5 goes to the awaiting-install list; anything else goes to
            // in-progress, except appstatus 3 with state 7, which is dropped. For example,
            // appstatus 0 with state 5 lands in listInstalled.
            if (appStatus == 2) { //已安装，modListId 为 1、2、3 的不显示
                val modListId = apps[i].modListId
                if (modListId == 1L
                    || modListId == 2L
                    || modListId == 3L
                ) {
                    continue
                }
                // The installed list is created lazily and stays null when no installed app
                // qualifies; the sort and the isNullOrEmpty checks below accept null.
                if (listModInImport == null) {
                    listModInImport = java.util.ArrayList()
                }
                listModInImport.add(
                    DownloadSection(apps[i])
                )
            } else if (state == 5) { //在这边做状态筛选
                listInstalled.add(
                    DownloadSection(apps[i])
                )
            } else {
                if (appStatus == 3 && state == 7) {
                    continue
                }
                listTemp.add(DownloadSection(apps[i]))
            }
        }

        // Each group is re-sorted by its own key, replacing the state order within the group. The
        // in-progress count is then reported to the hosting activity, which must be a
        // DownloadManagerActivity whenever it is non-null.
        sortByGameId(listTemp)
        sortByGameName(listInstalled)
        sortByIconUrl(listModInImport)
        (activity as DownloadManagerActivity?)?.updateDownloadCount(listTemp?.size ?: 0)

        // Sections always come in the order awaiting install, in progress, installed, and only
        // non-empty groups get a header; the branches below spell out each combination. The third
        // header argument is true only for the installed header.
        items?.clear()
        if (!listTemp.isNullOrEmpty() && !listInstalled.isNullOrEmpty() && !listModInImport.isNullOrEmpty()) { //三组都有数据时依次加上头部合到1个集合
            items?.add(DownloadSection(true, "待安装", false))
            items?.addAll(listInstalled)
            items?.add(DownloadSection(true, "进行中", false))
            items?.addAll(listTemp)
            items?.add(DownloadSection(true, "已安装", true))
            items?.addAll(listModInImport)
        } else if (!listTemp.isNullOrEmpty() && !listInstalled.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "待安装", false))
            items?.addAll(listInstalled)
            items?.add(DownloadSection(true, "进行中", false))
            items?.addAll(listTemp)
        } else if (!listTemp.isNullOrEmpty() && !listModInImport.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "进行中", false))
            items?.addAll(listTemp)
            items?.add(DownloadSection(true, "已安装", true))
            items?.addAll(listModInImport)
        } else if (!listInstalled.isNullOrEmpty() && !listModInImport.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "待安装", false))
            items?.addAll(listInstalled)
            items?.add(DownloadSection(true, "已安装", true))
            items?.addAll(listModInImport)
        } else if (!listTemp.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "进行中", false))
            items?.addAll(listTemp)
        } else if (!listInstalled.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "待安装", false))
            items?.addAll(listInstalled)
        } else if (!listModInImport.isNullOrEmpty()) {
            items?.add(DownloadSection(true, "已安装", true))
            items?.addAll(listModInImport)
        }
    }

    /**
     * Orders rows by game name parsed as a number, largest first; Collections.sort changes the
     * list in place even though its type is List.
     */
    private fun sortByGameName(list: List<DownloadSection>?) {
        if (list == null) return
        Collections.sort(
            list,
            Comparator { b1, b2 ->
                compareNumericValues(b1?.appInfo?.getGameName(), b2?.appInfo?.getGameName())
            })
    }


    /**
     * Same descending numeric order keyed on game id, applied to the in-progress group.
     */
    private fun sortByGameId(list: List<DownloadSection>?) {
        if (list == null) return
        Collections.sort(
            list,
            Comparator { b1, b2 ->
                compareNumericValues(b1?.appInfo?.getGameId(), b2?.appInfo?.getGameId())
            })
    }

    /**
     * 比较两个字符串表示的长整型数的大小，数值大的排在前面
     *
     * @param s1 数字字符串1
     * @param s2 数字字符串2
     * @return -1 s1>s2，0 相等，1 s1<s2
     */
    private fun compareNumericValues(s1: String?, s2: String?): Int {
        // Null or unparsable strings become 0, so they sort after positive values; for example,
        // "12" against "7" gives -1, which puts 12 first.
        val n1 = NumberUtils.toLong(s1, 0L)
        val n2 = NumberUtils.toLong(s2, 0L)
        val compareValues = n1 - n2
        return when {
            compareValues > 0 -> {
                -1
            }
            compareValues == 0L -> {
                0
            }
            else -> {
                1
            }
        }
    }

    /**
     * Same descending comparison on the installed rows' icon url; values that do not parse as a
     * long all compare as 0 and keep their relative order, since Collections.sort is stable.
     */
    private fun sortByIconUrl(list: List<DownloadSection>?) {
        if (list == null) return
        Collections.sort(
            list,
            Comparator { b1, b2 ->
                compareNumericValues(b1?.appInfo?.getIconUrl(), b2?.appInfo?.getIconUrl())
            })
    }


    /**
     * Clears the adapter's current data and notifies it before setting the empty view, so stale
     * rows do not stay on screen once the list is empty.
     */
    private fun setEmptyView(view: View) {
        adapter?.apply {
            data?.clear()
            notifyDataSetChanged()
            setEmptyView(view)
        }
    }

    /**
     * Ignores apps AppIdUtils no longer tracks. While a download is unfinished (progress not 100
     * and state not 5), it patches only the matching row, except at zero progress with appstatus 3
     * and a nonzero modListId, which rebuilds. Reaching 100 or state 5 also rebuilds so the app
     * can change group. It always returns 0.
     */
    override fun onProgressChanged(any: Any?): Int {
        val info = any as AppInfo
        if (!AppIdUtils.containsAppId(info.appid)) {
            return 0
        }

        if (info.progress != 100 && info.state != 5) {
            if (info.progress == 0 && info.appstatus == 3 && info.modListId != 0L) {
                refreshList()
            } else {
                //查找对应条目并局部刷新
                var index = -1
                // Linear search by appid in which the first matching row wins; -1 means the app is
                // not in the current list, so nothing is notified.
                if (adapter != null) {
                    adapter!!.data?.apply {
                        for (i in 0 until size) {
                            val model = this[i] as DownloadSection?
                            val modelApp = model!!.appInfo
                            if (modelApp != null && info.appid == modelApp.appid) {
                                index = i
                                break
                            }
                        }
                    }
                    if (index != -1) {
                        var model = adapter!!.data[index] as DownloadSection?
                        model?.apply {
                            setAppInfo(info)
                        }
                        // The section now holds the incoming appInfo and is passed as the payload,
                        // so the adapter can rebind just this row.
                        adapter!!.notifyItemChanged(index, model)
                    }
                }
            }
        } else {
            refreshList()
        }
        return 0
    }

    /**
     * Same row lookup and in-place update as the progress path, but it never rebuilds, so an app
     * that is not already shown is not added.
     */
    override fun onAppUpdated(any: Any?) {
        val info: AppInfo = any as AppInfo

        if (!AppIdUtils.containsAppId(info.appid)) {
            return
        }

        var index = -1
        if (adapter != null) {
            adapter!!.data?.apply {
                for (i in 0 until size) {
                    val model = this[i] as DownloadSection?
                    val modelApp = model!!.appInfo
                    if (modelApp != null && info.appid == modelApp.appid) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                var model = adapter!!.data[index] as DownloadSection?
                model?.apply {
                    setAppInfo(info)
                }
                adapter!!.notifyItemChanged(index, model)
            }
        }
    }
}
