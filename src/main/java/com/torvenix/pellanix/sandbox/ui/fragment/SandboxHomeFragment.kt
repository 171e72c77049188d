package com.torvenix.pellanix.sandbox.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bamen.bean.AppData
import com.bamen.bean.AppInfoLite
import com.bamen.bean.EmptyAppData
import com.bamen.bean.PackageAppData
import com.bamen.interfaces.VUiKit
import com.bamen.utils.SandboxFileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.bean.Base64Entity
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo
import com.torvenix.pellanix.sandbox.bean.event.CheckGameStyleEvent
import com.torvenix.pellanix.sandbox.bean.event.GoogleCompleteEvent
import com.torvenix.pellanix.sandbox.bean.event.GoogleProgressEvent
import com.torvenix.pellanix.sandbox.broadcast.StartStatusBroadCast
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.dialog.BmUpdateGoogleDialog
import com.torvenix.pellanix.sandbox.presenter.HomeContract
import com.torvenix.pellanix.sandbox.presenter.HomePresenterImpl
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.pellanix.sandbox.widget.AddAppButton
import com.torvenix.pellanix.sandbox.widget.CloudPhoneButton
import com.torvenix.pellanix.sandbox.widget.GoogleInstallButton
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.shahe.client.core.VirtualCore
import com.modifier.aidl.App64AddFail
import com.modifier.aidl.App64AddSuccess
import com.modifier.aidl.Del64AddSuccess
import com.modifier.aidl.Mod64AppDatasEventBus
import com.youth.banner.indicator.CircleIndicator

import app.common.util.ActivityUtils
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.FileLogger
import app.common.util.PrefsCache
import app.common.util.LoadingDialogHelper
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.base.core.common.event.DeleteModeEvent
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.common.data.check.AppCheckHelpers
import app.util.holder.ObjectWrapper
import app.common.util.JsonUtils
import app.shared.download.manager.AppIdUtils
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.DownloadFileUtils
import app.common.util.BitmapUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MOD 管理器主页
 */
class SandboxHomeFragment : LazyVmFragment<SandboxHomeFragmentBinding>(), HomeContract.HomeView {
    /**
     * Assigned in initViewModel through getFragmentViewModel. Every observer and request goes
     * through ?., so while this is null nothing is observed or requested.
     */
    internal var mSandboxHomeVM: SandboxHomeVM? = null
    /**
     * Built in initLaunchpad over the mModDatas instance itself, so code here changes the list
     * directly and then calls a notify method on this adapter.
     */
    var mModAdapter: MODAppAdapter? = null

    /**
     * The one list behind the grid. loadFinish refills it in place with clear and addAll, so the
     * adapter and Mod64Utils.modDatas keep pointing at the same instance.
     */
    private val mModDatas = ArrayList<AppData>()
    //谷歌推荐相关数据
    private var googleAppInfos = ArrayList<AppInfoEntity?>()//从服务器拿的谷歌相关数据
    /**
     * Replaced as a whole by the mGoogleCloud observer whenever it receives a non-null answer.
     * isCloudPhone and deleteCloudPhoneListData match package names against it.
     */
    private var cloudPhoneAppInfos = ArrayList<AppInfoEntity?>()//云手机的数据

    /**
     * Set by the mGoogleUrlDatas observer. Until then it is null, and progressEvent and
     * completeEvent drop their events.
     */
    var googleInstallButton: GoogleInstallButton? = null

    /**
     * Counts refreshLauncherItem callbacks for the current addAppList batch. It goes back to 0
     * when a batch starts in eventAddApplist and when a batch completes.
     */
    private var appSize = 0//已经安装回调的个数
    /**
     * The pending add batch. Null means no batch is open, which also stops the delayed loading
     * dialog in eventAddApplist from appearing.
     */
    private var addAppList: ArrayList<AppInfoLite>? = null
    /**
     * Registered in initData and unregistered in onDestroy. initData unregisters the previous
     * instance before it creates a new one.
     */
    private var startBroadCast: StartStatusBroadCast? = null

    //是否是删除状态
    internal var isDel = false
    /**
     * The server entry whose package is "com.google.android.gms". isGoogleModel and
     * deleteGoogleListData compare only against this entry, not the whole googleAppInfos list.
     */
    private var googleAppInfo: AppInfoEntity? = null

    /**
     * Download records of 64-bit apps keyed by package name. initData loads it from the persisted
     * file, saveBase64ToLocal writes it back, and onItemClick uses it to download again an app the
     * manager has lost.
     */
    private var appInfoHashMap = HashMap<String, AppInfo>()//64位相关数据
    /**
     * Key and value are both the package name, so it serves as a set of packages already in the
     * grid. It is passed to SandboxListAppsActivity under "hasItem".
     */
    private val hasItem = HashMap<String, String>()

    /**
     * The snapshot last loaded in initData or rebuilt by saveBase64ToLocal. Its base64InstallApp
     * list is what addMod64App merges into the grid.
     */
    private var base64Entity: Base64Entity? = null
    /**
     * 64-bit PackageAppData keyed by package name. It stays null until initData runs, and
     * addMod64App and loadMod64Finish skip their inserts while it is null.
     */
    private var base64HashMap: HashMap<String, PackageAppData>? = null
    /**
     * Tracks whether mModDatas already ends with an AddAppButton, so addMod64App and loadFinish
     * append only one.
     */
    private var addAppBtn = false

    /**
     * The 64-bit items merged by the last addMod64App call, so the next call can take them out
     * first.
     */
    var lastList: ArrayList<out AppData>? = null
    /**
     * Download records whose APK is being installed, keyed by package name. appStateNotify,
     * errorInstallApp and hasPackage remove an entry once its result is known, so each record is
     * finished once.
     */
    private var mModListInfo = HashMap<String, AppInfo>()

    //已打开的应用
    var startedApps = ArrayList<StartedAppInfo>()


    /**
     * Runs at the end of each of the two observers in initData. After the first answer returnCount
     * is 1 and only a refresh happens. After the second answer the buttons gathered in addDatas
     * are inserted in front.
     */
    private fun addGoogleApp() {
        // addDatas goes in at index 0, so the Google and cloud-phone buttons sit in front of the
        // installed apps. loadFinish sets returnCount back to 0 and clears addDatas before it issues
        // the two requests again.
        if (returnCount >= 2 && addDatas.isNotEmpty()) {
            mModDatas.addAll(0, addDatas)
        }
        mModAdapter?.notifyDataSetChanged()
    }

