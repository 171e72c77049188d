/*
 * Shows one shared cloud save archive, fetched by its share id, with its linked game, tags,
 * author, screenshot and related archives, and lets the user download the game or the archive.
 * initView registers for EventBus, sets up the list, the load-state view and the clicks, then
 * requests the details. The response flows through archiveDetails(entity) into bindData,
 * setAppStatus and requestDownloadCloudInfo, which fill fields such as mInstallPosition,
 * mPackageName, mAppInfo and mLocalArchivePath that later click handlers read. Archive downloads
 * go through downArchive and checkInstalled to a CloudFileDownHandle, which reports back through
 * handler, while uploads finish in requestSaveCloudInfo or mod64CloudEvent and saveCloudInfo
 * reports the outcome. EventBus events feed download progress, 64-bit results and download success
 * back into the page between initView and onDestroy.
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
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setIconAndColorByHeatValue
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.ArchiveDetailsAdapter
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBinding
import com.torvenix.pellanix.sandbox.utils.CloudFileDownHandle
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.core.ImageViewerPopupView
import com.modifier.aidl.PluginModifierService

import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.ImageHelper
import app.common.util.ImageViewerCallback
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogHelper
import app.constants.AppConstants
import modules.app.common.support.check.AppPackageChecker as AppChecker
import app.prefs.PrefsUtils
import app.util.holder.ObjectBox
import app.util.holder.ObjectWrapper
import lib.core.download.install.ApkInstallManager
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The page is reachable through this router path and is also started directly by onItemClick with
 * a "shareArchiveId" extra.
 */
@Route(path = "/modManager/ArchiveDetailsActivity")
class ArchiveDetailsActivity : BmBaseActivity<ArchiveDetailsActivityBinding>(), OnItemClickListener {
    /**
     * Set in initViewModel; every request and the save observer go through it with safe calls, so
     * they silently do nothing while it is null.
     */
    private var archiveDetailVM: SandboxCloudVM? = null
    private var mAdapter: ArchiveDetailsAdapter? = null
    /**
     * Read from the intent in initView, 0 when the extra is absent, and sent as "shareArchiveId"
     * on every details request including reloads.
     */
    private var mShareArchiveId: Long = 0
    /**
     * Created by onLoadOnClick around the constraint layout and switched between the loading,
     * error and success states by the request flow.
     */
    var mLoadSir: LoadService<*>? = null
    /**
     * Last loaded details; the archive download click does nothing until it is set.
     */
    private var mEntity: ArchiveDetailsEntity? = null
    private var mAppInfo : AppInfoEntity? = null
    /**
     * Cloud archive URL for this app, taken from the last entry of queryDownloadCloudInfo or built
     * after a 64-bit upload; a non-empty value makes checkInstalled pass isStartPlay as true.
     */
    private var mStrCloudArchiveUrl :String? = null
    /**
     * Copied from the entity in bindData; per the code's own comments 0 means MOD install and 1
     * local install, and 2 accepts either, which checkInstallStatus, downArchive, checkInstalled
     * and the download handlers all branch on.
     */
    private var mInstallPosition : Int = 0
    /**
     * Screenshot sources for the image viewer; bindData clears it and adds at most one URL.
     */
    private val urls = mutableListOf<Any>()

    private var mAppId: Int = 0
    private var mPackageName: String? = null
    private var mLocalArchivePath: String? = null
    private var mAppName: String? = null
    /**
     * Built in checkInstalled only when app name, package name and local path are all non-null;
     * mod64CloudEvent status 3 reports download success through it.
     */
    private var mHandle: CloudFileDownHandle? = null
    /**
     * True only between onResume and onPause, so mod64CloudEvent ignores events while the page is
     * not in front.
     */
    var mIsAction: Boolean = false


    /**
     * Passed to CloudFileDownHandle: what 1004 shows a progress dialog with the String in obj,
     * 1005 dismisses it, 1006 toasts the String in obj, and other codes are ignored. For 1004 and
     * 1006 obj must be a String or the cast throws.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1004 -> {
                    val strDialog = msg.obj as String
                    showProgressDialog(strDialog)
                }
                1005 -> {
                    dismissProgressDialog()
                }
                1006 -> {
                    val strMsg = msg.obj as String
                    ToastUtils.showToast(this@ArchiveDetailsActivity, strMsg)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Uses the same string resource as the action bar title.
     */
    override fun getClassName(): String {
        return getString(R.string.bm_archive_details_page)
    }

