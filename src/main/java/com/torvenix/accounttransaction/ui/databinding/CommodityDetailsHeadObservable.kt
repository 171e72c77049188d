/*
 * Holds the display state for the goods header of a goods detail screen and feeds it to data
 * binding. bindGoodsDetails must run first: it stores the GoodsDetailsBean, turns its fields into
 * Spanned text and visibility flags, then calls notifyChange so bindings re-read the plain fields.
 * downloadCountText, visibility and clinchFlag are observable and refresh on their own. Each click
 * handler reads the stored goodsDetails and does nothing until it is bound. From there a handler
 * fires a LiveData event, navigates by route path, posts an EventBus event, finishes the host
 * Activity, or starts a download through buildAppInfo.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData

import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.downframework.data.entity.AppInfo

import shared.lib.trade.event.MoreGoodsEvent
import app.common.util.PriceFormatter
import app.core.common.lib.event.IdEvent
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.common.util.EventReporter
import app.core.common.data.check.AppCheckHelpers
import shared.lib.base.ui.download.DownloadProgressView
import app.prefs.NumberUtils
import app.config.pattern.PatternItem
import app.download.install.AppInstallChecker
import app.download.install.AppDownloadHelper
import app.util.holder.ObjectBox

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 商品列表详情的头部商品详情信息
 */
class CommodityDetailsHeadObservable : BaseObservable() {

    /**
     * String resources are resolved from this application instance rather than from a view's
     * context, so binding needs no view.
     */
    val application: Application = BaseApplication.Companion.getApplication()
    /**
     * Stays null until bindGoodsDetails runs; each click handler guards on it with let.
     */
    var goodsDetails: GoodsDetailsBean? = null //商品详情实体
    var detailState = 0
    /**
     * Observable so that updateDownloadCount can refresh the count alone, without a full
     * notifyChange.
     */
    var downloadCountText = ObservableField<Spanned>()//下载量
    var timeInfo: Spanned? = null//上架或成交时间
    var priceText: Spanned? = null //价格
    var isClinched = false //是否成交
    var childInfo: Spanned? = null //小号信息
    var serviceVisibility = View.VISIBLE //区服
    var serverInfo: Spanned? = null //游戏区服信息
    var statsInfo: Spanned? = null //统计信息
    var descVisibility = View.VISIBLE//简介可见性
    var productDesc: String? = null
    /**
     * Written only through setVisible, which maps markDown to VISIBLE or GONE.
     */
    var visibility = ObservableInt()
    /**
     * Mirrors isClinched in observable form; it starts true until the first bind.
     */
    var clinchFlag = ObservableBoolean(true)
    var relatedTitle = ""//相关商品标题
    var gameInfoVisibility = View.GONE //游戏简介可见性
    var screenshotPatterns: ArrayList<PatternItem>? = null //商品截图列表


    val headerText = ObservableField<Spanned>()
    /**
     * Both events are assigned with value, which LiveData allows only on the main thread; click
     * callbacks satisfy this.
     */
    val closeEvent = MutableLiveData<Unit>()
    val detailClickEvent = MutableLiveData<Unit>()


