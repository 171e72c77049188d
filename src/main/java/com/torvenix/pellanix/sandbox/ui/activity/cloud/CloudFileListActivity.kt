/*
 * Shows a paginated list of shared cloud save archives for one app, lets the user download an
 * archive when the app is installed the way the server requires (MOD, local, or either), and
 * offers a button to download and install the app itself. initView reads the intent extras, and
 * loadData starts the view-model requests. Their observers fill cloudArchivePath,
 * strCloudArchiveUrl and cloudFileBean, and getCloudFileList renders each page and the header. A
 * tap on a row's download view goes through checkInstalled to a CloudFileDownHandle, which reports
 * back through the handler and EventBus events. Those events save cloud info, reload the list or
 * update the bottom button. The static isAction, set in onResume and cleared in onPause, lets only
 * a resumed instance act on Mod64CloudEvent.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gf.p.bean.CloudArchiveShareVosBean
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.utils.setIconAndColorByHeatValue
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.CloudFileAdapter
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBinding
import com.torvenix.pellanix.sandbox.utils.CloudFileDownHandle
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.modifier.aidl.PluginModifierService
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.constants.AppConstants
import framework.app.common.config.check.AppInfoChecker
import app.prefs.PrefsUtils
import app.util.holder.ObjectBox
import app.util.holder.ObjectWrapper
import app.common.base.utils.page.EmptyPageHelper
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import shared.modules.down.biz.BuildAppInfoBiz
import app.download.install.DownloadStateChecker
import app.base.download.manager.ApkInstaller as ModInstaller
import java.text.DecimalFormat
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/modManager/CloudFileListActivity")
class CloudFileListActivity : BmBaseActivity<CloudFileListActivityBinding>(), OnRefreshListener, OnItemClickListener {

    /**
     * Stays 0 until getCloudFileList copies installPosition from a response. It picks the install
     * check in the child-click listener and checkInstallStatus, the header tags, and the install
     * route in onEvent and detailBottomDownClicked.
     */
    private var mInstallPosition = 0 // 0 MOD ;1  本地  ; 2 两个都可以
    /**
     * Starts as the intent extra and is replaced by the server's app name on each response. It
     * becomes the title when the header is hidden or scrolled past.
     */
    private var appName = ""
    /**
     * Comes from the intent and defaults to 0. It is sent as a string in every request and forms
     * the prefs keys "flag_cloud_file_save_$appId" and "flag_cloud_file_save_id_$appId".
     */
    private var appId = 0
    private var mAdapter: CloudFileAdapter? = null
    /**
     * Assigned by initHeadView. The scroll listener reads its measured height to decide which
     * title to show.
     */
    var headView: View? = null
    /**
     * True when the TAG_HIDE_HEAD_INFO extra is a non-empty string. When true, no header is added
     * and the title shows appName from the start.
     */
    private var mHideHeadInfo: Boolean = false
    private var loadService: LoadService<*>? = null
    /**
     * Read from the mandatory "packageName" extra. It is used in request params and in every MOD
     * or local install check.
     */
    private var packagename = ""
    private var isModInstalled: Boolean = false
    private var mSandboxCloudVM: SandboxCloudVM? = null
    /**
     * Base path taken from the cloud-info response. Save requests append "/" and an object name to
     * it.
     */
    private var cloudArchivePath: String? = null
    private var mHighlightArchiveId: String? = null
    /**
     * Set to the last entry's URL by queryDownloadCloudInfo, or to the uploaded path in
     * mod64CloudEvent. A non-empty value makes isNewCloudArchiveDown true for each
     * CloudFileDownHandle created afterwards.
     */
    private var strCloudArchiveUrl: String? = null
    /**
     * -1 means no archive was requested. Otherwise requestData uses it instead of the stored id,
     * and the first page triggers autoDownArchiveFile once before it is reset to -1.
     */
    private var archiveId = -1

    companion object {
        /**
         * Static, so it is one flag shared by every instance of this activity. mod64CloudEvent
         * returns at once while it is false, which ignores events when no instance is resumed.
         */
        @JvmField var isAction: Boolean = false
        /**
         * Intent extra keys that callers use to pass the app name, app id, the hide-header flag
         * and the archive id to highlight.
         */
        const val TAG_APP_NAME = "tag_app_name"
        const val TAG_APP_ID = "tag_app_id"
        const val TAG_HIDE_HEAD_INFO = "tag_hide_head_info"
        const val TAG_HIGHLIGHT_ARCHIVE_ID = "tag_highlight_archive_id"
    }

    /**
     * Created during construction on the main thread, so its messages run there.
     * CloudFileDownHandle receives it and sends 1004 with a String text to show the progress
     * dialog, 1005 to dismiss it, and 1006 with a String to toast. For 1004 and 1006, msg.obj must
     * be a String or the cast throws.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1004 -> {
                    val dialogText = msg.obj as String
                    showProgressDialog(dialogText)
                }

                1005 -> dismissProgressDialog()
                1006 -> {
                    val toastMsg = msg.obj as String
                    ToastUtils.showToast(this@CloudFileListActivity, toastMsg)
                }
            }
        }
    }

    override fun getClassName(): String? {
        return getString(R.string.bm_game_archive_list_page)
    }

    override fun getLayoutId(): Int? {
        return R.layout.cloud_file_list_activity
    }

    /**
     * Registers with EventBus before reading extras, so events are received from the first frame.
     * TAG_APP_NAME and "packageName" must be present, because the !! operator throws on a missing
     * value.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        if (intent != null) {
            intent.let {
                this.appName = it.getStringExtra(TAG_APP_NAME)!!
                this.appId = it.getIntExtra(TAG_APP_ID, 0)
            }
            if (!TextUtils.isEmpty(intent.getStringExtra(TAG_HIDE_HEAD_INFO))) {
                mHideHeadInfo = true
            }
            this.packagename = intent.getStringExtra("packageName")!!
            // -1 is the "no archive requested" default that requestData and getCloudFileList test
            // for.
            this.archiveId = intent.getIntExtra("archiveId", -1)
            this.mHighlightArchiveId = intent.getStringExtra(TAG_HIGHLIGHT_ARCHIVE_ID)
        }
    }

    override fun initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    /**
     * The order matters. onLoadOnClick registers LoadSir before initRecyclerView, so the loading
     * callback shown there has a loadService. isModInstalled is computed once here and only
     * toggles the tips text. The bottom button builds fresh AppInfo on each click, which stays
     * null until a response with app data arrives.
     */
    override fun loadData() {
        initActionBar()
        requestDownloadCloudInfo()
        requestCloudInfo()
        onLoadOnClick()
        this.isModInstalled = MODInstalledAppUtils.isAppInstalled(packagename)
        initRecyclerView()
        requestData()
        if (!isModInstalled) { // 没有安装Mod
            getBinding()?.tvTips?.visibility = View.VISIBLE
        } else { // 已安装Mod
            getBinding()?.tvTips?.visibility = View.GONE
        }
        // setClickNoRepeat debounces repeated taps. With no permission the settings dialog
        // appears. With permission but a null appInfo, detailBottomDownClicked does nothing.
        getBinding()?.btDownAndStart?.setClickNoRepeat {
            var appInfo = getAppInfo()
            detailBottomDownClicked(appInfo)
        }
    }

    /**
     * The title is the generic archive-list string unless the header is hidden, in which case it
     * is the app name.
     */
    private fun initActionBar() {
        getBinding()?.actionBar?.setBackBtnResource(R.drawable.back_black)
        if (!mHideHeadInfo) {
            getBinding()?.actionBar?.setMiddleTitle(getString(R.string.games_player_file_name))
        } else {
            getBinding()?.actionBar?.setMiddleTitle(appName)
        }
        getBinding()?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    /**
     * Sends the public params plus packageName and appId and observes the returned stream. Each
     * emission hands its userCloudArchiveVos list, possibly null, to queryDownloadCloudInfo.
     */
    private fun requestDownloadCloudInfo() {
        val map = CommonParams.getPublicParams(this@CloudFileListActivity)
        map.put("packageName", packagename)
        map.put("appId", appId.toString())
        mSandboxCloudVM?.queryDownloadCloudInfo(map)?.observe(this, Observer {archiveBean->
            queryDownloadCloudInfo(archiveBean?.userCloudArchiveVos)
        })
    }

    /**
     * Starts the cloud-info request and then observes the view model's mCloudEntitys, so only
     * non-null results update cloudArchivePath.
     */
    private fun requestCloudInfo() {
        val map = CommonParams.getPublicParams(this@CloudFileListActivity)
        map.put("packageName", packagename)
        map.put("appId", appId.toString())
        mSandboxCloudVM?.getCloudInfo(map)
        mSandboxCloudVM?.mCloudEntitys?.observe(this, Observer {cloudEntity->
            getCloudInfo(cloudEntity)
        })
    }

    /**
     * Keeps only the last entry's cloudArchiveUrl; for a list of 3 it reads index 2. A null or
     * empty list leaves strCloudArchiveUrl unchanged.
     */
    fun queryDownloadCloudInfo(userCloudArchiveVos: List<MyCloudFileEntity>?) {
        if (userCloudArchiveVos != null && userCloudArchiveVos.size > 0) {
            strCloudArchiveUrl = userCloudArchiveVos[userCloudArchiveVos.size-1].cloudArchiveUrl
        }
    }

    /**
     * A null entity is ignored, so cloudArchivePath keeps its previous value.
     */
    fun getCloudInfo(cloudEntity: CloudEntity?) {
        if(cloudEntity!=null)
        {
            this.cloudArchivePath = cloudEntity.cloudArchivePath
        }
    }

    /**
     * Uses the intent's archiveId when it is set and otherwise the id stored in prefs, with -1L as
     * the default. It requests page pageNum with a page size of 10, which is why getCloudFileList
     * ends paging when fewer than 10 rows arrive. listObserved makes sure the list and save
     * observers are attached once, however many times refresh or load-more call this.
     */
    private fun requestData() {
        var cloudArchiveId: Long = if (this.archiveId != -1){
            this.archiveId.toLong()
        } else {
            PrefsUtils.getValue(
                this@CloudFileListActivity,
                "flag_cloud_file_save_id_$appId", -1L
            ) as Long
        }
        mSandboxCloudVM?.getCloudFileList(appId.toString(), cloudArchiveId, pageNum, 10)
        if (!listObserved && mSandboxCloudVM != null) {
            listObserved = true
            mSandboxCloudVM?.mCloudDatas?.observe(this, Observer {fileBean->
                getCloudFileList(fileBean)
            })
            // A null save result is passed on as success=true, and any non-null result as a
            // failure with the upload-failed message.
            mSandboxCloudVM?.mSaveCloudInfo?.observe(this, Observer {result->
                saveCloudInfo(result == null, "云存档上传失败")
            })
        }
    }

    /**
     * Called when CloudFileDownHandle reports a finished upload. It sends the full path
     * cloudArchivePath/objectName. If the prefs entry "flag_cloud_file_save_$appId" holds exactly
     * that path, the entry is cleared to "" before saving.
     */
    private fun requestSaveCloudInfo(objectName: String) {
        if (mSandboxCloudVM != null) {
            val map = CommonParams.getPublicParams(this@CloudFileListActivity)
            map.put("appId", appId.toString())
            map.put("packageName", packagename)
            map.put("cloudArchivePath", this.cloudArchivePath + "/" + objectName)
            var filePath = PrefsUtils.getValue(this@CloudFileListActivity, "flag_cloud_file_save_$appId", "") as String
            if (TextUtils.equals(filePath, this.cloudArchivePath + "/" + objectName)) {
                PrefsUtils.putValue(this@CloudFileListActivity, "flag_cloud_file_save_$appId", "")
            }
            mSandboxCloudVM?.saveCloudInfo(this@CloudFileListActivity, map)
        }
    }

    /**
     * Wraps refreshLayout with LoadSir so loading, error, timeout and empty states replace the
     * list. Tapping a reload view shows loading and re-requests the current pageNum.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(getBinding()?.refreshLayout,
            object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    requestData()
                }
            })
    }

    /**
     * 1-based page number. Refresh and the download-success event reset it to 1. Load-more
     * increments it only when the last response did not fail, so a failed page is retried under
     * the same number.
     */
    private var pageNum = 1
    private var listObserved = false
    /**
     * Set by getCloudFileList when a response is null and cleared when one arrives.
     */
    private var fail: Boolean = false
    /**
     * Latest response of any page, so a later page replaces an earlier one. It supplies
     * installPosition, localArchivePath and the data for getAppInfo.
     */
    private var cloudFileBean: CloudFileBean? = null

    private fun initRecyclerView() {
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        getBinding()?.recyclerViewCloud?.layoutManager = linearLayoutManager
        // The stored save path is handed to the adapter when it is built. Later prefs changes do
        // not reach it through this value.
        var saveFilePath = PrefsUtils.getValue(
            this@CloudFileListActivity,
            "flag_cloud_file_save_$appId", ""
        ) as String
        mAdapter = CloudFileAdapter(ArrayList<CloudArchiveShareVosBean>(), saveFilePath)
        mAdapter?.highlightArchiveId = mHighlightArchiveId
        // Registering tv_file_down as a child view routes its taps to the child-click listener
        // below instead of onItemClick.
        mAdapter?.addChildClickViewIds(R.id.tv_file_down)
        mAdapter?.setOnItemClickListener(this)
        getBinding()?.recyclerViewCloud?.adapter = mAdapter

        loadService?.showCallback(LoadingCallback::class.java)
        // The refresh layout only handles pull-down. Paging goes through the adapter's
        // loadMoreModule.
        getBinding()?.refreshLayout?.setEnableLoadMore(false)
        getBinding()?.refreshLayout?.setOnRefreshListener(this)//下拉刷新监听

        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (!fail) {
                pageNum++
            }
            requestData()
        }

        // Before any download, a 64-bit check runs. If the app needs a 64-bit signature or
        // checkAppInfo64 matches, and the 64-bit helper is installed and a forced update is
        // pending, only bmVirtualUpdate runs. Otherwise installation is checked as
        // mInstallPosition requires. A value outside 0–2 makes the tap do nothing.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_file_down) {
                var need64sign = cloudFileBean?.appInfo?.appDetail?.needSixtyFourSign ?: 0
                if ((need64sign == 1 || Mod64Utils.getInstance().checkAppInfo64(packagename))
                    && Mod64Utils.getInstance().checkAppInstalled(this@CloudFileListActivity)
                    && Mod64Utils.getInstance().isUpdateForce(this@CloudFileListActivity)) {
                    Mod64Utils.getInstance().bmVirtualUpdate(this@CloudFileListActivity, null, true)
                }
                else
                {
                    if (mInstallPosition == 0) { // 安装选项：mod
                        var isInstalled = MODInstalledAppUtils.isAppInstalled(packagename)
                        checkInstalled(view, position, isInstalled)
                    } else if (mInstallPosition == 1) { // 安装选项：本地
                        var isInstalled = AppInstallChecker.isInstalled(
                            this,
                            packagename
                        )
                        checkInstalled(view, position, isInstalled)
                    } else if (mInstallPosition == 2) { // 安装选项：两者都可以
                        var isInstalled =
                            (MODInstalledAppUtils.isAppInstalled(packagename)
                                    || AppInstallChecker.isInstalled(this, packagename))
                        checkInstalled(view, position, isInstalled)
                    }
                }
            }
        }

        // scrolledY adds up dy, which is negative when scrolling back up, as a running offset.
        // With a 300px header, reaching 320 shows appName, and returning to 280 shows the generic
        // title again. The title is never switched when the header is hidden or not yet built.
        getBinding()?.recyclerViewCloud?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrolledY = 0L
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledY += dy
                if (!mHideHeadInfo) {
                    if (headView != null) {
                        var headHeight: Float = (headView?.measuredHeight)?.toFloat() ?: 0f
                        if (scrolledY >= headHeight) {
                            getBinding()?.actionBar?.setMiddleTitle(appName)
                        } else {
                            getBinding()?.actionBar?.setMiddleTitle(getString(R.string.games_player_file_name))
                        }
                    }
                }
            }
        })
        mAdapter?.loadMoreModule?.loadMoreView = LoadMoreView()
    }

    /**
     * 校验已安装
     */
    private fun checkInstalled(view: View, position: Int, isInstalled: Boolean) {
        // When installed, the archive at this position is downloaded through a CloudFileDownHandle
        // with a dialog, and its id is recorded in AppConstants.cloudArchiveDownloadId, or 0 when
        // the row is null. When not installed, a reminder dialog offers to install the app
        // instead.
        if (isInstalled) { // 已安装Mod
            var bean: CloudArchiveShareVosBean? =
                mAdapter?.data?.get(position) as CloudArchiveShareVosBean?
            if (view.id == R.id.tv_file_down) {
                var isNewCloudArchiveDown =
                    !TextUtils.isEmpty(strCloudArchiveUrl)
                AppConstants.cloudArchiveDownloadId = bean?.id?.toLong() ?: 0L
                var handle = CloudFileDownHandle(
                    this@CloudFileListActivity,
                    cloudFileBean?.localArchivePath,
                    handler,
                    isNewCloudArchiveDown,
                    packagename,
                    appName,
                    appId, object : CloudFileDownHandle.CloudFileDownDialogListener {
                        override fun uploadFileSuccess(objectName: String) {
                            requestSaveCloudInfo(objectName)
                        }
                    })
                // Keeping the latest handle lets mod64CloudEvent status 3 call rePortDownSuccess
                // on it.
                this.handle = handle
                handle.downFileShowDialog(bean?.id?.toLong() ?: 0L, true, 2, bean?.newCloudArchivePath, bean?.id?.toLong() ?: 0L)
            }
        } else {
            var content: String = getString(
                R.string.archive_download_reminder_content
            )
            // Positions 0 and 1 get specific hints. Position 2 and any other value both end up
            // with the general reminder text.
            content = when (this@CloudFileListActivity.mInstallPosition) {
                0 -> getString(R.string.archive_need_mod_install_hint)

                // 只能装本地
                1 -> getString(R.string.archive_need_mod_install_local)

                // 两者都可以
                2 -> getString(R.string.archive_download_reminder_content)
                else -> content
            }
            DialogFactory.createCommonDialog(
                this@CloudFileListActivity,
                getString(R.string.archive_download_reminder),
                content,
                getString(R.string.do_not_install),
                getString(R.string.install),
                object : CommonDialog.DialogClickListener {
                    override fun onViewClick(dialog: CommonDialog?, which: Int) {
                        // When the dialog reports 3, an AppInfo with state 2 only shows the
                        // download hint toast. Otherwise a programmatic tap on the bottom button
                        // runs detailBottomDownClicked with freshly built app info.
                        if (which == 3) {
                            var appInfo: AppInfo? = getAppInfo()
                            if (appInfo != null) {
                                if (appInfo.state == 2) {
                                    ToastUtils.showToast(
                                        this@CloudFileListActivity,
                                        this@CloudFileListActivity.getString(R.string.downloadhint)
                                    )
                                    return
                                }
                            }
                            getBinding()?.btDownAndStart?.callOnClick()
                        }
                    }
                }).show()
        }
    }

    /**
     * Runs after every response whose shareSwitch is "1" and replaces the click listener each
     * time. A tap opens MyCloudFileActivity only when the latest response has both app and
     * androidPackage; otherwise it does nothing.
     */
    private fun setActionBarRightTitle() {
        getBinding()?.actionBar?.setRightTitle(getString(R.string.i_want_to_share))
        getBinding()?.actionBar?.rightTitle?.setOnClickListener {
            if (cloudFileBean == null) {
            } else if (cloudFileBean?.appInfo?.app == null || cloudFileBean?.appInfo?.androidPackage == null) {
            } else {
                startActivity(Intent(this@CloudFileListActivity, MyCloudFileActivity::class.java).putExtra("CloudAppInfoBean", cloudFileBean?.appInfo))
            }
        }
    }

    /**
     * Observer for every page response. It first stores the bean and ends the refresh and
     * load-more spinners. When app data is present, it updates installPosition, appName, the
     * package's appId and the bottom button. A null bean marks the page failed: page 1 shows a
     * timeout or error view, and later pages show load-more failure. A non-null bean replaces or
     * appends rows. Paging ends after a failed first page or any page with fewer than 10 rows.
     */
    fun getCloudFileList(cloudFileBean: CloudFileBean?) {
        var cloudFileBean = cloudFileBean
        this.cloudFileBean = cloudFileBean
        getBinding()?.refreshLayout?.finishRefresh()
        mAdapter?.loadMoreModule?.loadMoreComplete()
        if (cloudFileBean?.appInfo?.androidPackage != null && cloudFileBean?.appInfo?.app != null) {
            mInstallPosition = cloudFileBean?.installPosition ?: 0
            appName = cloudFileBean?.appInfo?.app?.name ?: ""
            // Fills in a zero package appId from app.id. An app with id 57 and package appId 0
            // leaves the package with 57, and a null app id gives 0.
            if (cloudFileBean?.appInfo?.androidPackage?.appId == 0) {
                var id: Int? = cloudFileBean?.appInfo?.app?.id
                cloudFileBean?.appInfo?.androidPackage?.appId = id ?: 0
            }
            var appInfo = getAppInfo()
            if (appInfo != null) {
                getBinding()?.btDownAndStart?.updateStatus(appInfo)
                getBinding()?.btDownAndStart?.updateProgress(appInfo.getProgress())
            }
        }
        mAdapter?.loadMoreModule?.loadMoreComplete()
        if (cloudFileBean == null) {
            fail = true
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            fail = false
            // The safe cast turns a list that is not a MutableList into null. On page 1 that shows
            // the empty view, and on later pages nothing is added.
            var data = cloudFileBean?.cloudArchiveShareVos as? MutableList<CloudArchiveShareVosBean?>
            if (pageNum == 1) {
                if (data != null && data.size != 0) {
                    loadService?.showSuccess()
                    if (!mHideHeadInfo) {
                        // Old headers are removed first, so each refresh of page 1 leaves one
                        // header at most.
                        mAdapter?.removeAllHeaderView()
                        if (AppInfoChecker.isAppInfoValid(cloudFileBean?.appInfo)) {
                            var appInfo: AppInfoEntity = cloudFileBean?.appInfo!!
                            val view = initHeadView(this@CloudFileListActivity, appInfo)
                            if (view != null) {
                                mAdapter?.setHeaderView(view)
                            }
                        }
                    }
                    // Null rows are dropped before the data set is replaced. isModInstall is then
                    // recomputed from the current install position.
                    mAdapter?.setNewInstance(data.filterNotNull().toMutableList())
                    mAdapter?.isModInstall = checkInstallStatus()
                    // Runs only on page 1 and only once, because archiveId is reset afterwards.
                    // Later requests therefore fall back to the id stored in prefs, and an archive
                    // that is not on page 1 is not found.
                    if(this.archiveId!=-1)
                    {
                        // 云存档直接点击下载  从server取对应archiveId数据
                        autoDownArchiveFile(data)
                        this.archiveId=-1
                    }
                } else {
                    EmptyPageHelper.showEmptyPage(loadService,getString(R.string.no_data_yet), R.drawable.no_data_page)
                }
            } else {
                if (data == null || data.size == 0) {
                    //nothing do
                } else {
                    mAdapter?.addData(data.filterNotNull())
                }
            }
        }
        if (cloudFileBean != null && "1" == cloudFileBean?.shareSwitch) {
            setActionBarRightTitle()
        }
        // With page size 10, a page of 7 rows ends paging after being appended, and a page of
        // exactly 10 allows one more load-more. An empty later page also ends paging.
        if((cloudFileBean == null && pageNum == 1) || (cloudFileBean != null && (cloudFileBean?.cloudArchiveShareVos?.size ?: 0) < 10)){
            mAdapter?.loadMoreModule?.loadMoreEnd(false)
        }
    }

    /**
     * Uses the same per-position rule as the child-click listener: MOD install, local install, or
     * either. A position outside 0–2 gives false.
     */
    fun checkInstallStatus(): Boolean {
        var isInstalled = false
        if (mInstallPosition === 0) { // 安装选项：mod
            isInstalled = MODInstalledAppUtils.isAppInstalled(packagename)
        } else if (mInstallPosition === 1) { // 安装选项：本地
            isInstalled = AppInstallChecker.isInstalled(this, packagename)
        } else if (mInstallPosition === 2) { // 安装选项：两者都可以
            isInstalled = MODInstalledAppUtils.isAppInstalled(packagename) || AppInstallChecker.isInstalled(this, packagename)
        }
        return isInstalled
    }

    /**
     * Downloads the first row whose id equals archiveId, with no confirmation dialog. The extra
     * true argument is passed to the handle's constructor. The loop stops after the first match,
     * and no match means nothing starts.
     */
    private fun autoDownArchiveFile(cloudArchiveShareVos: MutableList<CloudArchiveShareVosBean?>) {

        for (bean in cloudArchiveShareVos) {
            if(this.archiveId.toLong() == bean!!.id){
                var isNewCloudArchiveDown =
                    !TextUtils.isEmpty(strCloudArchiveUrl)
                var handle = CloudFileDownHandle(
                    this@CloudFileListActivity,
                    cloudFileBean?.localArchivePath,
                    handler,
                    isNewCloudArchiveDown,
                    packagename,
                    appName,
                    appId, object : CloudFileDownHandle.CloudFileDownDialogListener {
                        override fun uploadFileSuccess(objectName: String) {
                            requestSaveCloudInfo(objectName)
                        }
                    },true)
                this.handle = handle
                handle.downFileNoDialog(bean.id.toLong(),true, 2, bean.newCloudArchivePath, bean.id.toLong())
                break
            }
        }
    }

    /**
     * Builds a new AppInfo on each call from the latest response, and returns null until that
     * response has both androidPackage and app. Its install status is refreshed with isFile set to
     * whether the package is installed as a MOD.
     */
    private fun getAppInfo(): AppInfo? {
        var gameInfo: AppInfo? = null
        if (cloudFileBean?.appInfo?.androidPackage != null && cloudFileBean?.appInfo?.app != null) {
            gameInfo = BuildAppInfoBiz.initAppInfo(
                cloudFileBean?.appInfo?.androidPackage,
                cloudFileBean?.appInfo?.app?.name,
                cloudFileBean?.appInfo?.app?.icon,
                cloudFileBean?.appInfo?.app?.startMode ?: 0
            )
            var packageName: String? = cloudFileBean?.appInfo?.androidPackage?.packageName
            var isFile = MODInstalledAppUtils.isAppInstalled(packageName)
            AppInstallHelper.updateAppStatus(this, gameInfo, isFile)
        }
        return gameInfo
    }
    /**
     * Restarts paging from page 1. getCloudFileList then replaces the rows and rebuilds the
     * header.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        requestData()
    }

    /**
     * Inflates a new header on every call and stores it in headView for the scroll listener. Names
     * longer than 13 characters use 16sp and shorter ones 18sp, so a 14-character name gets 16sp.
     * Tapping the header opens the share detail page when source is "biu" and the app detail page
     * otherwise. Tags depend on mInstallPosition, which getCloudFileList has already updated from
     * the same response.
     */
    private fun initHeadView(context: Context, bean: AppInfoEntity): View? {
        headView = View.inflate(context, R.layout.layout_cloud_file_list_head_info, null)
        val iconRiv: BmRoundCardImageView? =
            headView?.findViewById(R.id.id_iv_homepageDetail_headerView_icon)
        val appName: TextView? =
            headView?.findViewById(R.id.id_iv_homepageDetail_headerView_appName)
        val tvHeat: TextView? = headView?.findViewById(R.id.tv_degree_heat)
        val appCount: TextView? =
            headView?.findViewById(R.id.id_iv_homepageDetail_headerView_downCount)
        val appSize: TextView? =
            headView?.findViewById(R.id.id_iv_homepageDetail_headerView_appSize)
        val flLayoutTags: FlowLineNewLinLayout? = headView?.findViewById(R.id.tv_appDetail_tags_rlt)
        //获取应用名
        if (bean.app != null) {
            if (!TextUtils.isEmpty(bean.app?.name)) {
                val nameLength: Int = bean.app?.name?.length ?: 0
                if (nameLength > 13) {
                    appName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                } else {
                    appName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
                appName?.setText(bean.app?.name)
            }
        }
        if (bean.app != null) {
            if (!TextUtils.isEmpty(bean.app?.icon)) {
                iconRiv?.setIconCenterCrop(bean.app?.icon)
            }
            iconRiv?.setTagImage(bean.appCornerMarks)

            headView?.setOnClickListener {
                val appIndex = Bundle()
                appIndex.putString("appId", bean.app?.id.toString())
                if ("biu" == bean.app?.source) {
                    RouteNavigator.to(appIndex, "/appCenter/BmAppShareDetailActivity")
                } else {
                    RouteNavigator.to(appIndex, "/appCenter/BmAppDetailActivity")
                }
            }
        }
        // 热度
        if(bean.appCount != null){
            // Heat is shown with a degree sign only when it is above 0. setIconAndColorByHeatValue
            // then styles it from the same number.
            var heatNumber = bean?.appCount?.heatNumber ?: 0
            if (heatNumber > 0) {
                var number = bean?.appCount?.heatNumber.toString()
                tvHeat?.text = "${number}℃"
                tvHeat?.visibility = View.VISIBLE
                if (tvHeat != null) {
                    tvHeat.setIconAndColorByHeatValue(heatNumber)
                }
            } else {
                tvHeat?.visibility = View.GONE
            }
            appCount?.visibility = View.VISIBLE
            // A count of 0 shows "v" and the version for category 2 apps that have a version, and
            // hides the view otherwise. 12345 becomes "1.2万人在玩" through one-decimal formatting of
            // count/10000. Counts from 1 to 9999 are shown as is. When appCount is null, this view
            // keeps its layout default.
            var count: Int = bean.appCount?.downloadNum ?: 0
            if (count == 0) {
                if (bean.app != null && bean.app?.categoryId == 2) {
                    if (bean.androidPackage != null && !TextUtils.isEmpty(bean.androidPackage?.version)) {
                        appCount?.text = "v" + bean.androidPackage?.version
                    }else{
                        appCount?.text = ""
                        appCount?.visibility = View.GONE
                    }
                }else{
                    appCount?.text = ""
                    appCount?.visibility = View.GONE
                }
            }else if (count >= 10000) {
                val format = DecimalFormat("0.0")
                appCount?.text = format.format(count * 1.0 / 10000) + "万人在玩"
            } else {
                appCount?.text = bean.appCount?.downloadNum.toString() + "人在玩"
            }
        }

        if (bean.androidPackage != null) {
            if (!TextUtils.isEmpty(bean.androidPackage?.sizeStr)) {
                appSize?.text = bean.androidPackage?.sizeStr
            }
        }
        //添加标签
        flLayoutTags?.removeAllViews()
        flLayoutTags?.setNoMaxLines(true)
        // 游戏启动方式(兼容mod启动)
        if (bean.app?.startMode == 1) {
            flLayoutTags?.addView(
                createGameTag(
                    context,
                    "支持MOD启动",
                    R.drawable.ic_support_mod_start
                )
            )
        }
        // Position 2 adds both archive tags, MOD and local. Any other unexpected value adds none.
        when (mInstallPosition) {
            0 -> // MOD
                flLayoutTags?.addView(
                    createGameTag(
                        this,
                        "云存档：MOD",
                        R.drawable.ic_archive_icon
                    )
                )

            1 -> // 本地
                flLayoutTags?.addView(
                    createGameTag(
                        this,
                        "云存档：本地",
                        R.drawable.ic_archive_icon
                    )
                )

            2 -> {
                flLayoutTags?.addView(
                    createGameTag(
                        this,
                        "云存档：MOD",
                        R.drawable.ic_archive_icon
                    )
                )
                flLayoutTags?.addView(
                    createGameTag(
                        this,
                        "云存档：本地",
                        R.drawable.ic_archive_icon
                    )
                )
            }

            else -> {}
        }

        // 游戏需要谷歌服务
        if (bean.appDetail?.needGoogleFramework == 1) {
            flLayoutTags?.addView(
                createGameTag(
                    context,
                    "需谷歌服务",
                    R.drawable.ic_support_google
                )
            )
        }
        //64位支持
        if (bean.appDetail?.needSixtyFourSign == 1) flLayoutTags?.addView(
            createGameTag(
                context,
                "64位游戏",
                R.drawable.ic_support_mod_64
            )
        )
        return headView
    }

    /**
     * Builds one header tag: margins of 0 left, 4dp top and 12dp right, single line ellipsized at
     * the end, 10sp grey text, and the icon drawn left of the text with 1px padding.
     */
    private fun createGameTag(context: Context, title: String, resId: Int): TextView {
        val tv = TextView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = 0
        layoutParams.topMargin = DensityUtils.dp2px(context, 4f)
        layoutParams.rightMargin = DensityUtils.dp2px(context, 12f)
        tv.layoutParams = layoutParams
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tv.setTextColor(context.resources.getColor(R.color.color_C4C4C4))
        tv.text = title
        tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        tv.compoundDrawablePadding = 1
        return tv
    }

    /**
     * Opens ArchiveDetailsActivity with the row's id as "shareArchiveId". The row must be a
     * CloudArchiveShareVosBean, because the cast throws otherwise.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.data[position] as CloudArchiveShareVosBean
        startActivity(Intent(this@CloudFileListActivity, ArchiveDetailsActivity::class.java).putExtra(
            "shareArchiveId", bean.id))
    }

    /**
     * Holds the most recent download handle, whether built by checkInstalled or
     * autoDownArchiveFile.
     */
    private var handle: CloudFileDownHandle? = null

    /**
     * Dismisses the progress dialog first. If PluginModifierService holds a result listener, the
     * outcome goes to it as "cloudresult" "1" or "0" instead of a toast. The listener is cleared
     * after one use, even when the remote call throws.
     */
    fun saveCloudInfo(success: Boolean, msg: String?) {
        dismissProgressDialog()
        if (!success) {
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "0")
                    PluginModifierService.mod64Resluttener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64Resluttener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(this@CloudFileListActivity, msg)
            }
        } else {
            if (PluginModifierService.mod64Resluttener != null) {
                try {
                    PluginModifierService.mod64Resluttener.netDataCallBack("cloudresult", "1")
                    PluginModifierService.mod64Resluttener = null
                } catch (e: RemoteException) {
                    PluginModifierService.mod64Resluttener = null
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(this@CloudFileListActivity, getString(R.string.archive_upload_success))
            }
        }
    }

    /**
     * Status 1 saves the uploaded object. A name like "a.zip##42" saves cloudArchivePath/a.zip
     * with id "42" and clears a matching prefs entry; a name without "##" saves
     * cloudArchivePath/name. strCloudArchiveUrl receives the full unsplit name. Without a view
     * model, only the dialog is dismissed. Statuses 2 and 4 dismiss the dialog and toast the event
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mod64CloudEvent(event: Mod64CloudEvent?) {
        if (!isAction) return
        if (event != null) {
            when(event.status) {
                   1->{
                      if(mSandboxCloudVM != null){
                          val map = CommonParams.getPublicParams(this@CloudFileListActivity)
                          map.put("appId", appId.toString())
                          map.put("packageName", packagename)
                          var objectName = event.objectName
                          if(!TextUtils.isEmpty(objectName) && objectName !=null && objectName.contains("##")){
                              var objectNames = objectName.split(Regex("##")).toTypedArray()
                              map.put("cloudArchivePath", this.cloudArchivePath+"/"+ objectNames[0])
                              map.put("id", objectNames[1])
                              var filePath = PrefsUtils.getValue(
                                  this,
                                  "flag_cloud_file_save_$appId", ""
                              ) as String
                              if (TextUtils.equals(filePath, this.cloudArchivePath+"/"+ objectNames[0])) {
                                  PrefsUtils.putValue(this@CloudFileListActivity,
                                      "flag_cloud_file_save_$appId", ""
                                  )
                              }
                          }else{
                              map.put("cloudArchivePath", this.cloudArchivePath+"/"+ objectName)
                          }
                          this.strCloudArchiveUrl = this.cloudArchivePath+"/"+ objectName
                          Log.i("dev", this.cloudArchivePath+"/"+ objectName)
                          mSandboxCloudVM?.saveCloudInfo(this@CloudFileListActivity, map)
                      }else{
                          dismissProgressDialog()
                      }
                    }
                2->{
                    dismissProgressDialog()
                    ToastUtils.showShortCompat(applicationContext, event.objectName)
                }
                4->{
                    dismissProgressDialog()
                    ToastUtils.showShortCompat(applicationContext, event.objectName)
                }

                   // Status 3 reports download success, then posts CloudFileDownSuccessEvent. This
                   // activity receives that event too, marks the recent file and reloads the
                   // first page.
                   3->{
                       ToastUtils.showShortCompat(applicationContext, event.objectName)
                       dismissProgressDialog()
                       if(handle!=null){
                           handle?.rePortDownSuccess()
                       }
                       EventBus.getDefault().post(CloudFileDownSuccessEvent(event.url?:""))
                    }
                }
        }


    }

    /**
     * Clearing the shared flag here stops mod64CloudEvent from acting while this screen is not in
     * front.
     */
    override fun onPause() {
        super.onPause()
        isAction = false
    }

    override fun onResume() {
        super.onResume()
        isAction = true
    }

    /**
     * Marks the downloaded path as the recent file in the adapter, then reloads from page 1 so the
     * list reflects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloudFileDownSuccessEvent?) {
        if(mAdapter!= null && event != null){
            mAdapter?.setRecentFile(event.filePath)
            pageNum = 1
            requestData()
        }
    }

    /**
     * Acts only when the update's appid matches the listed app's id. The progress bar is visible
     * while DownloadStateChecker reports the download active. appstatus 2 marks the adapter
     * installed, and appstatus 0 with state -1 marks it not installed. Any other combination
     * leaves the flag unchanged.
     */
    fun updateProgress(info: AppInfo) {
        if (cloudFileBean != null) {
            if (cloudFileBean?.appInfo?.app != null && cloudFileBean?.appInfo?.app?.id?.toLong() ==info.appid) {
                val state = info.state
                val appstatus = info.appstatus
                if (DownloadStateChecker.isActive(state, appstatus)) {
                    getBinding()?.btDownAndStart?.setProgressBarVisibility(View.VISIBLE)
                } else {
                    getBinding()?.btDownAndStart?.setProgressBarVisibility(View.GONE)
                }
                getBinding()?.btDownAndStart?.setProgress(info.progress)
                getBinding()?.btDownAndStart?.updateStatus(info)
                if (appstatus == 2) {
                    mAdapter?.isModInstall = true
                } else if (appstatus == 0) {
                    if (state == -1) mAdapter?.isModInstall = false
                }
            }
        }
    }
    /**
     * Every ObjectWrapper posted must carry an AppInfo, or the cast throws. Progress is updated
     * first. Auto-install needs state 5 with appstatus 0, or appstatus 3 with modListId 1; state
     * 5, appstatus 3 and modListId 2 installs nothing. Position 0 also requires modName "mod",
     * position 1 uses the APK installer, and position 2 only updates progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ObjectWrapper) {
        val value = event.value as AppInfo
        updateProgress(value)
        if (mInstallPosition === 0) {
            if ("mod" == value.modName) {
                val state: Int = value.state
                val appstatus: Int = value.appstatus
                var isNeedAutoInstall = state == 5 && (appstatus == 0
                        || appstatus == 3 && value.modListId == 1L)
                if (isNeedAutoInstall) {
                    autoInstall(value)
                }
            }
        } else if (mInstallPosition === 1) {
            var isNeedAutoInstall = value.state == 5 && (value.appstatus == 0
                    || value.appstatus == 3 && value.modListId == 1L)
            if (isNeedAutoInstall) {
                ModInstaller.getInstance()
                    .install(
                        this@CloudFileListActivity,
                        value.apksavedpath,
                        value.apppackagename,
                        value.downloadUrl,
                        value.appid
                    )
            }
        }
    }

    /**
     * 按钮操作
     */
    private fun detailBottomDownClicked(gameInfo: AppInfo?) {
        // 需要申请存储权限
        if (EasyPermissions.hasPermissions(
                this,
                *arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        ) {
            // 已安装状态下校验应用是否已被卸载
            if (gameInfo != null) {
                // appstatus 2 with neither a MOD nor a local install present shows a toast. The
                // status is reset to 0 and the AppInfo is posted sticky in an ObjectBox so other
                // screens see the reset, and the click stops here.
                if (gameInfo.appstatus == 2) {
                    val appInstalled =
                        MODInstalledAppUtils.isAppInstalled(gameInfo.apppackagename)
                    val isPluginInstalled = AppInstallChecker.isInstalled(this, gameInfo.apppackagename)
                    // mod未安装 && 本地未安装
                    if (!appInstalled && !isPluginInstalled) {
                        ToastUtils.showToast(this, "发现您已经卸载该应用，请重新安装")
                        gameInfo.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(gameInfo))
                        return
                    }
                }
            }
            // Uses the same state-5 condition as onEvent. Position 0 installs only MOD builds,
            // position 1 uses the APK installer, and any other position opens the download flow.
            // Every non-null AppInfo that fails the condition also goes to the download flow.
            if (gameInfo != null && (gameInfo.state == 5) && (gameInfo.appstatus == 0
                        || (gameInfo.appstatus == 3 && gameInfo.modListId == 1L))
            ) {
                if (mInstallPosition === 0) { // 安装选项：mod
                    if ("mod" == gameInfo.modName) autoInstall(gameInfo)
                } else if (mInstallPosition === 1) { // 安装选项：本地
                    ModInstaller.getInstance()
                        .install(
                            this, gameInfo.apksavedpath, gameInfo.apppackagename,
                            gameInfo.downloadUrl, gameInfo.appid
                        )
                } else { // 安装选项：两者都可以
                    BuildAppInfoBiz.openDownload(
                        this,
                        gameInfo,
                        getBinding()?.btDownAndStart,
                        null
                    )
                }
            } else if (gameInfo != null) {
                BuildAppInfoBiz.openDownload(
                    this,
                    gameInfo,
                    getBinding()?.btDownAndStart,
                    null
                )
            }
        } else {
            // Without write-storage permission, the settings dialog is shown with request code 125
            // and nothing is downloaded.
            AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_requirements))
                .setRationale(getString(R.string.permission_requirements_hint))
                .setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(
                125
            )
                .build().show()
        }
    }

    /**
     * A 64-bit APK on a 64-bit phone needs the remote 64-bit service and its external permission.
     * A missing service starts the helper activity, and missing permission opens the permission
     * dialog; either case returns without installing. Otherwise two EventBus messages are posted,
     * the second carrying gameInfo with appstatus set to 1. For a 64-bit APK, the first row's
     * iv_account_head drawable is cached in SANDBOXAPPICON under the package name before that
     * post.
     */
    private fun autoInstall(gameInfo: AppInfo) {
        if (Mod64Utils.getInstance().is64PhoneAbi(this) && Mod64Utils.getInstance()
                .is64ApkAbi(gameInfo.apksavedpath) && Mod64Utils.getInstance().remoteService == null
        ) {
            // 请安装 64位 安装助手
            Mod64Utils.getInstance().start64OnePixelActivity(this)
            return
        }
        val is64ApkAbi = Mod64Utils.getInstance().is64ApkAbi(gameInfo.apksavedpath)
        val is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(this)
        if (is64PhoneAbi && is64ApkAbi && Mod64Utils.getInstance().remoteService != null
            && !Mod64Utils.getInstance().hasExternalPermission()
        ) {
            Mod64Utils.getInstance()
                .showDialogRequestPermissions(this@CloudFileListActivity, null)
            return
        }
        val notifyMessage = Message()
        notifyMessage.what = -1000
        EventBus.getDefault().post(notifyMessage)
        gameInfo.appstatus = 1
        val message = Message()
        message.what = -3000
        message.obj = gameInfo
        if (is64ApkAbi) {
            if ((mAdapter?.data?.size ?: 0) > 0) {
                if (mAdapter?.getViewByPosition(0, R.id.iv_account_head) != null) {
                    MODInstalledAppUtils.SANDBOXAPPICON[gameInfo.apppackagename] =
                        (mAdapter?.getViewByPosition(0, R.id.iv_account_head) as ImageView).drawable
                }
            }
        }
        EventBus.getDefault().post(message)

        // The local flags are set right after posting, without waiting for an install result.
        this.isModInstalled = true
        mAdapter?.isModInstall = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