    override fun getLayoutId(): Int? {
        return R.layout.archive_details_activity
    }



    /**
     * mLoadSir must be registered by onLoadOnClick before the loading state is shown, and the
     * request starts only after the list exists so its response can fill the adapter.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mShareArchiveId = intent.getLongExtra("shareArchiveId", 0)
        initActionBar()
        initRecyclerView()
        onLoadOnClick()
        mLoadSir?.showCallback(LoadingCallback::class.java)
        archiveDetails()
        // A null save result counts as failure and anything else as success; both paths go through
        // saveCloudInfo, which also dismisses the progress dialog.
        archiveDetailVM?.mSaveCloudInfo?.observe(this, Observer {
            if(it == null){
                saveCloudInfo(false)
            }else{
                saveCloudInfo(true)
            }
        })
        onClick()
    }

    override fun initViewModel() {
        archiveDetailVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    /**
     * Left empty because loading starts from initView through archiveDetails.
     */
    override fun loadData() {
    }


    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_archive_details_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.setHasFixedSize(true)
        // The adapter starts with no data; archiveDetails(entity) later fills it with related
        // archives.
        mAdapter = ArchiveDetailsAdapter(null)
        binding?.recyclerView?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this)

    }

    /**
     * 列表点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opening a related archive starts a new instance of this activity with the tapped item's
        // id and finishes the current one, so detail pages do not pile up on the back stack.
        val intent = Intent(this@ArchiveDetailsActivity, ArchiveDetailsActivity::class.java)
        val entity = mAdapter?.data?.get(position) as CloudArchiveSharesEntity?
        startActivity(intent.putExtra("shareArchiveId", entity?.id))
        finish()
    }


    private fun onLoadOnClick(){
        // Tapping the error view shows loading again and repeats the request with the same
        // mShareArchiveId.
        mLoadSir = LoadSir.getDefault().register(
            binding?.constraintLayout,
            object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    mLoadSir?.showCallback(LoadingCallback::class.java)
                    archiveDetails()
                }
            })
    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    private fun onClick() {
        /**
         * 游戏详情 跳转
         */
        binding?.linearAppInfo?.let {
            // throttleFirst lets the first click through and drops further clicks for 2 seconds;
            // every click handler here uses the same throttle. The app id travels as a string.
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                val bundle = Bundle()
                bundle.putString("appId", mAppId.toString())
                RouteNavigator.navigate(bundle,"/appCenter/BmAppDetailActivity")
            }
        }

        /**
         * 下载游戏
         */
        binding?.btDownAndStart?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // getAppInfo falls back to an empty AppInfo when game data is missing, and that
                // object still reaches detailBottomDownClicked.
                val entity = getAppInfo()
                if (entity != null) {
                    detailBottomDownClicked(entity)
                }
            }
        }


        /**
         * 下载文件
         */

        binding?.tvFileDown?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // Needs both a new cloud archive path and an id on the loaded entity; the path
                // becomes the localArchivePath argument of downArchive.
                if (mEntity != null) {
                    mEntity?.newCloudArchivePath?.let { archivePath ->
                        mEntity?.id?.toLong()?.let { archiveId ->
                            downArchive(archiveId, archivePath)
                        }
                    }
                }
            }
        }

        /**
         * 游戏相关云存档
         */
        binding?.linearShopRelation?.let {
            RxView.clicks(it).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // Opens the cloud file list for the same game, passing its name, id and package
                // name.
                val intent = Intent(this@ArchiveDetailsActivity, CloudFileListActivity::class.java)
                intent.putExtra("tag_app_name", mAppName)
                intent.putExtra("tag_app_id", mAppId)
                intent.putExtra("packageName", mPackageName)
                startActivity(intent)
            }
        }

        /**
         * 查看大图
         */
        binding?.ivArchiveScreenshot?.let { imageView ->
            RxView.clicks(imageView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // The viewer opens only when bindData found a screenshot URL; it starts at index
                // 0, and the callback points the popup back at the same ImageView.
                if(urls.size>0){
                    DialogHelper.createImageViewer(this,imageView,0, urls,
                        { popupView: ImageViewerPopupView, position: Int ->
                            popupView.updateSrcView(imageView)
                        },
                        ImageViewerCallback()).show()
                }
            }
        }

    }

    /**
     * Builds a download task from mAppInfo's package and app data, then stamps it with the current
     * install state using the MOD install check for the package. When mAppInfo, its androidPackage
     * or its app is empty it returns a fresh AppInfo with default fields instead.
     */
    private fun getAppInfo() : AppInfo?{
        if(AppChecker.isNotEmpty(mAppInfo) && AppChecker.isNotEmpty(mAppInfo?.androidPackage) && AppChecker.isNotEmpty(mAppInfo?.app)){
            val downloadTask = mAppInfo?.app?.let {
                AppDownloadHelper.createFromPackageEntity(
                    mAppInfo?.androidPackage,
                    mAppInfo?.app?.name,
                    mAppInfo?.app?.icon,
                    it.startMode
                )
            }
            // 获取安装状态
            AppInstallHelper.updateInstallState(
                this,
                downloadTask,
                MODInstalledAppUtils.isAppInstalled(mAppInfo?.androidPackage?.packageName)
            )
            return downloadTask
        }else{
            return AppInfo()
        }
    }


    /**
     * 请求数据
     */
    fun archiveDetails() {
        // Common request parameters plus the share id; the observer fires with the fetched entity
        // or an empty result.
        val params: MutableMap<String, String> = CommonParams.getCommonParams(this)
        params["shareArchiveId"] = mShareArchiveId.toString()
        archiveDetailVM?.archiveDetails(params)?.observe(this, Observer {
            // An empty result switches to the error view, whose reload retries; otherwise the
            // entity overload binds the page.
            if (AppChecker.isEmpty(it)) {
                mLoadSir?.showCallback(ErrorCallback::class.java)
            } else {
                it?.let {
                        details -> archiveDetails(details)
                }
            }
        })

    }

    /**
     * 绑定数据
     */
    private fun bindData(entity: ArchiveDetailsEntity) {
        // Stored first because checkInstallStatus, called further down, reads it.
        mInstallPosition = entity.installPosition
        if (AppChecker.isNotEmpty(entity.appInfo)) {
            /*是否关联游戏*/
            if (AppChecker.isNotEmpty(entity.appInfo?.app)) {
                // Falls back to 0 when the app has no id, and that 0 is what later requests send
                // as appId.
                mAppId = entity.appInfo?.app?.id ?: 0
                mAppName = entity.appInfo?.app?.name
                binding?.ivAppIcon?.setIconImage(entity.appInfo?.app?.icon)
                binding?.tvAppName?.text = entity.appInfo?.app?.name
                binding?.shopRelation?.text = entity.appInfo?.app?.name
            }

            /*是否有下载档位*/
            if (AppChecker.isNotEmpty(entity.appInfo?.androidPackage)) {
                // Must be set before checkInstallStatus below, which checks installs by this
                // package name.
                mPackageName = entity.appInfo?.androidPackage?.packageName
                binding?.tvAppVersion?.text = "v" + entity.appInfo?.androidPackage?.version
                binding?.tvAppSize?.text = entity.appInfo?.androidPackage?.sizeStr
                // The archive download button is solid blue when the game counts as installed for
                // the current install position, otherwise blue-white.
                if (checkInstallStatus()){
                    binding?.tvFileDown?.background = ResourcesCompat.getDrawable(resources,R.drawable.bm_button_blue, theme)
                }else{
                    binding?.tvFileDown?.background = ResourcesCompat.getDrawable(resources,R.drawable.bm_button_blue_white, theme)
                }

            }

            /*游戏热度*/
            if (AppChecker.isNotEmpty(entity.appInfo?.appCount) && entity.appInfo?.appCount?.heatNumber ?:0 >0) {
                // Shown only for a positive heat; for example heatNumber 37 displays "37℃" and
                // setIconAndColorByHeatValue(37) picks the icon and color.
                binding?.tvDegreeHeat?.text = entity.appInfo?.appCount?.heatNumber.toString() + "℃"
                binding?.tvDegreeHeat?.visibility = View.VISIBLE
                entity.appInfo?.appCount?.let {
                    binding?.tvDegreeHeat?.setIconAndColorByHeatValue(it.heatNumber)
                }
            }
        }
        /*tag*/
        binding?.tvTagsRlt?.removeAllViews()
        binding?.tvTagsRlt?.maxLines = 0
        // Tags follow the install position: 0 adds the MOD tag, 1 the local tag, 2 both, and any
        // other value adds none; the container was cleared first so rebinding never duplicates
        // tags.
        when (entity.installPosition) {
            0 -> {
                binding?.tvTagsRlt?.addView(createGameTag(this, "云存档：MOD", R.drawable.ic_archive_icon))
            }
            1 -> {
                binding?.tvTagsRlt?.addView(createGameTag(this, "云存档：本地", R.drawable.ic_archive_icon))
            }
            2 -> {
                binding?.tvTagsRlt?.addView(createGameTag(this, "云存档：MOD", R.drawable.ic_archive_icon))
                binding?.tvTagsRlt?.addView(createGameTag(this, "云存档：本地", R.drawable.ic_archive_icon))
            }
        }
        /*云存档标题*/
        binding?.tvArchiveTitle?.text = entity.title
        /**用户头像 */
        ImageHelper.loadImageAlt(this, entity.avatar, binding?.ivUserIcon)
        /*用户名*/
        binding?.tvUserName?.text = entity.nickname


        // Shown only when above 0; this method never hides it again, so a later load with 0 keeps
        // the earlier view state.
        if(entity.archiveHeat > 0){
            binding?.tvArchiveDegreeHeat?.text = entity.archiveHeat.toString() + "℃"
            binding?.tvArchiveDegreeHeat?.visibility = View.VISIBLE
            binding?.tvArchiveDegreeHeat?.setIconAndColorByHeatValue(entity.archiveHeat)
        }


        /*存档内容*/
        binding?.tvArchiveContent?.text = entity.description
        // Cleared on each bind so the viewer never shows a screenshot from an earlier load.
        urls.clear()
        // Without a screenshot FIT_XY stretches the placeholder over the view; with one, FIT_START
        // aligns the image to the start.
        if(TextUtils.isEmpty(entity.archiveShareScreenshotsUrl)){
            binding?.ivArchiveScreenshot?.scaleType = ImageView.ScaleType.FIT_XY
        }else{
            urls.add(entity.archiveShareScreenshotsUrl)
            binding?.ivArchiveScreenshot?.scaleType = ImageView.ScaleType.FIT_START

        }

        // Called in both cases, so the placeholder drawable shows when the URL is empty.
        ImageHelper.loadImageWithRadius(this, entity.archiveShareScreenshotsUrl, binding?.ivArchiveScreenshot,10,R.drawable.icon_color_f4f4f4)


        /*上传时间*/
        binding?.tvArchiveUploadTime?.text = entity.shareDate
    }

    /*游戏Tag*/
    private fun createGameTag(context: Context, content: String, drawableId: Int): TextView {
        //创建TextView视图
        val mTextView = TextView(context)
        //设置LayoutParams
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin = 0
        // Tags get 4dp top and 12dp right spacing, converted to pixels for the current density.
        layoutParams.topMargin = DensityUtils.dpToPx(context, 4f)
        layoutParams.rightMargin = DensityUtils.dpToPx(context, 12f)
        mTextView.layoutParams= layoutParams

        //设置TextView属性
        mTextView.setSingleLine()
        // Each tag stays on one line, cut with an ellipsis at the end, in 10sp text.
        mTextView.ellipsize = TextUtils.TruncateAt.END
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        mTextView.setTextColor(context.resources.getColor(R.color.color_C4C4C4))

        mTextView.text = content

        //设置左侧Icon
        mTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        // compoundDrawablePadding is in pixels, so the icon sits 1px from the text.
        mTextView.compoundDrawablePadding = 1
        return mTextView
    }

    /**
     * 下载详情
     * @param info
     */
    private fun detailBottomDownClicked(info: AppInfo){
        // Everything here requires write storage permission; without it the settings dialog opens
        // with request code 125.
        if(EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //检查包信息状态
            if(info.appstatus == 2){
                //检查应用是否安装
                val modInstalled = MODInstalledAppUtils.isAppInstalled(info.apppackagename)
                // The app counts as uninstalled only when neither the MOD check nor the system
                // check finds the package; then its appstatus is reset to 0, posted as a sticky
                // ObjectBox for other listeners, and nothing else runs.
                val systemInstalled = AppInstallChecker.isInstalled(this, info.apppackagename)
                if(!modInstalled && !systemInstalled){
                    //卸载应用  弹提示
                    ToastUtils.showToast(this, "发现您已经卸载该应用，请重新安装")
                    info.appstatus = 0
                    EventBus.getDefault().postSticky(ObjectBox(info))
                    return
                }
            }

            // Only a finished download with appstatus 0, or appstatus 3 with modListId 1, installs
            // here: position 0 with modName "mod" goes to autoInstall, position 1 installs the
            // saved APK through ApkInstallManager, and every other case hands the task and button
            // to openDownload.
            if(info.state == 5){
                //下载完成
                if(info.appstatus == 0 || (info.appstatus == 3 && info.modListId == 1L)){
                    if (mInstallPosition == 0) {//mod安装
                        if("mod" == info.modName){
                            autoInstall(info)
                        }else{
                            AppDownloadHelper.openDownload(this, info, binding?.btDownAndStart, null)
                        }

                    }else if(mInstallPosition == 1){//本地安装
                        ApkInstallManager.getInstance().installApk(this, info.apksavedpath,info.apppackagename,info.downloadUrl,info.appid)

                    }else{
                        AppDownloadHelper.openDownload(this, info, binding?.btDownAndStart, null)
                    }
                }else{
                    AppDownloadHelper.openDownload(this, info, binding?.btDownAndStart, null)

                }
            }else{
                AppDownloadHelper.openDownload(this, info, binding?.btDownAndStart, null)
            }
        }else{
            // Explains the missing permission and offers the settings screen; the download is not
            // retried afterwards.
            AppSettingsDialog.Builder(this). setTitle(getString(R.string.permission_requirements)).setRationale(getString(R.string.permission_requirements_hint)).setPositiveButton(getString(R.string.setting)).setNegativeButton(getString(R.string.no)).setRequestCode(125).build().show()

        }
    }

    private fun autoInstall(info: AppInfo) {
        // Repeats the callers' conditions so each entry point installs only a finished "mod"
        // download with appstatus 0, or 3 with modListId 1; anything else does nothing.
        if ("mod" == info.modName && info.state == 5 && (info.appstatus == 0 || (info.appstatus == 3 && info.modListId == 1L))) {
            //判断是否可以开启64位模拟
            if(Mod64Utils.getInstance().is64PhoneAbi(this) && Mod64Utils.getInstance().is64ApkAbi(info.apksavedpath) && Mod64Utils.getInstance().getRemoteService() == null){
                // When both phone and APK are 64-bit but no remote service is connected, it starts
                // the one-pixel activity and returns without installing.
                Mod64Utils.getInstance().start64OnePixelActivity(this)
                return
            }
            // Cached for the permission check below and for the icon step.
            val file64Sign = Mod64Utils.getInstance().is64ApkAbi(info.apksavedpath)
            val phone64Sign = Mod64Utils.getInstance().is64PhoneAbi(this)
            // With the service connected but external permission missing, it asks for permission
            // and returns.
            if(phone64Sign && file64Sign && Mod64Utils.getInstance().getRemoteService() != null && !Mod64Utils.getInstance().hasExternalPermission()) {
                Mod64Utils.getInstance().showDialogRequestPermissions(this, null)
                return
            }
            // Posts a Message with what -1000, then sets appstatus to 1 before posting the -3000
            // Message carrying info, so receivers of the second event see the updated status.
            val message = Message()
            message.what = -1000
            EventBus.getDefault().post(message)
            info.appstatus = 1

            val msg = Message()
            msg.what = -3000
            msg.obj = info

            if (file64Sign) {
                // For a 64-bit APK the current icon drawable is stored under the package name
                // before the install message goes out.
                MODInstalledAppUtils.SANDBOXAPPICON[info.apppackagename] = binding?.ivAppIcon?.iconImageView?.drawable
            }
            EventBus.getDefault().post(msg)
        }
    }
    /**
     * 保存云存档信息
     */
    fun requestSaveCloudInfo(objectName : String){
        // cloudArchivePath is the local path plus "/" plus the object name; for example "/saves"
        // and "a.zip" give "/saves/a.zip".
        val params: MutableMap<String, String> = CommonParams.getCommonParams(this)
        params["appId"] = mAppId.toString()
        params["packageName"] = mPackageName ?: ""
        params["cloudArchivePath"] = "$mLocalArchivePath/" + objectName

        /**已记录的待保存路径与本次上传路径一致时清空记录*/
        if(TextUtils.equals(PrefsUtils.getValue(this,"flag_cloud_file_save_${mAppId}","") as String?,"${ mLocalArchivePath}/${objectName}")){
            // The per-app preference "flag_cloud_file_save_<appId>" is cleared only when it holds
            // exactly this path; the save result returns through the mSaveCloudInfo observer.
            PrefsUtils.putValue(this,"flag_cloud_file_save_${mAppId}","")
        }
        archiveDetailVM?.saveCloudInfo(this,params)
    }

    fun saveCloudInfo(isSuccess :Boolean){
        // When a remote listener is set it receives "cloudresult" with "1" or "0" and is cleared
        // even if the call throws RemoteException, so it gets one result at most; with no listener
        // a toast shows instead.
        dismissProgressDialog()
        if(!isSuccess){
            PluginModifierService.mod64Resluttener?.let {
                try {
                    it.netDataCallBack("cloudresult","0")
                    PluginModifierService.mod64Resluttener = null

                }catch (e : RemoteException){
                    PluginModifierService.mod64Resluttener = null
                    e.printStackTrace()
                }
            }?: ToastUtils.showToast(this,"云存档上传失败")

        }else{
            PluginModifierService.mod64Resluttener?.let {
                try {
                    it.netDataCallBack("cloudresult","1")
                    PluginModifierService.mod64Resluttener = null

                }catch (e : RemoteException){
                    PluginModifierService.mod64Resluttener = null
                    e.printStackTrace()
                }
            }?: ToastUtils.showToast(this,getString(R.string.archive_upload_success))

        }
    }

    /**
     * 查询云存档下载信息
     */
    private fun requestDownloadCloudInfo(){
        val params: MutableMap<String, String> = CommonParams.getCommonParams(this)
        // Sends an empty package name when none is known.
        params["packageName"] = mPackageName ?: ""
        params["appId"] = mAppId.toString()
        archiveDetailVM?.queryDownloadCloudInfo(params)?.observe(this, Observer {
            queryDownloadCloudInfo(it?.userCloudArchiveVos)
        })
    }

    private fun queryDownloadCloudInfo(cloudEntity: List<MyCloudFileEntity>?){
        // Keeps the URL of the last entry; a null or empty list leaves the previous value
        // unchanged.
        if(cloudEntity != null && cloudEntity.size > 0){
            mStrCloudArchiveUrl = cloudEntity[cloudEntity.size-1].cloudArchiveUrl
        }

    }

    fun updateProgress(info: AppInfo){
        // Only acts on events whose appid matches the loaded app's id; the bottom button always
        // mirrors the event.
        if(AppChecker.isNotEmpty(mAppInfo) && AppChecker.isNotEmpty(mAppInfo?.app ))
        {
            if(mAppInfo?.app?.id?.toLong() == info.appid){
                binding?.btDownAndStart?.updateStatus(info)
                val state = info.state
                val appstatus = info.appstatus
                // appstatus 2 resizes the bottom button to 56x27dp with a 16dp right margin and
                // turns the archive button solid blue, while appstatus 0 with state -1 returns it
                // to blue-white.
                if (appstatus == 2) {
                    val layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.getDimenPx(R.dimen.dp_56),
                        DensityUtils.getDimenPx(R.dimen.dp_27)
                    )
                    layoutParams.rightMargin = DensityUtils.dpToPx(this, 16f)
                    binding?.btDownAndStart?.layoutParams = layoutParams
                    binding?.tvFileDown?.background = ResourcesCompat.getDrawable(resources,R.drawable.bm_button_blue, theme)

                } else if (appstatus == 0 && state == -1) {
                    binding?.tvFileDown?.background = ResourcesCompat.getDrawable(resources,R.drawable.bm_button_blue_white, theme)
                }
            }
        }

    }


    /**
     * Position 0 checks MOD installs, 1 system installs, 2 either; any other position returns
     * false.
     */
    private fun checkInstallStatus(): Boolean {
        //安装按钮颜色变化
        when{
            mInstallPosition == 0 -> {
                return MODInstalledAppUtils.isAppInstalled(mPackageName)
            }
            mInstallPosition == 1 -> {
                return AppInstallChecker.isInstalled(this, mPackageName)
            }
            mInstallPosition == 2 -> {
                return  (MODInstalledAppUtils.isAppInstalled(mPackageName) || AppInstallChecker.isInstalled(this, mPackageName))
            }
        }
        return false
    }

    /**
     * 下载云存档实体文件
     */
    private fun downArchive(id : Long,localArchivePath : String){
        // Becomes 1 only when mAppInfo and its appDetail are present and needSixtyFourSign is 1;
        // any missing data gives 0.
        val needSixtyFourSign = if(AppChecker.isNotEmpty(mAppInfo) && AppChecker.isNotEmpty(mAppInfo?.appDetail)) if(mAppInfo != null && mAppInfo?.appDetail != null && mAppInfo?.appDetail!!.needSixtyFourSign == 1) 1 else 0 else 0
        //判断游戏是否为64位游戏
        if(needSixtyFourSign == 1 || Mod64Utils.getInstance().checkAppInfo64(mPackageName)){
            //判断MOD管理器是否开启64位支持
            if(Mod64Utils.getInstance().checkAppInstalled(this) && Mod64Utils.getInstance().isUpdateForce(this)){
                // If the 64-bit manager is installed and reports a forced update, the update runs
                // instead of the archive download.
                Mod64Utils.getInstance().bmVirtualUpdate(this, null, true)
            }else{
                // Install checks per position match checkInstallStatus; a position outside 0 to 2
                // does nothing.
                if(mInstallPosition == 0){//安装到mod
                    checkInstalled(id,localArchivePath,MODInstalledAppUtils.isAppInstalled(mPackageName))
                }else if(mInstallPosition == 1){//安装到平台本地
                    checkInstalled(id,localArchivePath,AppInstallChecker.isInstalled(this, mPackageName))
                }else if(mInstallPosition == 2){
                    checkInstalled(id,localArchivePath,  MODInstalledAppUtils.isAppInstalled(mPackageName) || AppInstallChecker.isInstalled(this, mPackageName))
                }
            }
        }else{
            // Same per-position install checks as the 64-bit branch, without the manager update
            // check.
            if(mInstallPosition == 0){//安装到mod
                checkInstalled(id,localArchivePath,MODInstalledAppUtils.isAppInstalled(mPackageName))
            }else if(mInstallPosition == 1){//安装到平台本地
                checkInstalled(id,localArchivePath, AppInstallChecker.isInstalled(this, mPackageName))
            }else if(mInstallPosition == 2){
                checkInstalled(id,localArchivePath, MODInstalledAppUtils.isAppInstalled(mPackageName) || AppInstallChecker.isInstalled(this, mPackageName))
            }
        }
    }


    /**
     * 检查云存档下载弹框选择游戏未安装状态
     */
    private fun checkInstalled(id : Long,localArchivePath : String, installFlag :Boolean){
        if(installFlag){
            // True once a cloud archive URL is known for this app.
            val isStartPlay = !TextUtils.isEmpty(mStrCloudArchiveUrl)
            // Stored globally before the handle is built.
            AppConstants.cloudArchiveId = id
            // If app name, package name or local path is null the handle becomes null and the
            // download call below does nothing.
            mHandle = mAppName?.let { appName ->
                mPackageName?.let { packageName ->
                    mLocalArchivePath?.let { localPath ->
                        CloudFileDownHandle(this,localPath,handler,isStartPlay,packageName,appName,mAppId,object : CloudFileDownHandle.CloudFileDownDialogListener{
                            override fun uploadFileSuccess(objectName: String?) {
                                if (objectName != null) {
                                    // Uploaded object names feed the save request; a null name is
                                    // dropped.
                                    requestSaveCloudInfo(objectName)
                                }
                            }
                        })
                    }
                }
            }
            // Passes the archive id, the entity's archive path and this page's share id to the
            // handle.
            mHandle?.downFileShowDialog(id,true,2,localArchivePath,mShareArchiveId)
        }else {
            // Not installed: the hint text depends on the install position, with the generic
            // reminder for 2 and any other value.
            var message = getString(R.string.archive_download_reminder_content)
            when (mInstallPosition) {
                0 -> {
                    message = getString(R.string.archive_need_mod_install_hint)
                }
                1 -> {
                    message = getString(R.string.archive_need_mod_install_local)
                }
                2 -> {
                    message = getString(R.string.archive_download_reminder_content)
                }
            }

            //选择对话框
            DialogHelper.createTipsDialog(this,getString(R.string.archive_download_reminder),message,getString(R.string.do_not_install),getString(R.string.install),object : CommonDialog.DialogClickListener{
                override fun onViewClick(dialog: CommonDialog?, which: Int) {
                    // For a click with which equal to 3, a download already in state 2 only shows
                    // the download hint; otherwise it clicks the bottom button, which runs
                    // detailBottomDownClicked.
                    if(which == 3){
                        val info = getAppInfo()
                        if(info != null && info.state == 2){
                            ToastUtils.showToast(this@ArchiveDetailsActivity, this@ArchiveDetailsActivity.getString(R.string.downloadhint))
                        }else{
                            //立即安装
                            binding?.btDownAndStart?.callOnClick()
                        }
                    }
                }
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        mIsAction = true
    }

    override fun onPause() {
        super.onPause()
        mIsAction = false
    }

    /**
     * Handles 64-bit results only while the page is in front; status 1 saves an upload, 3 finishes
     * a download, 2 and 4 dismiss the dialog and toast the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mod64CloudEvent(event : Mod64CloudEvent?){
        if(!mIsAction)
            return
        if (event == null)
            return
        when(event.status){
            1->{
                val params: MutableMap<String, String> = CommonParams.getCommonParams(this)
                params["appId"] = mAppId.toString()
                mPackageName?.let { params["packageName"] = it }

                var objectName = event.objectName
                if(objectName == null)
                    objectName = ""
                // A name like "save.zip##42" splits into cloudArchivePath "<local path>/save.zip"
                // and id "42", and the pending-save preference is cleared when it matches that
                // path; without "##" the whole name is used.
                if(!TextUtils.isEmpty(objectName) && objectName.contains("##")){
                    val nameParts = objectName.split("##".toRegex())
                    params["cloudArchivePath"] = "$mLocalArchivePath/" + nameParts[0]
                    params["id"] = nameParts[1]
                    if(TextUtils.equals(PrefsUtils.getValue(this,"flag_cloud_file_save_${mAppId}","") as String?,"${ mLocalArchivePath}/${nameParts[0]}")){
                        PrefsUtils.putValue(this,"flag_cloud_file_save_${mAppId}","")
                    }
                }else{
                    params["cloudArchivePath"] = "$mLocalArchivePath/" + event.objectName
                }

                // Uses the raw object name, including any "##" suffix.
                mStrCloudArchiveUrl = "$mLocalArchivePath/" + event.objectName
                archiveDetailVM?.saveCloudInfo(this,params)
            }
            3->{//进度提示框消失
                ToastUtils.showShortCompat(applicationContext, event.objectName)
                dismissProgressDialog()
                // The download success event posted next also reaches onEvent below, which reloads
                // these details.
                mHandle?.rePortDownSuccess()
                EventBus.getDefault().post(CloudFileDownSuccessEvent(event.url ?:""))
            }
            4,2->{//进度提示框消失
                dismissProgressDialog()
                ToastUtils.showShortCompat(applicationContext, event.objectName)

            }
        }

    }

    /* 下载成功数据请求*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : CloudFileDownSuccessEvent?){
        // Reloads only when the adapter exists and the event is non-null.
        mAdapter?.let {
            event?.let {
                archiveDetails()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 应用下载安装更新
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : ObjectWrapper) {
        // The wrapped value must be an AppInfo or the cast throws; progress updates first, then
        // finished downloads install automatically under the same conditions as
        // detailBottomDownClicked, for positions 0 and 1 only.
        val info = event.value as AppInfo
        updateProgress(info)

        if (mInstallPosition == 0) {//mod安装
            if("mod" == info.modName){
                if(info.state == 5){//下载完成
                    if(info.appstatus == 0 || (info.appstatus == 3 && info.modListId == 1L)){
                        autoInstall(info)
                    }
                }
            }

        }else if(mInstallPosition == 1){//本地安装
            if(info.state == 5){//下载完成
                if(info.appstatus == 0 || (info.appstatus == 3 && info.modListId == 1L)){
                    ApkInstallManager.getInstance().installApk(this, info.apksavedpath,info.apppackagename,info.downloadUrl,info.appid)
                }
            }
        }
    }

    /**
     * 详情页赋值
     */
    fun archiveDetails(entity: ArchiveDetailsEntity) {
        // The response arrives asynchronously, so binding is skipped once the activity is
        // destroyed.
        if(ActivityUtils.isDestroyed(this)){
            return
        }
        mLoadSir?.showSuccess()
        mEntity = entity
        bindData(entity)
        // A null or empty related list hides the section; otherwise the adapter data is replaced.
        if(entity.cloudArchiveShareVos == null || entity.cloudArchiveShareVos?.size ==0){
            binding?.linearMoreArchive?.visibility = View.GONE
        }else{
            mAdapter?.setNewInstance(entity.cloudArchiveShareVos)
        }
        // Set after bindData; the clicks and save requests read these fields.
        mLocalArchivePath = entity.localArchivePath
        mAppInfo = entity.appInfo

        // Must follow the mAppInfo assignment because getAppInfo reads it;
        // requestDownloadCloudInfo uses the package name and app id set in bindData.
        setAppStatus()
        requestDownloadCloudInfo()
    }

    /**
     * 应用下载信息设置
     */
    private fun setAppStatus() {

        val info = getAppInfo()
        // Sets the button status and progress from the same task that getAppInfo stamped with the
        // install state.
        info?.let { binding?.btDownAndStart?.updateStatus(it) }
        if (info != null) {
            val progress = info.progress
            binding?.btDownAndStart?.updateProgress(progress)
        }
    }

}
