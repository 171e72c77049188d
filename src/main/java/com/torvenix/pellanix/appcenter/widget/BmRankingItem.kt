/*
 * Shows the first three entries of a ranking list side by side, each with an icon, a name and a
 * BmRankingProgressBtn, and sends a tap either to a detail page or to a download. bindData stores
 * the list and fills slot i from list entry i for i in 0..2. For each filled entry,
 * refreshAppStatus builds an AppInfo and updateButtonStatus pushes it into the button whose slot
 * holds the same app id. onClick reads the same stored list by fixed index, so taps do nothing
 * until bindData has stored a non-null list. setRankingTitle supplies the name used in the
 * detail-page tracking event and as the ad-click category.
 */
package com.torvenix.pellanix.appcenter.widget

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.downframework.data.entity.AppInfo
import app.datacollect.report.DataReporter
import app.core.common.data.check.AppCheckHelpers
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.common.util.EventReporter
import app.sandbox.Sandbox
import app.util.holder.ObjectBox
import app.download.install.AppInstallChecker
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallHelper
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

class BmRankingItem : LinearLayout, View.OnClickListener {

    /**
     * Outer container of each slot; bindData only ever switches these to VISIBLE, and nothing here
     * hides them again.
     */
    private var linearRankSecond: LinearLayout? = null
    private var linearRankFirst: LinearLayout? = null
    private var linearRankThird: LinearLayout? = null
    /**
     * Tap targets that open the detail page of the entry at the matching index.
     */
    private var relatRankSecond: RelativeLayout? = null
    private var relatRankFirst: RelativeLayout? = null

    private var relatRankThird: RelativeLayout? = null
    private var gameIconSecond: BmRoundCardImageView? = null
    private var gameIconFirst: BmRoundCardImageView? = null
    private var gameIconThird: BmRoundCardImageView? = null
    private var gameNameSecond: TextView? = null
    private var gameNameFirst: TextView? = null
    private var gameNameThird: TextView? = null
    /**
     * Per-slot buttons: updateButtonStatus refreshes their label, and a tap on one starts
     * downloadApp for the same index.
     */
    private var btnDownloadSecond: BmRankingProgressBtn? = null
    private var btnDownloadFirst: BmRankingProgressBtn? = null
    private var btnDownloadThird: BmRankingProgressBtn? = null
    private var recyclerDivider: View? = null

    /**
     * Stored by the one- and two-argument constructors and passed to
     * AppInstallHelper.onDownloadStarted; every other call here uses View.getContext().
     */
    internal var context: Context?=null

    /**
     * The list last given to bindData; indices 0, 1 and 2 map to the first, second and third slot
     * in bindData, onClick and updateButtonStatus alike.
     */
    private var appInfoList: List<AppInfoEntity>? = null
    /**
     * Concatenated into the detail-page event name, so if setRankingTitle was never called the
     * prefix is the text null.
     */
    private var rankingType: String ? = null