    /**
     * 添加64位的app
     */
    private fun addMod64App(appDatas: ArrayList<PackageAppData>?) {
        //1.获取文件中的64 app数据
        if (appDatas != null && appDatas.size > 0) {
            try {
                // For each 64-bit entry the loop marks it as 64-bit, records it in hasItem and
                // resolves its icon. A cached PNG is tried first. If there is none and the remote
                // service is connected, the icon is fetched and saved so the next decodeFile finds
                // it. Otherwise start64OnePixelActivity is called and the icon stays unset for
                // now.
                val size = appDatas.size
                for (i in 0 until size) {
                    appDatas[i].is64apk = true
                    hasItem[appDatas[i].packageName] = appDatas[i].packageName
                    // For dataDir D and package "a.b" the path is D/shahe/icons/a.b.png.
                    // mod64AddSuccess and loadMod64Finish write icons to the same path.
                    val iconPath = context?.applicationInfo?.dataDir.toString() + File.separator + "shahe" + File.separator + "icons" + File.separator + appDatas[i].packageName + ".png"
                    val icon = BitmapFactory.decodeFile(iconPath)
                    if (icon == null) {
                        if (context != null && Mod64Utils.getInstance().remoteService != null) {
                            val appIcon = BitmapUtils.toDrawable(Mod64Utils.getInstance().getAppIcon(appDatas[i].packageName))
                            val file = File(context?.applicationInfo?.dataDir)
                            val iconDirPath = file.toString() + File.separator + "shahe" + File.separator + "icons"
                            val iconDir = File(iconDirPath)
                            if (!iconDir.exists()) {
                                iconDir.mkdirs()
                            }
                            BitmapUtils.saveDrawable(appIcon, iconPath, Bitmap.CompressFormat.PNG)
                            appDatas[i].icon = appIcon
                        } else {
                            Mod64Utils.getInstance().start64OnePixelActivity(activity)
                        }
                    } else {//处理图标
                        appDatas[i].icon = BitmapUtils.bitmapToDrawable(icon, context)
                    }
                    //base64hashmap为空判断
                    if (base64HashMap != null && !base64HashMap!!.containsKey(appDatas[i].packageName)) {
                        base64HashMap!![appDatas[i].packageName] = appDatas[i]
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loop for the remaining entries. The removal, merge and
                // sort below still run.
                e.printStackTrace()
            }
        }

        // Takes out the items merged by the previous call before the new list goes in, so calling
        // again with the same data does not duplicate tiles. If an AddAppButton was among them,
        // the flag is reset so one is appended again.
        if (lastList != null) {
            val size = lastList!!.size
            for (i in 0 until size) {
                if (lastList!![i] is AddAppButton) {
                    addAppBtn = false
                }
                mModDatas.remove(lastList!![i])
            }
        }

        // Strips a trailing AddAppButton so that, after the merge and the sort, the button can be
        // appended at the very end again.
        if (mModDatas.size > 0) {
            if (mModDatas[mModDatas.size - 1] is AddAppButton) {
                mModDatas.removeAt(mModDatas.size - 1)
                addAppBtn = false
            }
        }

        //整合所有数据
        if (appDatas != null && appDatas.size > 0) {
            lastList = appDatas
            mModDatas.addAll(appDatas)
        }

        // Sorts the merged 64-bit apps together with the others by install time.
        // Non-PackageAppData items are not moved by the sort.
        installTimeSort(mModDatas)

        // Without an activity no button is added and addAppBtn stays false, so the next call tries
        // again.
        if (activity != null && !addAppBtn) {
            mModDatas.add(AddAppButton(activity))
            addAppBtn = true
        }

        // Hands the same list instance to Mod64Utils, so both sides see later changes.
        Mod64Utils.getInstance().modDatas = mModDatas
        mModAdapter?.notifyDataSetChanged()
    }

    /**
     * 为已安装且包名相同的下载记录保存AppId
     *
     * @param pkg
     */
    private fun addpkgAppId(pkg: String) {
        // Takes the values of the AppIdUtils map, cast to ConcurrentHashMap, and copies them into
        // a list so the loop runs over a fixed snapshot.
        val list: ArrayList<AppInfo>? = (AppIdUtils.getAppMap() as ConcurrentHashMap<Long, AppInfo>?)?.values?.let { ArrayList(it) }
        val appCount = list?.size ?: 0
        for (j in 0 until appCount) {
            var appInfo: AppInfo? = null
            if (list != null) {
                appInfo = list[j]
            }

            // Only finished records match: appstatus 2, state 5 and the same package. Each match
            // is tagged "mod" and its appid is stored for the package through
            // MODInstalledAppUtils.putAppId.
            if (appInfo != null && appInfo.appstatus == 2 && appInfo.state == 5 && appInfo.apppackagename == pkg) {
                appInfo.modName = "mod"
                MODInstalledAppUtils.putAppId(activity, pkg, appInfo.appid.toString())
            }
        }
    }

    /**
     * Finishes a pending download once its package is installed. It adds the app to
     * MODInstalledAppUtils.mLists, deletes the downloaded APK, stores the app id, marks the record
     * installed, persists it and broadcasts it, then drops it from mModListInfo.
     */
    private fun appStateNotify(data: AppData?, packageName: String) {
        var data = data
        // A null data becomes a PackageAppData built from the package name, so mLists always
        // receives an item.
        if (data == null) {
            data = PackageAppData(packageName)
        }
        MODInstalledAppUtils.mLists.add(data)
        val message = Message()
        // Message code -6000 goes to EventBus. eventAutoAddApp in this class has no branch for it,
        // so here it ends in the empty else.
        message.what = -6000
        EventBus.getDefault().post(message)

        val appInfo: AppInfo? = mModListInfo[packageName]
        val modapkpath = appInfo?.apksavedpath ?: ""
        val modapk = File(modapkpath)
        if (modapk.exists()) {
            modapk.delete()
        }

        // A positive historyId is preferred over appid. With historyId 0 and appid 42 the stored
        // id is "42". With historyId 7 it is "7".
        val appId: Long? = if ((appInfo?.historyId ?: 0L) > 0L) appInfo?.historyId else appInfo?.appid
        MODInstalledAppUtils.putAppId(activity, packageName, appId.toString())
        // appstatus 2 with state 5 is the same pair that addpkgAppId and the click handlers test
        // for.
        appInfo?.appstatus = 2
        appInfo?.state = 5
        appInfo?.iconUrl = System.currentTimeMillis().toString() + ""
        appInfo?.modListId = 0L
        appInfo?.timeseconds = 6L
        // Saves and then updates the record. The sticky post means subscribers that register later
        // still get the latest state.
        AppIdUtils.save(appInfo)
        AppIdUtils.update(appInfo)
        EventBus.getDefault().postSticky(ObjectWrapper(appInfo))
        mModListInfo.remove(packageName)
    }

    /**
     * Keeps a copy of the "app-debug.apk" asset in Utils.getRootDir(). It compares the asset's
     * available() byte count with the file length and copies when the file is missing, the sizes
     * differ or the asset cannot be read. For example, an asset of 1000 bytes against a file of
     * 1000 bytes means no copy, and against a file of 900 bytes means a copy.
     */
    private fun copyPluginManager() {
        var needsCopy = false
        val apkFile = File(Utils.getRootDir(), "app-debug.apk")
        if (apkFile.exists()) {
            try {
                val assetStream = activity?.applicationContext?.assets?.open("app-debug.apk")
                val apkSize = assetStream?.available()?.toLong()
                assetStream?.close()
                val fileLength = apkFile.length()
                // A null size, which happens when there is no activity, also leads to a copy
                // attempt.
                if (apkSize == null || apkSize != fileLength) {
                    needsCopy = true
                }

            } catch (e1: IOException) {
                needsCopy = true
                e1.printStackTrace()
            }
        } else {
            needsCopy = true
        }

        if (needsCopy) {
            val url = "app-debug.apk"
            Utils.copyFiles(activity, url, true)
        }
    }

    /**
     * Removes every download record with this package: each one is deleted from AppIdUtils, set to
     * state -1 and announced both as a sticky ObjectWrapper and as an UnInstallAppEvent. It then
     * looks up a stored report string for the package in the cache file and, if one is found,
     * posts an ApkUninstallReportEvent.
     */
    private fun delAppCachedata(pkg: String) {
        val list: ArrayList<AppInfo>? = (AppIdUtils.getAppMap() as ConcurrentHashMap<Long, AppInfo>?)?.values?.let { ArrayList(it) }
        val appCount = list?.size ?: 0
        for (i in 0 until appCount) {
            val appInfo: AppInfo = list?.get(i) ?: AppInfo()

            if (!AppCheckHelpers.AppPackageChecker.isEmpty(appInfo)) {
                // Both package names must be non-empty before they are compared.
                if (!TextUtils.isEmpty(appInfo.apppackagename) && !TextUtils.isEmpty(pkg) && appInfo.apppackagename == pkg) {
                    AppIdUtils.delete(appInfo)
                    appInfo.state = -1
                    EventBus.getDefault().postSticky(ObjectWrapper(appInfo))
                    EventBus.getDefault().post(UnInstallAppEvent(appInfo))
                }
            }
        }

        //上报卸载消息
        val apkfile = File(AppIdUtils.cachePath)

        // The report step runs only when the cache file exists and pkg is non-empty. A missing or
        // empty stored value posts nothing.
        if (apkfile.exists() && !TextUtils.isEmpty(pkg)) {
            val modResult = ApiRequests.Prefs.get(apkfile).getAsString(pkg)
            if (!TextUtils.isEmpty(modResult)) {
                Log.i("lxy", "mod卸载:$modResult")
                EventBus.getDefault().post(ApkUninstallReportEvent(modResult!!, pkg))
            }
        }
    }

    /**
     * The position comes from the delete child view in initLaunchpad. This method only builds the
     * confirm dialog, with the app name formatted into R.string.confirm_delete. The removal itself
     * runs in DeleteAppClickListener.
     */
    private fun deleteApp(position: Int) {
        val appData = mModDatas[position]
        // 提示用户是否删除
        val content = String.format(getString(R.string.confirm_delete), appData.getName(activity))
        context?.let {
            DialogFactory.createConfirmDialog(it, content, DeleteAppClickListener(it, this, content, appData)).show()
        }
    }

    /**
     * Removes from the grid every installed PackageAppData whose package matches a cloud-phone
     * entry, which leaves its CloudPhoneButton as the only tile for that app. Entries without a
     * package name are skipped.
     */
    private fun deleteCloudPhoneListData() {
            if (mModDatas.size != 0 && cloudPhoneAppInfos.size != 0) {
                for (item in cloudPhoneAppInfos) {
                    if (TextUtils.isEmpty(item?.androidPackage?.packageName)) continue
                    // The loop walks backwards so removeAt does not shift indices it has not
                    // visited yet.
                    var i = mModDatas.size
                    while (--i >= 0) {
                        if (mModDatas[i] !is PackageAppData) continue
                        val data = mModDatas[i] as PackageAppData
                        if (item?.androidPackage?.packageName == data.packageName) {
                            mModDatas.removeAt(i)
                        }
                    }
                }
            }
        }

        /**
         * Runs only when googleAppInfo has a non-empty package. It then removes every
         * PackageAppData for "com.google.android.gms" and for "com.android.vending", whatever
         * package googleAppInfo names.
         */
        private fun deleteGoogleListData() {
            if (mModDatas.size > 0 && googleAppInfos != null) {
                var pack: String? = null
                if (googleAppInfo?.androidPackage != null) {
                    pack = googleAppInfo?.androidPackage?.packageName
                    if (!TextUtils.isEmpty(pack)) {
                        // The iterator's remove allows deleting during the walk. The two checks
                        // test different packages, so each item is removed at most once.
                        val iterator = mModDatas.iterator()
                        while (iterator.hasNext()) {
                            val data: AppData = iterator.next()!!
                            if (data is PackageAppData) {
                                if ("com.google.android.gms" == data.packageName) {
                                    iterator.remove()
                                }

                                if ("com.android.vending" == data.packageName) {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
            }
        }

        /** 开始下载
         */
        private fun gameClickDownApp(info: AppInfo?) {
            // Starts or resumes a download. A record already in AppIdUtils under the same appid is
            // preferred over the passed info.
            if (info == null) {
                return
            }
            var appInfo: AppInfo? = AppIdUtils.getAppInfo(info.appid)
            if (appInfo != null) {
                // A stored record in state 2 makes this method do nothing.
                if (appInfo.state != 2) {
                    // A record marked installed (appstatus 2) is reset to appstatus 0 and state -1
                    // before the download is opened again.
                    if (appInfo.appstatus == 2) {
                        appInfo.appstatus = 0
                        appInfo.state = -1
                    }
                    // State 5 remains only when appstatus was not 2. In that case the download
                    // opens only if the 64-bit manager is installed, and otherwise the method
                    // returns silently.
                    if (appInfo.state == 5) {
                        if (!Mod64Utils.getInstance().checkAppInstalled(context)) {
                            return
                        }
                    }
                    AppDownloadHelper.openDownload(context, appInfo, null, null)
                    // The "downloading" toast appears only when the record is not in state 5.
                    if (appInfo.state != 5) {
                        context?.let { ToastUtils.showText(it, R.string.mod64downing) }
                    }
                }

            } else {
                AppDownloadHelper.openDownload(context, info, null, null)
                context?.let { ToastUtils.showText(it, R.string.mod64downing) }
            }
        }

        /**
         * 获得当前base64的应用列表
         *
         * @return
         */
        private fun getBase64AppInfoMap(base64Entity: Base64Entity?): HashMap<String, AppInfo> {
            // Builds a map from package name to AppInfo out of the persisted entity. It also adds
            // each record with a nonzero appid to the AppIdUtils map when that id is missing, so
            // later getAppInfo lookups find it. Entries with an empty package are left out of the
            // returned map but are still added. For a duplicate package the later entry wins in
            // the map, while AppIdUtils keeps the first one.
            val map = HashMap<String, AppInfo>()
            if (base64Entity == null || base64Entity.appInfo == null || base64Entity.appInfo.size == 0) {
                return map
            }
            for (app in base64Entity.appInfo) {
                if (!TextUtils.isEmpty(app.apppackagename)) {
                    map[app.apppackagename ?: ""] = app
                }

                if (app.appid != 0L) {
                    if (AppIdUtils.getAppMap()?.get(app.appid) == null) {
                        AppIdUtils.getAppMap()?.put(app.appid, app)
                    }
                }
            }
            return map
        }

        /**
         * The inverse of the two getters below: it copies map values into a new Base64Entity. An
         * empty or null map leaves that field as Base64Entity sets it by default.
         */
        private fun getBase64List(base64Map: HashMap<String, PackageAppData>?, appInfoHashMap: HashMap<String, AppInfo>?): Base64Entity {
            val base64Entity = Base64Entity()
            if (base64Map != null && base64Map.size != 0) {
                val modMapDatas = ArrayList(base64Map.values)
                base64Entity.base64InstallApp = modMapDatas
            }
            if (appInfoHashMap != null && appInfoHashMap.size != 0) {
                base64Entity.appInfo = ArrayList(appInfoHashMap.values)
            }
            return base64Entity
        }

        /**
         * Keeps only PackageAppData with a non-empty package name. For a duplicate package the
         * later item wins.
         */
        private fun getBase64Map(base64Entity: Base64Entity?): HashMap<String, PackageAppData> {
            val base64Map = HashMap<String, PackageAppData>()
            if (base64Entity == null || base64Entity.base64InstallApp == null || base64Entity.base64InstallApp.size == 0) {
                return base64Map
            }
            for (item in base64Entity.base64InstallApp) {
                if (item is PackageAppData && !TextUtils.isEmpty(item.packageName)) {
                    base64Map[item.packageName] = item
                }
            }
            return base64Map
        }

        /**
         * 当前列表中是否有可删除的数据
         *
         * @return
         */
        private fun hasCanDelete(): Boolean {
            // Returns true as soon as any item reports canDelete(). removeAppToLauncher uses it to
            // leave delete mode once nothing deletable is left.
            for (appData in mModDatas) {
                if (appData != null && appData.canDelete()) {
                    return true
                }
            }
            return false
        }

        //检查应用是否已在沙盒中安装，未安装则添加
        private fun hasPackage(appInfo: AppInfo?, appInfoLight: AppInfoLite) {
            // Runs on VUiKit.post. If the sandbox already has the package, the pending record is
            // marked installed and cleared. Otherwise a 64-bit APK on a 64-bit phone goes to the
            // manager, and anything else goes to homePresenter.addApp with position -1.
            VUiKit.post {
                try {
                    // A null VirtualCore counts as "not installed". Any exception in this block
                    // ends it without further action.
                    val info = if (VirtualCore.get() == null) null else VirtualCore.get().getInstalledAppInfo(appInfoLight.packageName, 0)
                    if (info != null) {
                        LoadingDialogHelper.dismiss()
                        if (mModListInfo.containsKey(appInfoLight.packageName)) {
                            val appInfo: AppInfo? = mModListInfo[appInfoLight.packageName]
                            appInfo?.appstatus = 2
                            appInfo?.state = 5
                            // The stored copy, fetched by appid, gets appstatus 2 and is updated.
                            // The in-memory record is the one posted.
                            val apps: AppInfo? = appInfo?.let { AppIdUtils.getAppInfo(it.appid) }
                            apps?.appstatus = 2
                            AppIdUtils.update(apps)
                            EventBus.getDefault().postSticky(ObjectWrapper(appInfo))
                            val message = Message()
                            message.what = -6000
                            EventBus.getDefault().post(message)
                            mModListInfo.remove(appInfoLight.packageName)
                        }
                    } else {
                        val activity = activity
                        if (Mod64Utils.getInstance().is64PhoneAbi(activity) && Mod64Utils.getInstance().is64ApkAbi(appInfoLight.path) && activity != null) {
                            val checkAppInstall = Mod64Utils.getInstance().checkAppInstalled(activity)
                            // Without the manager the download dialog is shown and the pending
                            // record is dropped.
                            if (!checkAppInstall) {
                                Mod64Utils.getInstance().showDown64Dialog(activity)
                                mModListInfo.remove(appInfoLight.packageName)
                            } else {
                                // If the service is not connected yet, the one-pixel activity is
                                // started and the method returns. The record stays in
                                // mModListInfo.
                                if (Mod64Utils.getInstance().remoteService == null) {
                                    Mod64Utils.getInstance().start64OnePixelActivity(activity)
                                    return@post
                                }

                                // Keeps the record so onItemClick and gotoModDetailPage can find
                                // it for this 64-bit package.
                                if (appInfo != null) {
                                    appInfo.apppackagename?.let { appInfoHashMap[it] = appInfo }
                                }

                                Mod64Utils.getInstance().addApp(appInfoLight.packageName, appInfoLight.path, appInfoLight.appName)

                            }

                        } else {
                            homePresenter?.addApp(appInfo, appInfoLight, -1)
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }

        /**
         * Does nothing unless delete mode is on. The flag on the fragment and the flag on the
         * adapter are cleared together.
         */
        internal fun hideDelete() {
            if (isDel) {
                isDel = false
                mModAdapter?.isDel = false
                mModAdapter?.notifyDataSetChanged()
            }
        }

        private fun initBanner() {

            // Banner content arrives through mBanner and is applied by BannerObserver.
            baseBinding?.homemainBanner?.setIndicator(CircleIndicator(context))
            mSandboxHomeVM?.mBanner?.observe(this, BannerObserver<Any>(this))

        }

        /**
         * Sets up the horizontal recommendation list. Its items arrive through mHotData and its
         * title through mTitleData.
         */
        private fun initModGms() {
            if (activity == null) {
                return
            }
            //默认推荐列表初始化
            baseBinding?.modRecyclerView?.apply {
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(activity).apply {
                    this.orientation = LinearLayoutManager.HORIZONTAL
                }
            }

            mSandboxHomeVM?.mHotData?.observe(this, ModGmsObserver<Any>(this))

            //MOD推荐标题
            mSandboxHomeVM?.mTitleData?.observe(this){
                // A null or empty title clears the text view.
                if (it.isNullOrEmpty()) {
                    baseBinding?.tvModDataTitle?.text = ""
                } else {
                    baseBinding?.tvModDataTitle?.text = it
                }
            }
        }

        /**
         * The order matters. initData loads the persisted 64-bit data and registers observers, and
         * initLaunchpad creates the adapter. The presenter is created and started last, so its
         * callbacks find mModAdapter already set.
         */
        private fun initView() {
            initData()
            initHeaderView()
            initBanner()
            initModGms()
            initRefreshLayout()
            initLaunchpad()
            homePresenter =
                    HomePresenterImpl(
                            this
                    )
            homePresenter?.onStart()
        }

        /**
         * Bubble sort, newest install first, with times read from the JSON map under
         * "flag_sp_mod_app_install_time". Only adjacent pairs of PackageAppData are compared, so a
         * button between them keeps its place. A missing time counts as 0 and equal times are not
         * swapped. For example, times a=100, b=300, c=200: the first pass swaps a with b and then
         * a with c, giving [b, c, a], and the second pass leaves it unchanged.
         */
        private fun installTimeSort(appModels: MutableList<AppData>?) {
            if (appModels != null && appModels.size > 0 && context != null) {
                val timeSp = PrefsCache.getString("flag_sp_mod_app_install_time")
                // An empty preference leaves the order unchanged.
                if (!TextUtils.isEmpty(timeSp)) {
                    val type = object : TypeToken<MutableMap<String, Long>>() {}.type
                    val timeMap: MutableMap<String, Long> = Gson().fromJson(timeSp, type)
                    var i = 0
                    val imax = appModels.size - 1
                    while (i < imax) {    //i代表整个切割的轮数
                        var j = 0
                        while (j < appModels.size - 1 - i) {
                            if (appModels[j] is PackageAppData && appModels[j + 1] is PackageAppData) {
                                val former = timeMap[(appModels[j] as PackageAppData).packageName] ?: 0L
                                val latter = timeMap[(appModels[j + 1] as PackageAppData).packageName]
                                        ?: 0L
                                if (former < latter) {
                                    val temp: AppData? = appModels[j]
                                    appModels[j] = appModels[j + 1]!!
                                    appModels[j + 1] = temp!!
                                }
                            }
                            j++
                        }//end of for j
                        i++
                    }//end of for i
                }
            }
        }

        /**
         * Reinstalls an update. The record becomes pending if it is not already, the old
         * PackageAppData tile is removed (buttons stay), a one-item addAppList is opened for
         * refreshLauncherItem to close, and homePresenter.addInstallUpdate is called with position
         * -1.
         */
        private fun installUpdateApp(info: AppInfo, data: AppData?) {
            if (!mModListInfo.containsKey(info.apppackagename)) {
                info.apppackagename?.let { mModListInfo[it] = info }
            }

            if (data is PackageAppData && mModDatas.contains(data)) {
                mModDatas.remove(data.let { data })
            }

            mModAdapter?.notifyDataSetChanged()
            val appInfoLight = AppInfoLite(info.apppackagename, info.apksavedpath, info.appname, false)
            addAppList = ArrayList()
            addAppList?.add(appInfoLight)

            hasItem[appInfoLight.packageName] = appInfoLight.packageName
            homePresenter?.addInstallUpdate(info, appInfoLight, -1)
        }

        /**
         * 是否为云手机列表中的应用
         *
         * @param pkg
         */
        private fun isCloudPhone(pkg: String): Boolean {
            // True when any cloud-phone entry has this package name. It always returns false while
            // mModDatas is empty.
            var mark = false
            if (mModDatas.size > 0 && cloudPhoneAppInfos.size > 0) {
                for (cloudPhone in cloudPhoneAppInfos) {
                    if (cloudPhone?.androidPackage != null) {
                        if (!TextUtils.isEmpty(cloudPhone?.androidPackage?.packageName)) {
                            if (cloudPhone?.androidPackage?.packageName == pkg) {
                                mark = true
                            }
                        }
                    }
                }
            }

            return mark
        }

        /**
         * 是否为谷歌模块中的数据
         *
         * @param pkg
         */
        private fun isGoogleModel(pkg: String): Boolean {
            // Compares only with googleAppInfo, the "com.google.android.gms" entry, and returns
            // false while mModDatas is empty.
            var mark = false
            if (mModDatas.size > 0 && googleAppInfos != null) {
                if (googleAppInfo?.androidPackage != null) {
                    if (!TextUtils.isEmpty(googleAppInfo?.androidPackage?.packageName)) {
                        if (googleAppInfo?.androidPackage?.packageName == pkg) {
                            mark = true
                        }
                    }
                }
            }
            return mark
        }

        //跳转到添加的界面
        private fun onAddAppButtonClickMod() {
            // Opens the classification screen in MOD mode, passing the title, the jump_ismode_page
            // flag and the tab code through RouteNavigator.
            context?.let { EventReporter.tracker.onEvent(it, "${getClassName()} 跳转", "MOD列表页") }
            val bundle = Bundle()
            bundle.putString("title", getString(R.string.Select_MOD))
            bundle.putBoolean("jump_ismode_page", true)
            bundle.putString("code", "multi-tab-mod")
            RouteNavigator.navigate(bundle, "/appCenter/ThreeLevelClassificationActivity")
        }

        /**
         * Tap handler for a grid position. The checks run in order: loading or delete mode,
         * cloud-phone button, install button, add button, then app tiles.
         */
        private fun onItemClick(position: Int) {
            val appData = mModDatas[position]
            // The DeleteModeEvent reaches onDeleteStateChangeEvent in this class, which calls
            // hideDelete, so a tap here leaves delete mode instead of opening anything.
            if (appData.isLoading || isDel) {
                EventBus.getDefault().post(DeleteModeEvent())
                return
            }
            if (appData is CloudPhoneButton) {//跳转到详情页
                val bundle = Bundle()
                bundle.putString("appId", appData.appId.toString())
                bundle.putBoolean("modInto", true)
                RouteNavigator.navigate(bundle, "/appCenter/BmAppDetailActivity")
                return
            }

            if (appData is GoogleInstallButton) {
                // Taps are ignored while GoogleAppsUtils reports a download in progress.
                if (GoogleAppsUtils.isIsGoogleDown()) {
                    return
                }
                // Install states 1 and 3 call the button's own installListener. Any other state
                // shows the information dialog with the version and size of googleAppInfo.
                if (appData.installState != 1 && appData.installState != 3) {
                    val dialog: BmUpdateGoogleDialog = BmUpdateGoogleDialog.createNewDialog(context, false)
                    dialog.setConfirm("我知道了").setCancel("").setTitleText("谷歌服务框架")
                            .setContent("您已安装谷歌服务框架。\n部分谷歌游戏需谷歌服务框架才可正常运营。\n\n（如不需，可长按卸载）")

                    val versionName = googleAppInfo?.androidPackage?.version
                    val size = "${googleAppInfo?.androidPackage?.sizeStr}${""}"
                    dialog.setVersionText("V${versionName} ${size}${""}")

                    dialog.setConfireListener(GoogleDialogDismissListener(dialog))
                    dialog.show()
                } else {
                    appData.installListener.onClick(null)
                }

            } else {
                // Refreshes the tapped item first. Every remaining item that is not an
                // AddAppButton is cast to PackageAppData.
                mModAdapter?.notifyItemChanged(position)
                if (appData is AddAppButton) {
                    onAddAppButtonClickMod()
                } else {
                    val appData = mModDatas[position] as PackageAppData
                    val is64apk = appData!!.is64apk
                    // A 32-bit tile opens the detail page directly. A 64-bit tile first needs the
                    // manager installed, and then the app installed inside the manager.
                    if (!is64apk) {
                        gotoModDetailPage(is64apk, appData.packageName, appData.getName(activity), appData.icon)
                    } else {
                        if (Mod64Utils.getInstance().checkAppInstalled(context)) {
                            //检测64位应用是否安装
                            val app64Installed = Mod64Utils.getInstance().checkApp64Installed(appData.packageName)
                            if (app64Installed) {
                                gotoModDetailPage(appData.is64apk, appData.packageName, appData.getName(activity), appData.icon)
                            } else {
                                // The manager has lost the app. It is downloaded again from the
                                // kept record, or, with no record, a tip is shown and the tile is
                                // removed.
                                val info: AppInfo? = appInfoHashMap[appData.packageName]
                                if (info != null) {
                                    gameClickDownApp(info)
                                } else {
                                    context?.let { DialogFactory.createTipsDialog(it, "温馨提示", "抱歉，未能找到此游戏下载地址，请手动下载安装游戏或从本地添加游戏！", null).show() }
                                    removeItem(appData)
                                }

                            }
                        } else {
                            context?.let {
                                DialogFactory.createChoiceDialog(it, getString(R.string.warm_prompt), getString(R.string.mod64_redown_content),
                                        getString(R.string.cancel), "重新安装",
                                        object : CommonDialog.DialogClickListener {
                                            override fun onViewClick(dialog: CommonDialog?, type: Int) {
                                                // Only the dialog's type 3 click acts. The 64-bit
                                                // data is cleared, then the record, if any, is
                                                // downloaded again and the manager download starts.
                                                if (type == 3) {
                                                    Mod64Utils.getInstance().removeMod64Data()
                                                    val info: AppInfo? = appInfoHashMap[appData.packageName]
                                                    // A record in state 5 is downloaded only when
                                                    // appstatus is also 2. A record in any other state
                                                    // is always downloaded.
                                                    if (info != null && info.appstatus == 2 && info.state == 5) {
                                                        gameClickDownApp(info)

                                                    } else if (info != null && info.state != 5) {
                                                        gameClickDownApp(info)

                                                    }

                                                    // The last flag of downloadMod64 is true only when
                                                    // no record exists for this package.
                                                    if (info == null) {
                                                        Mod64Utils.getInstance().downloadMod64(context, true, true)

                                                    } else {
                                                        Mod64Utils.getInstance().downloadMod64(context, true, false)
                                                    }

                                                }

                                            }
                                        }).show()
                            }

                        }

                    }


                }

            }


        }

        /** 删除包名对应的mod
         * @param pkg
         */
        private fun pkgDelModApp(pkg: String) {
            // Deletes every tile with this package through the presenter, removes it from hasItem,
            // and clears the stored app id together with its download record.
            val dataCount = mModDatas.size

            for (i in 0 until dataCount) {
                val appData = mModDatas[i]
                // Items that are not a PackageAppData (the buttons) are skipped.
                val data = appData as? PackageAppData ?: continue
                if (data.packageName == pkg) {
                    homePresenter?.deleteApp(appData)
                    hasItem.remove(data.packageName)

                    val appId = MODInstalledAppUtils.getAppId(data.packageName)
                    if (!TextUtils.isEmpty(appId)) {
                        MODInstalledAppUtils.deleAppId(data.packageName)
                        // An id that cannot be parsed becomes -10 before the lookup.
                        val info = AppIdUtils.getAppInfo(NumberUtils.parseLong(appId, -10L))
                        // A missing record returns from the whole method, so later tiles are not
                        // checked.
                        if (info == null) {
                            return
                        }
                        AppIdUtils.delete(info)
                        info.state = -1
                        EventBus.getDefault().postSticky(ObjectWrapper(info))
                    }
                }
            }
        }

        /**
         * 删除应用在外部缓存、文件、obb与媒体目录中的数据
         *
         * @param packageName
         */
        private fun remove32Android11File(packageName: String) {
            // Deletes <dir>/<packageName> under every external cache, files, obb and media
            // directory of the host activity. removeAppToLauncher calls it only on Android 11 and
            // later. Nothing happens without an activity.
            if (activity == null) {
                return
            }
            Log.w("lxy", "remove32Android11File->$packageName")
            var filePath: String? = activity?.externalCacheDir.toString() + File.separator + packageName
            Utils.delete(filePath)
            var dirs = activity?.externalCacheDirs
            if (dirs != null) {
                for (d in dirs) {
                    filePath = d.toString() + File.separator + packageName
                    Utils.delete(filePath)
                }
            }
            filePath = activity?.getExternalFilesDir(null).toString() + File.separator + packageName
            Utils.delete(filePath)
            dirs = activity?.getExternalFilesDirs(null)
            if (dirs != null) {
                for (d in dirs) {
                    filePath = d.toString() + File.separator + packageName
                    Utils.delete(filePath)
                }
            }
            filePath = activity?.obbDir.toString() + File.separator + packageName
            Utils.delete(filePath)
            dirs = activity?.obbDirs
            if (dirs != null) {
                for (d in dirs) {
                    filePath = d.toString() + File.separator + packageName
                    Utils.delete(filePath)
                }
            }
            dirs = activity?.externalMediaDirs
            if (dirs != null) {
                for (d in dirs) {
                    filePath = d.toString() + File.separator + packageName
                    Utils.delete(filePath)
                }
            }
        }

        /**
         * 删除文件中64数据
         */
        private fun remove64LocalData(packageName: String) {
            // The order matters. The maps are trimmed, saveBase64ToLocal rebuilds base64Entity
            // from them, and addMod64App then redraws from the rebuilt list.
            base64HashMap?.remove(packageName)
            appInfoHashMap.remove(packageName)
            saveBase64ToLocal()
            addMod64App(base64Entity?.base64InstallApp)
        }

        /**
         * Removes any kind of tile. A 64-bit app is dropped from local data and, when the service
         * is connected, from the manager as well. Anything else goes to homePresenter.deleteApp.
         * After that the app id and download records of the package are cleared.
         */
        internal fun removeItem(data: AppData?) {
            if (data is PackageAppData && data.is64apk) {
                val packageName = data.packageName
                // With the service disconnected the one-pixel activity is started and the cleanup
                // that mod64DelSuccess would otherwise do runs here.
                if (Mod64Utils.getInstance().remoteService == null) {
                    Mod64Utils.getInstance().start64OnePixelActivity(activity)
                    remove64LocalData(packageName)
                    MODInstalledAppUtils.deleAppId(packageName)
                    MODInstalledAppUtils.getModApps(activity)
                    delAppCachedata(packageName)
                    remove64LocalData(packageName)
                } else {
                    remove64LocalData(packageName)
                    Mod64Utils.getInstance().delApp(packageName)
                }

            } else {
                homePresenter?.deleteApp(data)
            }

            var packageName: String? = ""
            when (data) {
                is CloudPhoneButton -> {
                    val googleData = data as CloudPhoneButton
                    packageName = googleData.packageName
                }
                is GoogleInstallButton -> {
                    val googleData = data as GoogleInstallButton
                    packageName = googleData.packageName
                    // The install button also clears "com.android.vending" and resets
                    // "google_ignore_version" to 0.
                    hasItem.remove("com.android.vending")

                    MODInstalledAppUtils.deleAppId("com.android.vending")
                    delAppCachedata("com.android.vending")
                    PrefsCache.putInt("google_ignore_version", 0)
                }
                is PackageAppData -> {
                    packageName = (data as PackageAppData).packageName
                }
            }

            // A null or empty package skips the cleanup.
            if (!TextUtils.isEmpty(packageName)) {
                hasItem.remove(packageName)

                MODInstalledAppUtils.deleAppId(packageName!!)
                delAppCachedata(packageName)
            }

        }

        /**
         * 获取谷歌服务框架与云手机数据
         */
        internal fun requestGoogleAndCloudData() {
            // loadFinish resets returnCount and addDatas before calling this. The observers in
            // initData count the answers that follow.
            mSandboxHomeVM?.googleFrameworkUrl(MODInstalledAppUtils.TYPE_GOOGLE_FRAMEWORK)
            mSandboxHomeVM?.googleFrameworkUrl(MODInstalledAppUtils.TYPE_CLOUD_PHONE)
        }

        /**
         * Rebuilds base64Entity from both maps and writes it as JSON through DownloadFileUtils. A
         * failure is only printed, and base64Entity may already hold the new snapshot by then.
         */
        private fun saveBase64ToLocal() {
            try {
                base64Entity = getBase64List(base64HashMap, appInfoHashMap)
                val base64 = JsonUtils.toJson(base64Entity)
                DownloadFileUtils.writeAppInfoFile(base64)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads, changes and writes back the JSON map of install times. For example, {"a":100}
         * with b installed at 250 becomes {"a":100,"b":250}. A reinstall overwrites the older
         * time.
         */
        private fun saveInstallTime(packageName: String) {
            val timeSp = PrefsCache.getString("flag_sp_mod_app_install_time")
            val type = object : TypeToken<MutableMap<String, Long>>() {}.type
            // An empty preference starts a new map instead of parsing.
            val timeMap: MutableMap<String, Long> = if (TextUtils.isEmpty(timeSp)) HashMap() else Gson().fromJson(timeSp, type)

            timeMap[packageName] = System.currentTimeMillis()
            PrefsCache.putString("flag_sp_mod_app_install_time", Gson().toJson(timeMap, type))
        }

        /**
         * Presenter callback for a newly installed app. The first EmptyAppData slot is replaced in
         * place. Otherwise an ordinary app is inserted right after the front buttons, and the
         * button that matches the package is marked installed.
         */
        override fun addAppToLauncher(model: AppData) {
            var flag = false
            var i = 0
            val mModDatasSize = mModDatas.size
            while (i < mModDatasSize) {
                val item = mModDatas[i]
                // A slot filled in place skips the whole block below, including install-record
                // handling.
                if (item is EmptyAppData) {
                    mModDatas[i] = model
                    mModAdapter?.notifyItemChanged(i)
                    flag = true
                    break
                }
                i++
            }
            var isGoogleModel = false
            var isCloudPhone = false
            var isGms = false
            if (model is PackageAppData) {
                val data = model as PackageAppData
                isGoogleModel = isGoogleModel(data.packageName)
                isCloudPhone = isCloudPhone(data.packageName)
                isGms = "com.android.vending" == data.packageName
                // Records the install time so installTimeSort puts this app first next time.
                saveInstallTime(data.packageName) //launcher中，有安装的话 对应保存安装时间
            }

            if (!flag) {
                val addDatasSize = addDatas.size
                // Packages that belong to a front button or equal "com.android.vending" get no
                // tile of their own. Their button is updated instead.
                if (!isGoogleModel && !isCloudPhone && !isGms) {
                    // Keeps the insert index valid. For example, with 2 front buttons and 5 items
                    // the app goes to index 2 and the grid scrolls to position 2.
                    if (mModDatas.size >= addDatas.size) {
                        mModDatas.add(addDatasSize, model)
                    }

                    mModAdapter?.notifyDataSetChanged()
                    mModAdapter?.run {
                        val position = addDatasSize
                        baseBinding?.virtualRecyclerView?.smoothScrollToPosition(position)
                    }

                }
                // A pending download record finishes through appStateNotify. Otherwise matching
                // finished records are tagged through addpkgAppId.
                if (mModListInfo.containsKey((model as PackageAppData).packageName)) {
                    appStateNotify(model, (model as PackageAppData).packageName)

                } else {
                    addpkgAppId((model as PackageAppData).packageName)
                }
                // Only the first GoogleInstallButton is marked installed.
                if (isGoogleModel) {
                    for (data in mModDatas) {
                        if (data is GoogleInstallButton) {
                            (data as GoogleInstallButton).installed()
                            mModAdapter?.notifyDataSetChanged()
                            break
                        }
                    }
                }
                if (isCloudPhone) {
                    for (data in mModDatas) {
                        if (data is CloudPhoneButton && (model as PackageAppData).packageName == data.packageName) {
                            (data as CloudPhoneButton).installed()
                            mModAdapter?.notifyDataSetChanged()
                            break
                        }
                    }
                }

            }
        }

        /**
         * Delivered on the main thread. The package name is resolved for the 32-bit or 64-bit case
         * and passed to checkGameStyle.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun checkGameStyleEvent(checkGameStyleEvent: CheckGameStyleEvent) {
            val packageName = AcceleratorUtils.getInstance().getPackageName(activity, checkGameStyleEvent.isIs64Apk)
            AcceleratorUtils.getInstance().checkGameStyle(checkGameStyleEvent.isAccelerator, packageName, checkGameStyleEvent.isIs64Apk)
        }

        /**
         * Uses the default posting thread, so the button is refreshed on whatever thread posted
         * the event.
         */
        @Subscribe
        fun completeEvent(googleCompleteEvent: GoogleCompleteEvent) {
            googleInstallButton?.freshComplete(googleCompleteEvent.downFile)
        }

        /**
         * Install failure for a pending record. The app id is stored again, appstatus 1 goes back
         * to 0, state is set to 5, and the record is saved, broadcast and dropped. hasItem loses
         * the package in every case.
         */
        override fun errorInstallApp(packageName: String?) {
            if (mModListInfo.containsKey(packageName)) {
                val appInfo = mModListInfo[packageName]
                MODInstalledAppUtils.putAppId(activity, packageName, appInfo?.appid.toString())
                if (appInfo != null) {
                    if (appInfo.appstatus == 1) {
                        appInfo.appstatus = 0
                    }
                }

                appInfo?.state = 5
                AppIdUtils.update(appInfo)
                EventBus.getDefault().postSticky(ObjectWrapper(appInfo))
                mModListInfo.remove(packageName)
            }
            hasItem.remove(packageName)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun eventAddApplist(applist: ArrayList<AppInfoLite>?) {
            // EventBus matches on the raw ArrayList class, so any ArrayList posted arrives here. A
            // single element that is not an AppInfoLite makes the method ignore the whole list.
            if (applist == null || applist.size <= 0) return
            for (item in applist) {
                if (item !is AppInfoLite) {
                    return
                }
            }
            // Starts a new batch. refreshLauncherItem closes it once appSize reaches the list
            // size.
            appSize = 0
            addAppList = applist
            // The loading dialog appears 200 ms later and cannot be cancelled. It is closed by
            // refreshLauncherItem, loadMod64Finish, mod64AddFail or a found install.
            Handler().postDelayed({
                // Not once the whole batch has been answered (refreshLauncherItem clears the list).
                if (addAppList == null) return@postDelayed
                activity?.let {
                    LoadingDialogHelper.show(it, getString(R.string.addapploading))
                }

                LoadingDialogHelper.disableCancelable()
            }, 200)
            var i = 0
            val addAppListSize = addAppList!!.size
            while (i < addAppListSize) {
                val appInfoLite = addAppList!![i]
                // A 64-bit APK on a 64-bit phone goes to the manager, and its hasItem entry is
                // added later by mod64AddSuccess. Every other item is recorded now and goes to
                // homePresenter.addApp with its index.
                if (Mod64Utils.getInstance().is64PhoneAbi(activity) && Mod64Utils.getInstance().is64ApkAbi(appInfoLite.path)) {
                    val checkAppInstall = Mod64Utils.getInstance().checkAppInstalled(activity)
                    if (!checkAppInstall) {
                        Mod64Utils.getInstance().showDown64Dialog(activity)
                    } else {
                        if (Mod64Utils.getInstance().remoteService == null) {
                            Mod64Utils.getInstance().start64OnePixelActivity(activity)
                            // With the service not connected the one-pixel activity is started and
                            // the remaining items of the batch are not sent.
                            return
                        }
                        Mod64Utils.getInstance().addApp(appInfoLite.packageName, appInfoLite.path, appInfoLite.appName)
                    }
                } else {
                    hasItem[appInfoLite.packageName] = appInfoLite.packageName
                    homePresenter?.addApp(null, appInfoLite, i)
                }
                i++
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun eventAutoAddApp(message: Message) {
            // Dispatches on message.what. Codes without a branch, such as -6000 and -7001 posted
            // by this class, fall into the empty else.
            when (message.what) {
                -1004 -> {
                    val appInfo = message.obj as AppInfo
                    if (activity != null) {
                        // An app with a matching tile is deleted through the presenter. With an
                        // empty grid an AutoAddAppData is built from the record and deleted
                        // instead. A non-empty grid without a match does nothing.
                        if (mModDatas.size != 0) {
                            for (i in mModDatas.indices) {
                                if (mModDatas[i] !is PackageAppData) continue
                                val appData = mModDatas[i] as PackageAppData
                                if (appInfo.apppackagename == appData.packageName) {
                                    homePresenter?.deleteApp(appData)
                                    hasItem.remove(appInfo.apppackagename)
                                    MODInstalledAppUtils.deleAppId(appInfo.apppackagename)
                                    return
                                }
                            }
                        } else {
                            val appData: AppData = AutoAddAppData(appInfo)
                            activity?.let {
                                EventReporter.tracker.onEvent(it, getClassName(), "${appInfo.appname}被删除")
                            }
                            homePresenter?.deleteApp(appData)
                            hasItem.remove(appInfo.apppackagename)
                            MODInstalledAppUtils.deleAppId(appInfo.apppackagename)
                        }
                    }
                }
                -1003 -> {
                    val app = message.obj as AppInfo
                    if (!TextUtils.isEmpty(app.apppackagename)) {
                        // The first tile of any of the three kinds with the same package starts
                        // installUpdateApp, and the loop stops there.
                        for (i in mModDatas.indices) {
                            val appData = mModDatas[i]
                            if (appData is PackageAppData) {
                                if (app.apppackagename == appData.packageName) {
                                    installUpdateApp(app, appData)
                                    return
                                }
                            } else if (appData is GoogleInstallButton) {
                                if (app.apppackagename == appData.packageName) {
                                    installUpdateApp(app, appData)
                                    // The button is marked installed here only when its package is
                                    // not the one in googleAppInfo.
                                    if (!isGoogleModel(app.apppackagename)) {
                                        appData.installed()
                                        mModAdapter?.notifyDataSetChanged()
                                    }
                                    return
                                }
                            } else if (appData is CloudPhoneButton) {
                                if (app.apppackagename == appData.packageName) {
                                    installUpdateApp(app, appData)
                                    return
                                }
                            }
                        }
                    }
                }
                -1002 -> if (message.arg1 == 1) {
                    val pkgName = message.obj as String
                    if (!TextUtils.isEmpty(pkgName)) {
                        pkgDelModApp(pkgName)
                    }
                } else {
                    homePresenter?.dataChanged()

                }
                -1007 -> {
                    if (mModDatas.size > 0) {
                        for (appData in mModDatas) {
                            if (appData is GoogleInstallButton) {
                                // Sets install state 3 on the first GoogleInstallButton.
                                // onItemClick treats that state as "call installListener".
                                appData.installState = 3
                                mModAdapter?.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }
                -1008 -> {
                    // Shows the loading dialog, then registers each record as pending and sends it
                    // to homePresenter.addGMSApp with its index.
                    activity?.let { LoadingDialogHelper.show(it, getString(R.string.addapploading)) }
                    val appInfoList = message.obj as List<AppInfo>
                    for (i in appInfoList.indices) {
                        val appInfo = appInfoList[i]
                        appInfo.apppackagename?.let { mModListInfo[it] = appInfo }

                        val appInfoLite = AppInfoLite(appInfo.apppackagename, appInfo.apksavedpath, appInfo.appname, false)
                        addAppList = ArrayList()
                        addAppList?.add(appInfoLite)
                        hasItem[appInfoLite.packageName] = appInfoLite.packageName
                        homePresenter?.addGMSApp(null, appInfoLite, i)
                    }
                }

                -3000 -> {
                    val apkinfo = message.obj as AppInfo
                    // Unless arg1 equals -3000, the package name is read again from the saved APK
                    // and written to both the passed record and the stored one.
                    if (message.arg1 != -3000) {
                        val appInfo: AppInfo? = AppIdUtils.getAppInfo(apkinfo.appid)
                        if (appInfo != null) {
                            val packageName = AppInstallChecker.getApkPackageName(activity, appInfo.apksavedpath)
                            if (!TextUtils.isEmpty(packageName)) {
                                apkinfo.apppackagename = packageName
                                appInfo.apppackagename = packageName
                            }
                            AppIdUtils.update(appInfo)
                        }
                    }
                    if (!TextUtils.isEmpty(apkinfo.apppackagename)) {
                        // A known package that is not already pending is registered and checked
                        // through hasPackage. A package that is already pending is left alone.
                        if (!mModListInfo.containsKey(apkinfo.apppackagename)) {
                            mModListInfo[apkinfo.apppackagename ?: ""] = apkinfo
                            val appInfoLite = AppInfoLite(apkinfo.apppackagename, apkinfo.apksavedpath, apkinfo.appname, false)
                            addAppList = ArrayList()
                            addAppList?.add(appInfoLite)
                            hasItem[appInfoLite.packageName] = appInfoLite.packageName
                            hasPackage(apkinfo, appInfoLite)
                            return
                        }
                    }

                    // An APK without a package name cannot be added. The dialog is closed and a
                    // toast is shown.
                    if (TextUtils.isEmpty(apkinfo.apppackagename)) {
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShortCompat(context, "该游戏不支持添加到MOD,建议添加到手机本地")
                    }
                }

                -7000 -> {
                    // Leaves delete mode. Unlike hideDelete it always notifies the adapter.
                    isDel = false
                    mModAdapter?.isDel = false
                    mModAdapter?.notifyDataSetChanged()
                }
                else -> {

                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.sandbox_home_fragment
        }

        /**
         * 跳转至mod 详情页面
         */
        fun gotoModDetailPage(is64apk: Boolean, packageName: String, appName: String, icon: Drawable?) {
            // The icon goes into the static SANDBOXAPPICON map, which mod64AddSuccess later writes
            // to disk for this package.
            if (icon != null) {
                MODInstalledAppUtils.SANDBOXAPPICON[packageName] = icon
            }
            val intent = Intent(activity, SandboxAppStartActivity::class.java)
            activity?.let { EventReporter.tracker.onEvent(it, "${getClassName()} 跳转MOD启动页", appName) }

            // A 64-bit app with a kept record passes the whole record as "apk_info". Otherwise
            // package, name and the 64-bit flag go as separate extras.
            if (is64apk && appInfoHashMap.containsKey(packageName)) {
                val info: AppInfo? = appInfoHashMap[packageName]
                if (info != null) {
                    intent.putExtra("apk_info", info)
                } else {
                    intent.putExtra("apk_packageName", packageName)
                    intent.putExtra("apk_name", appName)
                    intent.putExtra("is64apk", is64apk)
                }
            } else {
                intent.putExtra("apk_packageName", packageName)
                intent.putExtra("apk_name", appName)
                intent.putExtra("is64apk", is64apk)
            }

            val bundle = Bundle()
            // The list of started apps collected by sandboxStartedEvent goes along as a
            // Serializable extra.
            bundle.putSerializable("startedApps", startedApps)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        /**
         * Loads the persisted 64-bit data into the two maps, ensures the plugin APK copy,
         * registers the start-status receiver, and attaches the observers for the unread badge and
         * the two front-button requests. The "go to local apps" click handler is set here too.
         */
        fun initData() {
            SandboxFileUtils.shahePhoneType()
            val apkModData = DownloadFileUtils.readAppInfoFile()
            // With no saved data both maps start empty rather than null, so later inserts in
            // addMod64App and loadMod64Finish take effect.
            if (!TextUtils.isEmpty(apkModData)) {
                base64Entity = JsonUtils.fromJson(apkModData, Base64Entity::class.java)
                base64HashMap = getBase64Map(base64Entity)
                appInfoHashMap = getBase64AppInfoMap(base64Entity)
            } else {
                base64HashMap = HashMap()
                appInfoHashMap = HashMap()
            }
            copyPluginManager()

            //游戏启动状态广播注册
            ModTimerTask.StatusMap.clear()
            val filter = IntentFilter("mod.game.start.status")
            // Unregisters an earlier receiver first, so running initData again does not leave two
            // registered.
            startBroadCast?.let { activity?.unregisterReceiver(it) }
            startBroadCast = StartStatusBroadCast()
            // From Android 13 a receiver of other apps' broadcasts (the games in the sandbox) says so.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity?.registerReceiver(startBroadCast, filter, android.content.Context.RECEIVER_EXPORTED)
            } else {
                activity?.registerReceiver(startBroadCast, filter)
            }

            //未读消息 角标监听
            mSandboxHomeVM?.mAuditArchive?.observe(this) {
                // 审核
                baseBinding?.mbActionbar?.setUnreadCount(it)
            }

            // 谷歌推荐相关数据 云手机数据
            mSandboxHomeVM?.mGoogleCloud?.observe(this) {
                // Each of the two observers adds one to returnCount, whether or not its result is
                // empty. addGoogleApp merges addDatas only once returnCount reaches 2, so the
                // buttons appear only after both requests have answered.
                returnCount++
                if (this.mModDatas.size > 0) {
                    // Old CloudPhoneButton tiles are taken out of mModDatas before new ones are
                    // built. The walk goes backwards so removeAt does not skip items.
                    var i: Int = mModDatas.size
                    while (--i >= 0) {
                        val any: AppData = mModDatas[i]
                        if (any is CloudPhoneButton) {
                            this.mModDatas.removeAt(i)
                        }
                    }
                }

                // A null answer keeps the previous cloud-phone list.
                if (it != null) {
                    cloudPhoneAppInfos.clear()
                    cloudPhoneAppInfos.addAll(it)
                }

                if (!it.isNullOrEmpty() && !ActivityUtils.isDestroyed(activity)) {
                    for (cloudPhoneData in it) {
                        val icon = cloudPhoneData?.app?.icon
                        val name = if (cloudPhoneData != null) cloudPhoneData.app?.name else null

                        // Entries without both an icon and a name get no button. Each button is
                        // appended, so cloud buttons follow the GoogleInstallButton that goes in
                        // at index 0.
                        if (icon != null && name != null) {
                            addDatas.add(addDatas.size, CloudPhoneButton(cloudPhoneData, context, mModAdapter))
                        }
                    }

                    // Removes installed tiles that duplicate the new cloud buttons.
                    deleteCloudPhoneListData()
                }
                addGoogleApp()

            }

            // 谷歌推荐相关数据 google数据
            mSandboxHomeVM?.mGoogleUrlDatas?.observe(this) {
                // Counted before the empty check, so an empty answer still lets addGoogleApp reach
                // 2.
                returnCount++
                if (!it.isNullOrEmpty() && !ActivityUtils.isDestroyed(activity)) {
                    if (mModDatas.size > 0) {
                        var i: Int = mModDatas.size
                        while (--i >= 0) {
                            val data: AppData = mModDatas[i]
                            if (data is GoogleInstallButton) {
                                mModDatas.remove(data)
                            }
                        }
                    }

                    googleAppInfos.clear()
                    googleAppInfos.addAll(it)
                    for (cloudGoogleData in it) {
                        // Only the first entry whose package is "com.google.android.gms" builds
                        // the button, because of the break below.
                        if (cloudGoogleData != null && cloudGoogleData.androidPackage != null && "com.google.android.gms" == cloudGoogleData.androidPackage?.packageName) {
                            googleAppInfo = cloudGoogleData
                            //创建谷歌服务框架按钮数据
                            googleInstallButton = GoogleInstallButton(googleAppInfos, cloudGoogleData, context, mModAdapter)

                            // The button goes to the front of addDatas only when AppPackageChecker
                            // reports it non-empty.
                            val isGms: Boolean = AppCheckHelpers.AppPackageChecker.isNotEmpty(googleInstallButton)

                            if (isGms) {
                                addDatas.add(0, googleInstallButton!!)
                            }

                            // Clears the download flag that onItemClick checks before acting on
                            // the button.
                            GoogleAppsUtils.setIsGoogleDown(false)
                            //  如果列表中有云服务对应的数据，删除
                            deleteGoogleListData()
                            break
                        }
                    }
                }
                addGoogleApp()
            }

            //跳转本地应用列表
            baseBinding?.gotoPhoneapp?.setOnClickListener {
                context?.let {
                    EventReporter.tracker.onEvent(it, "${getClassName()} 跳转", "本地列表页")
                }

                val intent = Intent(activity, SandboxListAppsActivity::class.java)
                val extras = Bundle()
                // Lets the local app list know which packages are already in the grid. Request
                // code 5 identifies the result.
                extras.putSerializable("hasItem", hasItem)
                intent.putExtras(extras)
                startActivityForResult(intent, 5)
            }

        }

        @SuppressLint("ResourceAsColor")
        fun initHeaderView() {
            // EventBus throws on a second register of the same subscriber, so registration is
            // guarded.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            // Wires the action bar: audit and "more" clicks, the user avatar with its menu
            // listener, and a touch listener.
            baseBinding?.mbActionbar?.apply {

                // 跳转到审核页面
                setExamineListener(ArchiveAuditClickListener(this,this@SandboxHomeFragment))

                val user = UserManager.current()
                setHead(user?.getAvatar())
                setHeadListener(HeaderMenuClickListener)

                // modMore
                setModMoreListener(ModMoreClickListener(this,this@SandboxHomeFragment))

                setOnTouchListener(HeaderTouchListener)

            }

        }

        fun initLaunchpad() {
            // Added before the adapter exists, so the grid always starts with the add button.
            mModDatas.add(AddAppButton(activity))
            baseBinding?.virtualRecyclerView?.apply {
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                // Four columns. Tap, delete-child and long-press listeners are attached to the
                // adapter.
                layoutManager = GridLayoutManager(activity, 4)
                setOnTouchListener(LaunchpadTouchListener)

                mModAdapter = MODAppAdapter(mModDatas).apply {
                    setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            this@SandboxHomeFragment.onItemClick(position)
                        }
                    })
                    addChildClickViewIds(R.id.item_app_del)
                    setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            if (view.id == R.id.item_app_del) {
                                this@SandboxHomeFragment.deleteApp(position)
                            }
                        }
                    })
                    setOnItemLongClickListener(object : OnItemLongClickListener {
                        override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                            // A long press enters delete mode only on a deletable tile. It posts
                            // code -7001 and always returns true, which consumes the press.
                            if (!this@SandboxHomeFragment.isDel && mModDatas[position].canDelete()) {
                                this@SandboxHomeFragment.isDel = true
                                this@SandboxHomeFragment.mModAdapter?.isDel = true

                                val message = Message()
                                message.what = -7001
                                EventBus.getDefault().post(message)
                                this@SandboxHomeFragment.mModAdapter?.notifyDataSetChanged()
                            }
                            return true
                        }
                    })
                }
                adapter = mModAdapter
            }
        }

        fun initRefreshLayout() {
            baseBinding?.modRefreshLayout?.apply {
                // Pull-to-refresh is handled by HomeRefreshListener, which receives the layout and
                // this fragment.
                setOnRefreshListener(HomeRefreshListener(this, this@SandboxHomeFragment))
            }
        }

        override fun initViewModel() {
            // Creates the view model that every observer and request in this class uses.
            mSandboxHomeVM = getFragmentViewModel(SandboxHomeVM::class.java)
        }

        /**
         * Presenter result for the installed apps. It replaces the grid contents, appends the add
         * button, resets the front-button bookkeeping, requests that data again, and shows the
         * persisted 64-bit apps when the manager is absent.
         */
        override fun loadFinish(appModels: MutableList<AppData>?) {
            // When the manager is installed, the one-pixel activity is started.
            if (Mod64Utils.getInstance().checkAppInstalled(activity)) {
                Mod64Utils.getInstance().start64OnePixelActivity(activity)
            }

            if (appModels != null && appModels.size > 0) {
                val size = appModels.size
                for (i in 0 until size) {
                    if (appModels[i] is PackageAppData) {
                        val appData: PackageAppData = appModels[i] as PackageAppData
                        hasItem[appData.packageName] = appData.packageName
                    }
                }
            }
            // A null result only updates nothing further. An empty list still gets the add button
            // and clears the grid.
            if (appModels == null) {
                return
            }
            installTimeSort(appModels)
            // The list is fresh, so the flag is reset before the button is appended.
            addAppBtn = false
            if (activity != null && !addAppBtn) {
                appModels.add(AddAppButton(activity))
                addAppBtn = true
            }
            // Refills the same instance so the adapter and Mod64Utils keep their reference.
            mModDatas.clear()
            mModDatas.addAll(appModels)
            Mod64Utils.getInstance().modDatas = mModDatas

            // Both resets come before the requests, so addGoogleApp counts only the answers to
            // this round.
            returnCount = 0

            addDatas.clear()

            mModAdapter?.notifyDataSetChanged()
            FileLogger.helper.e("lxy", "mModDatas:${mModDatas.size}")

            // 获取谷歌服务框架、云手机的数据
            requestGoogleAndCloudData()

            mSandboxHomeVM?.getCountUnAuditArchive()

            GoogleAppsUtils.resetDownState()

            // Without the manager, the 64-bit tiles come from the saved file.
            if (context != null && !Mod64Utils.getInstance().checkAppInstalled(context)) {
                if (base64Entity != null) {
                    addMod64App(base64Entity?.base64InstallApp)
                }
            }


        }

        /**
         * 64-bit app list from the manager. Each PackageAppData is marked, recorded and given an
         * icon from disk or from the service, and added to base64HashMap if new. Then the snapshot
         * is saved and the grid merged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun loadMod64Finish(mod64AppDatasEventBus: Mod64AppDatasEventBus?) {
            // Also closes the dialog that eventAddApplist shows for a batch.
            LoadingDialogHelper.dismiss()

            if (mod64AppDatasEventBus != null && mod64AppDatasEventBus.appDatas != null) {
                if (mod64AppDatasEventBus.appDatas.size > 0) {
                    val size = mod64AppDatasEventBus.appDatas.size
                    for (i in 0 until size) {
                        if (mod64AppDatasEventBus.appDatas[i] is PackageAppData) {
                            val appData = mod64AppDatasEventBus.appDatas[i] as PackageAppData
                            appData.is64apk = true
                            hasItem[appData.packageName] = appData.packageName
                            // Icons are resolved only while the service is connected. Otherwise
                            // the one-pixel activity is started and the icon stays unset.
                            if (context != null && Mod64Utils.getInstance().remoteService != null) {
                                //icon处理
                                val iconPath = context?.applicationInfo?.dataDir

                                val iconFilePath = iconPath.toString() + File.separator + "shahe" + File.separator + "icons" + File.separator + appData.packageName + ".png"

                                val icon = BitmapFactory.decodeFile(iconFilePath)

                                if (icon == null) {
                                    val bytes = Mod64Utils.getInstance().getAppIcon(appData.packageName)
                                    val drawable = BitmapUtils.toDrawable(bytes)
                                    val dir = File(context?.applicationInfo?.dataDir)

                                    val iconDirPath = dir.toString() + File.separator + "shahe" + File.separator + "icons"
                                    val file = File(iconDirPath)
                                    if (!file.exists()) {
                                        file.mkdirs()
                                    }
                                    BitmapUtils.saveDrawable(drawable, iconFilePath, Bitmap.CompressFormat.PNG)
                                    appData.icon = drawable
                                } else {
                                    appData.icon = BitmapUtils.bitmapToDrawable(icon, context)
                                }
                            } else {
                                Mod64Utils.getInstance().start64OnePixelActivity(activity)
                            }

                            if (base64HashMap != null && !base64HashMap!!.containsKey(appData.packageName)) {
                                base64HashMap!![appData.packageName] = appData
                            }
                        }
                    }
                }

                // Runs even for an empty list, so the saved snapshot and the grid are rebuilt from
                // the maps.
                saveBase64ToLocal()
                addMod64App(base64Entity?.base64InstallApp)
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun mod64AddFail(app64AddFail: App64AddFail) {
            // Closes the loading dialog, shows the failure toast, resets the pending record
            // through errorInstallApp and reloads the MOD app list.
            LoadingDialogHelper.dismiss()
            ToastUtils.showTextCompat(context, "抱歉，安装失败！请检查下是否授权64位MOD管理器读取手机存储权限！")
            errorInstallApp(app64AddFail.packageName)
            MODInstalledAppUtils.getModApps(activity)
        }

        /**
         * 64位应用添加成功
         *
         * @param app64AddSuccess
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressLint("CheckResult")
        fun mod64AddSuccess(app64AddSuccess: App64AddSuccess) {
            // Records the package and its install time, tags matching download records and reloads
            // the MOD app list.
            hasItem[app64AddSuccess.packageName] = app64AddSuccess.packageName
            saveInstallTime(app64AddSuccess.packageName) //监听历史安装应用时间

            addpkgAppId(app64AddSuccess.packageName)
            MODInstalledAppUtils.getModApps(activity)

            // One second later, on the main thread, a pending record for this package is finished
            // through appStateNotify.
            Flowable.timer(1, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe {
                        if (mModListInfo.containsKey(app64AddSuccess.packageName)) {
                            appStateNotify(null, app64AddSuccess.packageName)

                        }
                    }
            // gotoModDetailPage fills SANDBOXAPPICON. Here the icon is written to the same
            // shahe/icons/<pkg>.png path that addMod64App reads.
            val drawable = MODInstalledAppUtils.SANDBOXAPPICON[app64AddSuccess.packageName]
            // An icon cached by gotoModDetailPage for this package is written as PNG so
            // addMod64App and loadMod64Finish find it on disk.
            if (drawable != null) {
                if (context != null) {
                    val dir = File(context?.applicationInfo?.dataDir)
                    val iconDirPath = dir.toString() + File.separator + "shahe" + File.separator + "icons"
                    val file = File(iconDirPath)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val iconFilePath = file.path + File.separator + app64AddSuccess.packageName + ".png"

                    BitmapUtils.saveDrawable(drawable, iconFilePath, Bitmap.CompressFormat.PNG)
                }
            }

        }

        /**
         * 删除64数据
         *
         * @param app64DelSuccess
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun mod64DelSuccess(app64DelSuccess: Del64AddSuccess) {
            // Clears everything kept for a deleted 64-bit app: hasItem, the app id, the download
            // records and the saved 64-bit entry, then reloads the MOD app list and redraws.
            hasItem.remove(app64DelSuccess.packageName)
            MODInstalledAppUtils.deleAppId(app64DelSuccess.packageName)
            MODInstalledAppUtils.getModApps(activity)
            delAppCachedata(app64DelSuccess.packageName)
            remove64LocalData(app64DelSuccess.packageName)
        }

        @Subscribe
        fun onDeleteStateChangeEvent(event: DeleteModeEvent?) {
            // Delivered on the posting thread and used by onItemClick to leave delete mode.
            hideDelete()
        }

        override fun onDestroy() {
            super.onDestroy()

            // Undoes the registrations made in initData and initHeaderView.
            if (startBroadCast != null) {
                activity?.unregisterReceiver(startBroadCast)
            }
            EventBus.getDefault().unregister(this)
        }

        override fun onDestroyView() {
            // Closes any loading dialog before the view goes away.
            LoadingDialogHelper.dismiss()
            super.onDestroyView()
        }

        @Subscribe
        fun onEvent(event: LoginComplete) {
            // After a completed login the audit count and the avatar are refreshed. The unread dot
            // is refreshed in every case.
            if (event.complete) {
                mSandboxHomeVM?.getCountUnAuditArchive()
                baseBinding?.mbActionbar?.setHead(UserManager.current()?.getAvatar())
            }

            refreshUnreadPoint()
        }

        override fun onPause() {
            super.onPause()
            // Leaving the screen also leaves delete mode.
            hideDelete()
        }

        override fun onResume() {
            super.onResume()
            refreshUnreadPoint()
        }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Banner and MOD data are requested only with a network. initView runs either way.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                //获取首页banner 及mod数据
                mSandboxHomeVM?.getHomeBannerAndModData()
            } else {
                ToastUtils.showCustomView(context, getString(R.string.network_err))
            }
            initView()
        }

        @Subscribe
        fun progressEvent(googleProgressEvent: GoogleProgressEvent) {
            // Uses the posting thread. The event is dropped while googleInstallButton is null.
            googleInstallButton?.freshProgress(googleProgressEvent.type, googleProgressEvent.progress)
        }

        override fun refreshLauncherItem(model: AppData?, packageName: String?, position: Int) {
            activity?.let { EventReporter.tracker.onEvent(it, getClassName() + "添加应用", "《${model?.getName(activity)}》") }

            // Counts one result of the current batch. For example, with a batch of 3 the third
            // callback clears the batch, closes the dialog and reloads the MOD apps. With no open
            // batch the count keeps growing until eventAddApplist resets it.
            appSize++
            if (addAppList != null && appSize >= addAppList!!.size) {//安装完毕后
                appSize = 0
                addAppList = null
                LoadingDialogHelper.dismiss()
                if (activity != null) {
                    MODInstalledAppUtils.getModApps(activity)
                }
            }
        }


        fun refreshUnreadPoint() {
            val user = UserManager.current()
            // The dot shows only for a logged-in user without a phone number.
            if (user?.isLogin() == true && TextUtils.isEmpty(UserManager.current()?.phone)) {
                baseBinding?.mbActionbar?.showUnreadPoint()

            } else {
                baseBinding?.mbActionbar?.hideUnreadPoint()
            }
        }

        override fun removeAppToLauncher(model: AppData?) {
            // Front buttons stay in the grid and are set back to uninstalled. Any other item is
            // removed, and on Android 11 and later its external directories are deleted too.
            if (model is GoogleInstallButton) {
                model.unInstalled()
                mModAdapter?.notifyDataSetChanged()
            } else if (model is CloudPhoneButton) {
                val buttonData = model as CloudPhoneButton
                buttonData.unInstalled()
                mModAdapter?.notifyDataSetChanged()
            } else {//删除数据,刷新recyclerview
                if (mModDatas.remove(model)) {
                    mModAdapter?.notifyDataSetChanged()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && model is PackageAppData) {
                        val appDataPkg: PackageAppData = model
                        remove32Android11File(appDataPkg.packageName)
                    }
                    mModAdapter?.notifyDataSetChanged()
                }
            }

            // Leaves delete mode once no deletable tile remains.
            if (!hasCanDelete()) {
                isDel = false
                mModAdapter?.isDel = false
            }
        }

        @Subscribe
        fun sandboxStartedEvent(startedAppInfo: StartedAppInfo) {
            // Each started app is appended. gotoModDetailPage passes the whole list to the start
            // screen.
            startedApps.add(startedAppInfo)
        }

        @Subscribe
        fun updateUserInfo(updateInfo: UpdateInfo) {
            // An empty avatar shows the default header image. Otherwise the avatar is loaded with
            // a placeholder.
            if (!TextUtils.isEmpty(UserManager.current()?.getAvatar())) {
                ImageHelper.loadImageAltSized(context, UserManager.current()?.getAvatar(),
                        baseBinding?.mbActionbar?.headIcon, R.drawable.weidenglu_touxiang)

            } else {
                baseBinding?.mbActionbar?.headIcon?.setImageResource(R.drawable.header_1)
            }
        }

        override fun askInstallGms() {

        }

        override fun lazyInit() {

        }

        /**
         * Prefix used in the event-tracking labels in this class.
         */
        internal fun getClassName(): String {
            return "MOD管理器-首页"
        }

        override fun loadError(err: Throwable?) {}
        override fun setPresenter(presenter: HomeContract.HomePresenter?) {}

        /**
         * Streams bound through this converter are disposed at ON_DESTROY.
         */
        override fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))

        /**
         * Set in initView. Every call goes through ?., so calls made before then are skipped.
         */
        var homePresenter: HomeContract.HomePresenter? = null
        /**
         * Reset in loadFinish and raised by each front-button observer. addGoogleApp merges only
         * when it reaches 2.
         */
        internal var returnCount = 0 // 谷歌、云手机返回的数量
        /**
         * Front buttons waiting to be merged. The GoogleInstallButton goes to index 0 and
         * cloud-phone buttons are appended; loadFinish clears the list.
         */
        internal val addDatas = ArrayList<AppData>()
    }
