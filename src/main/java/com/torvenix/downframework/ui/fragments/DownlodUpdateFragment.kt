/*
 * Shows installed apps that have a pending update, taken from the shared AppIdUtils registry, and
 * lets the user install one, ignore one or ignore all of them. loadUpdatableApps filters and
 * adjusts the registry entries. updateList pushes that result into the adapter, the empty view and
 * the host activity's counter. initView builds the RecyclerView and its click handlers once, on
 * lazy init. Observer callbacks and an EventBus uninstall event either redraw rows or rebuild the
 * list. actionInProgress is set by the signature dialog and cleared by observer callbacks, so
 * action taps are dropped while an install it started is pending.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBinding
import app.sandbox.Sandbox
import app.common.util.EventReporter
import app.common.util.PrefsCache
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.core.common.data.check.AppCheckHelpers
import app.util.holder.ObjectWrapper
import app.shared.download.manager.AppIdUtils
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.DownloadFileUtils
import app.download.install.DownloadStateChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.ConcurrentHashMap

class DownlodUpdateFragment : BaseObserverLazyFragment<FragmentDownloadUpdateBinding>() {
    /**
     * Looked up in initView, so it stays null before lazy init and updateList then leaves it
     * untouched.
     */
    var emptyView: View? = null

    private var adapter: DownloadUpdateAdapter? = null

    /**
     * Latest filtered list, replaced on every load. The item click handler indexes this list
     * directly, so it must be the same list the adapter was last given.
     */
    var appList: MutableList<AppInfo>? = null

    /**
     * 防重复点击操作面板
     */
    private var actionInProgress: Boolean = false

    /**
     * @Description 获取数据并排序
     */
    private fun loadUpdatableApps(): MutableList<AppInfo> {
        //过滤需要显示的数据
        val wrapBackupList: MutableList<AppInfo> =
            ArrayList((AppIdUtils.getAll() as ConcurrentHashMap<Long, AppInfo>).values)
        // 按下载状态排序
        wrapBackupList.sortWith(Comparator { lhs, rhs -> lhs.state - rhs.state })
        // The copy was sorted by ascending state first, and data keeps that order, so for example
        // a state 2 entry lists ahead of a state 7 entry.
        val backupCount = wrapBackupList.size
        val data: MutableList<AppInfo> = mutableListOf()
        for (i in 0 until backupCount) {
            val backupInfo: AppInfo = wrapBackupList[i]
            // These two package names are never listed, whatever their state.
            if (backupInfo.apppackagename != "com.android.vending"
                && backupInfo.apppackagename != "com.google.android.gms") {
                val modListId = backupInfo.modListId
                // Only modListId 1, 2 or 3 qualify; other entries are skipped but stay in the
                // registry.
                if (modListId == 1L || modListId == 2L || modListId == 3L) {
                    if (DownloadStateChecker.isFailed(
                            backupInfo.state,
                            backupInfo.appstatus
                        ) && !DownloadFileUtils.pathExists(backupInfo.apksavedpath)
                    ) {
                        // A failed entry whose saved APK path no longer exists is moved to state
                        // 7. The object is changed in place, so the registry sees the new state
                        // too.
                        backupInfo.state = 7
                    }
                    // Every qualifying entry gets appstatus 3, again changing the shared registry
                    // object.
                    backupInfo.appstatus = 3
                    // The entry is kept if the package is installed either on the device or in
                    // Sandbox.
                    if (AppInstallChecker.isInstalled(
                            this.getActivity(),
                            backupInfo.apppackagename
                        )
                        || Sandbox.isAppInstalled(backupInfo.apppackagename)
                    ) {
                        data.add(backupInfo)
                    } else {
                        // Otherwise the entry is deleted from the registry, so each load can
                        // permanently drop apps that are no longer installed.
                        AppIdUtils.removeApp(backupInfo)
                    }
                }
            }
        }
        // Only the local copy is cleared; the registry map is untouched.
        wrapBackupList.clear()
        // The ignore-all button shows for two or more rows and is hidden for zero or one. Before
        // the binding exists, this step is skipped.
        if (data.size >= 2) {
            baseBinding?.btnIgnoreAll?.visibility = View.VISIBLE
        } else {
            baseBinding?.btnIgnoreAll?.visibility = View.GONE
        }
        return data
    }

    fun reload() {
        updateList()
    }

    /**
     * Re-runs the filtering, with its registry side effects, on every call. When the fragment has
     * no activity, the count update is skipped.
     */
    fun updateList() {
        appList = loadUpdatableApps()
        val size = appList?.size ?: 0
        (activity as DownloadManagerActivity?)?.setUpdateCount(size)
        // The adapter is null before initView, so an earlier call only refreshes appList and the
        // count.
        adapter?.apply {
            setNewData(appList)
            if (appList?.isEmpty() == true) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
            }
        }
    }

    /**
     * Any event clears actionInProgress, and value is expected to be an AppInfo. State 2 with
     * progress 0, or progress 100, under appstatus 3 only redraws rows. Appstatus 2 rebuilds the
     * list, since membership may change. Other combinations do nothing, and the result is 0 in
     * every case.
     */
    override fun onObserverEvent(value: Any?): Int {
        actionInProgress = false
        val info = value as AppInfo
        if (info.progress == 0 && info.state == 2 && info.appstatus == 3) {
            adapter?.notifyDataSetChanged()
        } else if (info.appstatus == 3 && info.progress == 100) {
            adapter?.notifyDataSetChanged()
        } else if (info.appstatus == 2) {
            updateList()
        }
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_update
    }

    /**
     * Mirrors updateList but also creates the adapter from the first loaded list.
     */
    fun initView() {
        emptyView = baseView?.findViewById(R.id.id_emptyView)
        emptyView?.findViewById<TextView>(R.id.download_text)?.text = "全部应用均为最新版本"
        appList = loadUpdatableApps()
        val size = appList?.size ?: 0
        (activity as DownloadManagerActivity?)?.setUpdateCount(size)
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        baseBinding?.recyclerView?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = DownloadUpdateAdapter(appList)
        // Only these two child ids reach onItemChildClick below.
        adapter?.addChildClickViewIds(
            R.id.item_download_list_action,
            R.id.item_download_opration
        )
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        baseBinding?.recyclerView?.adapter = adapter
        if (appList?.isEmpty() == true) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Drops clicks whose position is past the adapter's current data, for example
                // after a rebuild shortened the list.
                if (position >= adapter.data.size) {
                    return
                }
                val item = adapter.data[position]
                if (item is AppInfo) {
                    when (view.id) {
                        R.id.item_download_list_action -> {
                            // Taps are ignored while actionInProgress is set and for items in
                            // state 2.
                            if (actionInProgress) return
                            if (item.state == 2) {
                                return
                            }
                            // For state 7, modListId 1 installs directly. So does modListId 2 when
                            // isAutoResume is false. modListId 3, or any isAutoResume item, goes
                            // through the signature warning with type set to isAutoResume. Any
                            // other state installs directly.
                            if (item.state == 7) {
                                if (item.modListId == 1L) {
                                    installApp(item)
                                } else if (item.isAutoResume || item.modListId != 2L) {//签名优先
                                    showSignatureWarning(item, item.isAutoResume)
                                } else {
                                    installApp(item)
                                }
                            } else {
                                installApp(item)
                            }
                        }
                        R.id.item_download_opration -> {
                            // Confirms ignoring just this one item.
                            showIgnoreConfirm(item, false)
                        }
                    }
                }
            }
        }
        )
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads from appList rather than the adapter's data.
                val list = appList ?: return
                if (appList == null || (appList?.isEmpty() == true)) {
                    return
                }
                val appInfo = list[position]
                // Only state 7 rows react. A tap flips isIgnoreUpdate on the item and shows or
                // hides that row's ignore control to match.
                if (appInfo.state == 7) {
                    val context = activity
                    if (context != null) {
                        EventReporter.trackEvent(context, "下载管理器-被点击应用更新", list[position].appname
                            ?: "")
                    }
                    val ignoreUpdate: View = view.findViewById(R.id.item_download_opration)
                    if (appInfo.isIgnoreUpdate) {
                        ignoreUpdate.visibility = View.GONE
                        appInfo.isIgnoreUpdate = false
                    } else {
                        ignoreUpdate.visibility = View.VISIBLE
                        appInfo.isIgnoreUpdate = true
                    }
                }
            }

        })
        baseBinding?.btnIgnoreAll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignore-all does nothing when there are no listed apps.
                if (AppCheckHelpers.isEmptyList(appList)) { // 如果全部可更新应用列表为空
                    return
                }
                showIgnoreConfirm(null, true)
            }
        })
    }

    /**
     * The view setup runs here, on lazy init, not when the fragment is created.
     */
    override fun lazyInit() {
        initView()
    }

    /**
     * Any uninstall event rebuilds the list, so loadUpdatableApps drops the removed app from both
     * the list and the registry.
     */
    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
        updateList()
    }

    /**
     * A reset only clears the repeated-tap guard.
     */
    override fun onObserverReset(value: Any?) {
        actionInProgress = false
    }


    /**
     * @Description 安装
     */
    private fun installApp(appInfo: AppInfo) {
        // Re-reads the entry from the registry by appid and does nothing if it is gone. A download
        // starts only with an activity and WRITE_EXTERNAL_STORAGE granted. Otherwise a settings
        // dialog with request code 125 is shown and nothing is installed.
        val newAppInfo: AppInfo? = AppIdUtils.getApp(appInfo.appid)
        if (newAppInfo != null) {
            val context = activity
            if (context != null
                && EasyPermissions.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                AppDownloadHelper.onDownloadStarted(
                    getActivity(),
                    newAppInfo,
                    true
                )
            } else {
                AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(125)
                    .build().show()
            }
        }
    }

    /**
     * @Description 取消更新
     */
    private fun discardUpdate(appinfo: AppInfo?) {
        // Steps run in this order: track the event, remove from the registry, reset state to -1
        // and progress to 0, store true under the package name in PrefsCache, then post the sticky
        // wrapper for other listeners.
        activity?.let {
            EventReporter.trackEvent(it, "下载管理器-忽略更新", appinfo?.appname?:"")
        }
        AppIdUtils.removeApp(appinfo)
        // 发送EventBus告知程序状态改变
        appinfo?.state = -1
        appinfo?.progress = 0
        PrefsCache.putBoolean(appinfo?.apppackagename, true)
        EventBus.getDefault().postSticky(ObjectWrapper(appinfo))
    }

    /**
     * @Description 显示取消更新数据确认弹窗
     */
    private fun showIgnoreConfirm(info: AppInfo?, ignoreAll: Boolean) {
        activity?.let {
            DialogFactory.showMessageDialog(
                it, "忽略更新将删除本地更新数据，不在显示此更新数据",
                object : CommonDialog.DialogClickListener {
                    override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
                        when (viewId) {
                            // Only viewId 3 acts; any other id does nothing here.
                            3 -> {
                                if (!ignoreAll) {
                                    discardUpdate(info)
                                    updateList()
                                    return
                                }
                                // discardUpdate removes entries from the registry, not from
                                // appList, so iterating appList by index stays in bounds. The list
                                // is rebuilt once, after the loop.
                                val copyData = appList
                                if (copyData != null) {
                                    val count = copyData.size
                                    for (i in 0 until count) {
                                        val appInfo = copyData[i]
                                        discardUpdate(appInfo)
                                    }
                                }
                                updateList()
                            }
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * @Description 签名冲突提示
     * @param type 是否是通道下载
     */
    private fun showSignatureWarning(info: AppInfo, type: Boolean) {
        // With type false and the app not installed, the install starts at once and no dialog is
        // shown. Each other case builds a message and asks first.
        var message = ""
        if (!type) { // 非通道下载
            if (!AppInstallChecker.isInstalled(getActivity(), info.apppackagename)) {
                installApp(info)
                return
            } else {
                val gameName = info.appname
                message =
                    "<<$gameName>>签名验证失败,为保证游戏的正常运行,是否同意卸载游戏重新安装？"
            }
        } else { // 通道下载
            val gameName = info.appname
            message =
                "<<$gameName>>签名验证失败，可能会出现存档丢失的情况，请谨慎选择！"
        }

        activity?.let {
            DialogFactory.showDualButtonDialog(it,
                message,"暂缓更新", "同意更新",
                object : CommonDialog.DialogClickListener {
                    override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
                        when (viewId) {
                            3 -> {
                                // This is the only place that sets the guard. It stays set until
                                // an observer event or reset clears it.
                                actionInProgress = true
                                if (type) { // 通道下载
                                    installApp(info)
                                } else { // 非通道下载
                                    // On this path an installed copy is uninstalled first, and
                                    // installApp is called right after the uninstall request.
                                    if (AppInstallChecker.isInstalled(
                                            getActivity(),
                                            info.apppackagename
                                        )
                                    ) {
                                        // 卸载游戏重新安装
                                        AppInstallChecker.uninstallApp(
                                            getActivity(),
                                            info.apppackagename
                                        )
                                    }
                                    installApp(info)
                                }
                            }
                        }
                    }
                }).show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(arguments: Bundle?): DownlodUpdateFragment {
            val fragment = DownlodUpdateFragment()
            fragment.arguments = arguments
            return fragment
        }

    }

}