    /**
     * Each constructor ends in initViews, so the children and click listeners exist once
     * construction returns.
     */
    constructor(context: Context?) : super(context) {
        this.context = context
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Compares info.appid with each entry's int id widened to Long and forwards info to the button
     * of the matching index; null info or a null list does nothing. Only a match at index 2 ends
     * the scan, so an id repeated at indices 0 and 1 updates both buttons. Example: appid 42 equal
     * to entry 1's id updates btnDownloadSecond.
     */
    fun updateButtonStatus(info: AppInfo?) {
        if (info != null && appInfoList != null) {
        val appInfoEntitysSize = appInfoList!!.size
        for (i in 0..appInfoEntitysSize - 1) {
            val appInfoEntity = appInfoList!![i]
            val app = appInfoEntity.app
            if (app != null) {
                if (info.appid == app.id.toLong() && i==0) {
                    btnDownloadFirst?.updateStatus(info)
                }else if (info.appid == app.id.toLong() && i==1) {
                    btnDownloadSecond?.updateStatus(info)
                } else if (info.appid == app.id.toLong() && i==2) {
                    btnDownloadThird?.updateStatus(info)
                    return
                }
            }
        }
    }
    }

    /**
     * Each of the six registered views maps to one index, and the size check comes before any
     * access, so with a two-entry list taps on the third slot do nothing.
     */
    override fun onClick(v: View) {
        if (appInfoList == null) {
            return
        }
        when (v.id) {
            R.id.relat_rank_second -> {
                if (appInfoList!!.size > 1) {
                    openDetailPage(1)}
            }
            R.id.relat_rank_first -> {
                if (appInfoList!!.size > 0) {
                    openDetailPage(0)}
            }
            R.id.relat_rank_third -> {
                if (appInfoList!!.size > 2) {
                    openDetailPage(2)}
            }
            R.id.btn_download_second -> {
                if (appInfoList!!.size > 1) {
                    downloadApp(appInfoList!![1], btnDownloadSecond)
                }}
            R.id.btn_download_first -> {
                if (appInfoList!!.size > 0) {
                    downloadApp(appInfoList!![0], btnDownloadFirst)
                }}
            R.id.btn_download_third -> {
                if (appInfoList!!.size > 2) {
                    downloadApp(appInfoList!![2], btnDownloadThird)}
            }
        }
    }

    /**
     * A null or empty name leaves the previous text in place.
     */
    fun setGameName(tv: TextView?, name: String?) {
        if (!TextUtils.isEmpty(name) && tv != null) {
            tv!!.text = name
        }
    }

    /**
     * Corner marks are set whenever the view exists, even for a null list, but the icon is loaded
     * only for a non-empty url, so an empty url keeps the old icon.
     */
    fun setImageUrl(list: List<AppCornerMarkEntity>?, rw: BmRoundCardImageView?, url: String?) {

        if (rw != null)
            rw!!.setTagImage(list)

        if (!TextUtils.isEmpty(url) && rw != null) {
            rw!!.setIconImage(url)
        }
    }

    fun setRankingTitle(type: String?) {
        rankingType = type
    }

    /**
     * Inflates bm_item_ranking into this layout and caches its children; all six clickable views
     * share this listener, and onClick tells them apart by id.
     */
    private fun initViews() {
        View.inflate(getContext(), R.layout.bm_item_ranking, this)
        linearRankSecond = findViewById(R.id.linear_rank_second)
        linearRankFirst = findViewById(R.id.linear_rank_first)
        linearRankThird = findViewById(R.id.linear_rank_third)
        relatRankSecond = findViewById(R.id.relat_rank_second)
        relatRankFirst = findViewById(R.id.relat_rank_first)
        relatRankThird = findViewById(R.id.relat_rank_third)
        gameIconSecond = findViewById(R.id.game_icon_second)
        gameIconFirst = findViewById(R.id.game_icon_first)
        gameIconThird = findViewById(R.id.game_icon_third)
        gameNameSecond = findViewById(R.id.game_name_second)
        gameNameFirst = findViewById(R.id.game_name_first)
        gameNameThird = findViewById(R.id.game_name_third)
        btnDownloadSecond = findViewById(R.id.btn_download_second)
        btnDownloadFirst = findViewById(R.id.btn_download_first)
        btnDownloadThird = findViewById(R.id.btn_download_third)
        recyclerDivider = findViewById(R.id.recylerviewDivider)

        relatRankSecond?.setOnClickListener(this)
        relatRankFirst?.setOnClickListener(this)
        relatRankThird?.setOnClickListener(this)
        btnDownloadSecond?.setOnClickListener(this)
        btnDownloadFirst?.setOnClickListener(this)
        btnDownloadThird?.setOnClickListener(this)
    }

    /**
     * An entry with a null app is skipped and its slot keeps its earlier content. Example: entries
     * [A, null, C] fill the first and third slots and leave the second as it was.
     */
    fun bindData(appInfoEntitys: List<AppInfoEntity>?) {
        this.appInfoList = appInfoEntitys
        if (appInfoEntitys != null) {
            val appInfoEntitysSize = appInfoEntitys.size
            for (i in 0..appInfoEntitysSize - 1) {
                val appInfoEntity = appInfoEntitys[i]
                val app = appInfoEntity.app

                if (app != null) {
                    if (i == 0) {
                        setImageUrl(appInfoEntity.appCornerMarks, gameIconFirst, app!!.icon)
                        setGameName(gameNameFirst, app!!.name)
                        linearRankFirst?.visibility = View.VISIBLE
                    } else if (i == 1) {
                        setImageUrl(appInfoEntity.appCornerMarks, gameIconSecond, app!!.icon)
                        setGameName(gameNameSecond, app!!.name)
                        linearRankSecond?.visibility = View.VISIBLE
                    } else if (i == 2) {
                        setImageUrl(appInfoEntity.appCornerMarks, gameIconThird, app!!.icon)
                        setGameName(gameNameThird, app!!.name)
                        linearRankThird?.visibility = View.VISIBLE
                    }
                } else {
                    continue
                }

                // Runs only for entries with a non-null app, right after their slot is filled.
                refreshAppStatus(appInfoEntity)

                // This break is reached only after a non-null-app entry, so when entry 2 has a
                // null app the loop goes on to entry 3, which fills no slot.
                if (i >= 2) {
                    break
                }
            }
        }
        // Shown on every call, including one with a null list.
        recyclerDivider?.visibility = View.VISIBLE
    }

    /**
     * Builds an AppInfo from the entry's package and its app's name, icon and start mode.
     * updateButtonStatus then finds the slot by app id.
     */
    fun refreshAppStatus(appListInfo: AppInfoEntity) {
        var androidPackage: AppPackageEntity? = appListInfo.androidPackage
        // An invalid package is swapped for a new AppPackageEntity, so an AppInfo is still built
        // and sent to the button.
        if (AppCheckHelpers.AppPackageChecker.isInvalid(androidPackage)) {
            androidPackage = AppPackageEntity()
        }
        val app = appListInfo.app
        if (null != app) {
            val info = AppDownloadHelper.createFromPackageEntity(androidPackage, app!!.name, app!!.icon, app!!.startMode)
            updateButtonStatus(info)
        }
    }

    /**
     * Callers check the index against the list size first. The method reports a tracking event,
     * opens the app's jumpUrl with its id as the appId extra, then reports an ad click.
     */
    private fun openDetailPage(position: Int) {

        if (appInfoList == null || appInfoList!![position].app == null) {
            return
        }

        // 页面级埋点
        val pageEventName = rankingType + "进入了详情页面"
        EventReporter.trackEvent(getContext(), pageEventName, appInfoList!![position].app?.name ?: "")

        if (appInfoList!![position].app != null) {
            val bundle = Bundle()
            bundle.putString("appId", appInfoList!![position].app?.id.toString())
            JumpRouter.jumpTo(getContext(), appInfoList!![position].app?.jumpUrl, bundle)

            DataReporter.getInstance().reportAdClick(
                getContext(),
                rankingType,
                "游戏榜单",
                appInfoList?.get(position)?.app?.id?.toString(),
                appInfoList?.get(position)?.app?.name)
        }
    }

    /**
     * Does nothing unless both the package and the app pass the validity check.
     */
    fun downloadApp(appListInfo: AppInfoEntity, btn: BmRankingProgressBtn?) {
        val androidPackage = appListInfo.androidPackage
        val app = appListInfo.app
        if (AppCheckHelpers.AppPackageChecker.isValid(androidPackage) && AppCheckHelpers.AppPackageChecker.isValid(app)) {
            val info = AppDownloadHelper.createFromPackageEntity(androidPackage, app?.name, app?.icon, app?.startMode ?: 0)
            // Runs before the storage-permission check, so it is called even when the permission
            // is missing and no download is opened.
            AppInstallHelper.onDownloadStarted(context,info,Sandbox.isAppInstalled(info.apppackagename))
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 状态为2但应用已不在本机和沙盒中时，提示重新安装
                if (info.appstatus == 2){
                  val isInstall =  AppInstallChecker.isInstalled(getContext(),info.apppackagename)
                  val isSandboxInstalled = Sandbox.isAppInstalled(info.apppackagename)
                    if (!isInstall && !isSandboxInstalled) {
                        ToastUtils.showToast(getContext(), "发现您已经卸载该应用，请重新安装")
                        // Resets appstatus to 0 and posts it as a sticky ObjectBox event, then
                        // returns without opening the download.
                        info.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(info))
                        return
                    }
                }

                // The tracking event below is sent only after openDownload has been called.
                AppDownloadHelper.openDownload(getContext(), info, btn,appListInfo.jumpUrl)
                // 针对埋点tag标识的单击埋点
                val tagName = "游戏榜单下载按钮被点击了"
                val reValue = info.appname + "被下载了"
                EventReporter.trackEvent(getContext(), tagName, reValue)
            }
        }
    }
}