    /**
     * Bound plain fields do not notify on their own, so this method must end with notifyChange for
     * the layout to update. A null argument is accepted: every read goes through safe calls.
     */
    fun bindGoodsDetails(goodsDetails: GoodsDetailsBean?) {
        this.goodsDetails = goodsDetails
        // A non-empty clinchTime marks the goods as sold; a null or empty one means it is still
        // listed.
        isClinched = !TextUtils.isEmpty(goodsDetails?.clinchTime)
        clinchFlag.set(isClinched)
        // With no details this shows a count of 0 and no size suffix.
        updateDownloadCount(goodsDetails?.downloadCount ?: 0, goodsDetails?.sizeName ?: "")

        // A sold item shows its clinch time and the amount paid; a listed item shows its shelves
        // time and asking price.
        if (isClinched) {
            timeInfo = NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.chengjiao) + "  :  ",
                    goodsDetails?.clinchTime
                )
            )
            priceText = NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.price_big,
                    PriceFormatter.format(goodsDetails?.amount)
                )
            )
        } else {
            timeInfo = NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.shangjia) + "  :  ",
                    goodsDetails?.shelvesTime
                )
            )
            priceText = NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.price_big,
                    PriceFormatter.format(goodsDetails?.price)
                )
            )
        }

        // When childName is null, a fixed placeholder label is shown instead.
        childInfo = NumberUtils.htmlFormatter.format(
            application.getString(
                R.string.common_detail,
                application.getString(R.string.xiaohao) + "  :  ",
                goodsDetails?.childName ?: "小号*"
            )
        )

        // Only an empty string hides the server row. A null gameServiceInfo compares as null, not
        // 0, so it takes the else branch and is formatted as is.
        if (goodsDetails?.gameServiceInfo?.length == 0) {
            serviceVisibility = View.GONE
        } else
            serverInfo = NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.common_detail,
                    application.getString(R.string.qufu) + "  :  ",
                    goodsDetails?.gameServiceInfo
                )
            )
        // Fills one resource template with two values: the account age in days and the formatted
        // total recharge.
        statsInfo = NumberUtils.htmlFormatter.format(
            application.getString(
                R.string.details_color_main_color,
                goodsDetails?.childUserCreateDays?.toString(),
                PriceFormatter.format(goodsDetails?.totalRecharge)
            )
        )
        if (TextUtils.isEmpty(goodsDetails?.productDesc)) {
            descVisibility = View.GONE
        } else {
            productDesc = goodsDetails?.productDesc
        }
        // With a null gameName the title starts with the space before the suffix.
        relatedTitle = "${goodsDetails?.gameName ?: ""} 的相关商品"
        val isShow = !TextUtils.isEmpty(goodsDetails?.gameInfo ?: "")
        gameInfoVisibility = if (isShow) View.VISIBLE else View.GONE
        // A null screenshot list is swapped for an empty one, so getPatterns always receives a
        // list.
        this.screenshotPatterns = GoodsDetailsBean.getPatterns(
            goodsDetails?.goodsScreenshotsList ?: ArrayList<ImageBean>()
        )

        // Only markDown equal to 1 shows the block; any other value, or no details, hides it.
        setVisible(goodsDetails?.markDown == 1)
        notifyChange()
    }

    /**
     * Counts of 10000 and above are shown in units of 万 with integer division: 25000 gives "2 万"
     * and 19999 gives "1 万". Below that the raw number is used, so 9999 stays "9999".
     */
    fun updateDownloadCount(downloadCount: Int, sizeName: String) {
        var finalCount = ""
        if (downloadCount >= 10000) {
            finalCount = "${downloadCount / 10000} 万"
        } else {
            finalCount = "$downloadCount"
        }

        // The size is appended after a separator only when present: "120M" becomes " | 120M", and
        // empty adds nothing.
        val fileSize = if (TextUtils.isEmpty(sizeName)) "" else " | $sizeName"
        downloadCountText.set(
            NumberUtils.htmlFormatter.format(
                application.getString(
                    R.string.details_doawload_count, finalCount, fileSize
                )
            )
        )
    }


    /**
     * The view argument is not read; observers of detailClickEvent act on it.
     */
    fun onDetailClick(v: View) {
        detailClickEvent.value = Unit
    }

    fun onCloseClick(v: View) {
        closeEvent.value = Unit
    }

    /**
     * Returns null when nothing is bound or when packageName or downloadUrl is empty.
     * onDownloadClick treats that null as the cue to try the H5 route instead of a native
     * download.
     */
    fun buildAppInfo(): AppInfo? {
        return goodsDetails?.let {
            if (!TextUtils.isEmpty(it.packageName) && !TextUtils.isEmpty(it.downloadUrl)) {
                AppDownloadHelper.createAppInfo(
                    0,
                    it.downloadUrl,
                    it.gameName,
                    it.icon,
                    it.appId,
                    it.packageName,
                    it.versionCode,
                    "",
                    "0"
                )
            } else {
                null
            }
        }
    }

    /**
     * For a resell view the host Activity is just closed. Otherwise the click is tracked and the
     * app detail route opens with appId passed as a string.
     */
    fun onDetailAction(v: View, isResell: Boolean) {
        goodsDetails?.let {
            if (isResell) {
                if (v.context is Activity) {
                    (v.context as? Activity)?.finish()
                }
            } else {
                EventReporter.tracker.trackEvent(v.context, "商品详情", "进游戏详情")
                val bundle = Bundle()
                bundle.putString("appId", goodsDetails?.appId.toString())
                RouteNavigator.instance.navigate(bundle, "/appCenter/BmAppDetailActivity")
            }
        }

    }

    fun setVisible(isMarkDown: Boolean) {
        visibility.set(
            if (isMarkDown)
                View.VISIBLE
            else
                View.GONE
        )
    }

    /**
     * Clicks from any view other than BmProgressButton are ignored, since the native path later
     * casts the view to DownloadProgressView.
     */
    fun onDownloadClick(v: View) {
        if (v !is BmProgressButton) {
            return
        }
        goodsDetails?.let {
            val context = v.context

            EventReporter.tracker.trackEvent(application, "商品详情", "下载")
            val appInfo = buildAppInfo()
            if (appInfo != null) {
                if (EasyPermissions.hasPermissions(
                        context,
                        *arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    // When the status is 2 but the package is not installed, the user is told, the
                    // status is reset to 0 and a sticky event is posted. The download is then
                    // skipped for this click.
                    if (appInfo.appstatus == 2 && !AppInstallChecker.isInstalled(
                            context,
                            appInfo.apppackagename
                        )
                    ) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")

                        appInfo.appstatus = 0
                        // Posted sticky so that a subscriber registering after this call still
                        // receives the AppInfo.
                        EventBus.getDefault().postSticky(ObjectBox(appInfo))
                        return@let
                    }

                    AppDownloadHelper.openDownload(
                        context,
                        appInfo,
                        v as DownloadProgressView,
                        null
                    )
                } else {
                    val activity = v.context as Activity
                    // Without storage permission the user is sent to the app settings dialog
                    // rather than asked in place; request code 125 identifies the result.
                    AppSettingsDialog
                        .Builder(activity)
                        .setTitle(application.getString(R.string.permission_requirements))
                        .setRationale(application.getString(R.string.permission_requirements_hint))
                        .setPositiveButton(context.getString(R.string.setting))
                        .setNegativeButton(context.getString(R.string.no))
                        .setRequestCode(125)
                        .build()
                        .show()
                }
            } else {
                // If either the goods or its H5 package passes AppCheckHelpers.isValid, nothing
                // more happens here.
                if (AppCheckHelpers.isValid(it) || AppCheckHelpers.isValid(it.appPackageH5)) {//是否验证
                    return
                } else {//跳到h5界面
                    // The H5 route needs a URL; with neither downloadUrl nor playSwitchDownloadUrl
                    // there is nothing to open.
                    if (TextUtils.isEmpty(it.appPackageH5?.downloadUrl) && TextUtils.isEmpty(it.appPackageH5?.playSwitchDownloadUrl)) {//判断是否有下载地址
                        return
                    }
                    val bundle = Bundle()
                    // downloadUrl is preferred; playSwitchDownloadUrl is used only when
                    // downloadUrl is empty. The chosen URL goes through JumpRouter.resolveUrl
                    // before being passed to the web view route.
                    bundle.putString(
                        "url",
                        JumpRouter.instance.resolveUrl(
                            application,
                            if (TextUtils.isEmpty(it.appPackageH5?.downloadUrl))
                                it.appPackageH5?.playSwitchDownloadUrl ?: ""
                            else it.appPackageH5?.downloadUrl ?: ""
                        )
                    )
                    RouteNavigator.instance.navigate(bundle, "/webModule/WebViewActivity")
                    // Posted after navigation, carrying appId as a Long.
                    EventBus.getDefault().post(IdEvent(it.appId.toLong()))
                }
            }
        }
    }


    /**
     * Outside resell mode the click is tracked and a MoreGoodsEvent with the game id and name is
     * posted. In both modes the host Activity is then finished, returning the user to the previous
     * screen.
     */
    fun onMoreGoodsClick(v: View, isResell: Boolean) {
        goodsDetails?.let {
            if (!isResell) {
                EventReporter.tracker.trackEvent(v.context, "商品详情", "更多商品")
                EventBus.getDefault().post(MoreGoodsEvent(it.gameId, it.gameName ?: ""))
            }
            if (v.context is Activity) {
                (v.context as? Activity)?.finish()
            }
        }
    }

}
