package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.DiscountAndAmountInfo
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.umeng.socialize.UMShareListener
import app.config.core.common.AppConstants
import app.config.core.common.utils.AppCheckHelpers
import app.config.core.ui.callback.ActivityCallback
import pub.devrel.easypermissions.EasyPermissions
import java.text.DecimalFormat

@Route(path = "/appCenter/BmAppDetailActivity")
class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(),
    UMShareListener,
    ActivityCallback,
    EasyPermissions.PermissionCallbacks,
    VideoView.OnStateChangeListener {

    @JvmField
    var autoUpdate = false
    @JvmField
    var isBindPackage = false

    @JvmField
    var foreignAcceleratorMode = 0
    @JvmField
    var isShowing = false
    @JvmField
    var cloudArchiveSupport = -1
    @JvmField
    var isLoaded = false
    @JvmField
    var isBottomVisible = false

    @JvmField
    var viewModel: AppDetailVM? = null

    @JvmField
    var videoEntity: AppVideoEntity? = null
    @JvmField
    var discountInfo: DiscountAndAmountInfo? = null

    @JvmField
    var dynamicPageAdapter: BmDynamicPageAdapter? = null
    @JvmField
    var appId: String? = null

    @JvmField
    var startTime = 0L

    @JvmField
    var appIdText: String? = null

    @JvmField
    var extraIndexX = 0

    @JvmField
    var packageTag: String? = null

    @JvmField
    var pageType: String? = null


    companion object {

        fun getPermissions(): Array<String> {
            return PERMISSIONS
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindAppInfo(entity: AppInfoEntity?) {
        // A null entity returns before any view changes, so the header keeps whatever it showed
        // before.
        if (entity == null) return
        getBinding()?.headerView?.visibility = View.VISIBLE
        val appEntity = entity.app

        appEntity?.let { app ->
            getBinding()?.headerView?.setAppIcon(app.icon, entity.appCornerMarks)
            getBinding()?.headerView?.setAppName(app.name)
            appIdText = app.name

            val androidPackage = entity.androidPackage

            androidPackage?.let {
                // H5 game pages never show a package size. The appointment state is still set for
                // every page type.
                if ("h5_game_page" != pageType) {
                    getBinding()?.headerView?.setAppSize(it.sizeStr)
                }
                getBinding()?.headerView?.setOfficialAppointment(it.packageName, isBindPackage)
            }

            if (autoUpdate) {// 显示预约人数
                // At 10000 or more, the count is shown in units of 万 with one decimal. For
                // example, 15000 becomes "1.5万人预约". Below that, the raw number is shown.
                if (extraIndexX >= 10000) {
                    val decimalFormat = DecimalFormat("0.0")
                    val av_downloadNum =
                        "" + decimalFormat.format(1.0 * extraIndexX / 10000.0) + "万人预约"
                    getBinding()?.headerView?.setDownCount(
                        av_downloadNum,
                        extraIndexX,
                        androidPackage?.version ?: "",
                        app.categoryId
                    )
                } else {
                    getBinding()?.headerView?.setDownCount(
                        extraIndexX.toString() + "人预约",
                        extraIndexX,
                        androidPackage?.version ?: "",
                        app.categoryId
                    )
                }
            } else {// 显示在玩人数

                entity.appCount?.let {
                    var av_downloadNum = if ("h5_game_page" == pageType) {
                        it.h5PlayNum
                    } else {
                        it.downloadNum
                    }

                    val llDownload = getBinding()?.bottomBinding?.btnStartPlay
                    val llLoader = getBinding()?.bottomBinding?.flDownload

                    // When the start-play button is showing and the download frame is gone, the H5
                    // play count is used whatever the page type. This overrides the choice made
                    // just above.
                    if (llDownload?.visibility == View.VISIBLE && llLoader?.visibility == View.GONE){
                        av_downloadNum = it.h5PlayNum
                    }
                    // Uses the same 万 scaling as the appointment count. For example, 23000 becomes
                    // "2.3万人在玩".
                    if (av_downloadNum >= 10000) {
                        val decimalFormat = DecimalFormat("0.0")
                        val av_downloadNum1 =
                            "" + decimalFormat.format(1.0 * av_downloadNum / 10000.0) + "万人在玩"
                        getBinding()?.headerView?.setDownCount(
                            av_downloadNum1,
                            av_downloadNum,
                            androidPackage?.version ?: "",
                            app.categoryId
                        )
                    } else {
                        getBinding()?.headerView?.setDownCount(
                            "${av_downloadNum}人在玩",
                            av_downloadNum,
                            androidPackage?.version ?: "",
                            app.categoryId
                        )
                    }

                    getBinding()?.headerView?.setDegreeHeat(it.getHeatNumber())
                }

            }
        }

        var isNewGiftTag = false

        entity.discountAndAmountInfo?.let {

            // The discount info is cached for the welfare-keyword check below. A later entity
            // without discount info does not clear it.
            discountInfo = it

            // A positive discount also marks the entity as having a new gift tag, which suppresses
            // the rebate tag further down.
            if(it.discount > AppConstants.AMOUNT_NONE){
                getBinding()?.headerView?.setAppDiscount(it.discount.toString())
                isNewGiftTag = true
            }else{
                getBinding()?.headerView?.hideAppDiscount()
            }


            if (it.faceAmountSum > AppConstants.AMOUNT_NONE){
                getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.llVoucher?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.tvVoucher?.text = "送${it.faceAmountSum}元代金券"

            }else{
                getBinding()?.welfareBinding?.llVoucher?.visibility = View.GONE
                // This only hides the root if it is not already visible. A root shown by another
                // row stays visible when the voucher row goes away.
                if(getBinding()?.welfareBinding?.llWelfareRoot?.visibility != View.VISIBLE){
                    getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.GONE
                }

            }


        }?: run {
            getBinding()?.headerView?.hideAppDiscount()
            getBinding()?.welfareBinding?.llVoucher?.visibility = View.GONE
        }


        if (AppCheckHelpers.AppPackageChecker.isNotNull(entity.appBtExtend) && !TextUtils.isEmpty(
                entity.appBtExtend?.welfareKeyword
            )
        ) {

            // When both a voucher and a welfare keyword exist, the divider is shown and the task
            // row is hidden.
            if (AppCheckHelpers.AppPackageChecker.isNotNull(discountInfo) && (discountInfo?.faceAmountSum ?: AppConstants.AMOUNT_NONE) > AppConstants.AMOUNT_NONE){
                getBinding()?.welfareBinding?.viewDivider?.visibility = View.VISIBLE
                getBinding()?.welfareBinding?.llTask?.visibility = View.GONE

            }
            packageTag = entity.appBtExtend?.welfareKeyword
            getBinding()?.welfareBinding?.llWelfareRoot?.visibility = View.VISIBLE
            getBinding()?.welfareBinding?.llWelfareKeyword?.visibility = View.VISIBLE
            getBinding()?.welfareBinding?.tvWelfareKeyword?.text = entity.appBtExtend?.welfareKeyword
        }else{
            getBinding()?.welfareBinding?.llWelfareKeyword?.visibility = View.GONE
        }


        // The rebate tag is only shown when there is no discount. Recharge rebate takes precedence
        // over auto rebate, and type 2 with an empty value clears the tag.
        if (!isNewGiftTag){

            entity.appDetail?.let {
                if (it.existRechargeRebated == AppConstants.FLAG_YES){
                    getBinding()?.headerView?.setApplyRebate(0,it.highestRebate)
                }else if (it.existAutoRebated == AppConstants.FLAG_YES){
                    getBinding()?.headerView?.setApplyRebate(1,it.highestRebate)
                }else{
                    getBinding()?.headerView?.setApplyRebate(2,"")
                }


            }?: run {
                getBinding()?.headerView?.setApplyRebate(2,"")
            }
        }else{
            getBinding()?.headerView?.setApplyRebate(2,"")
        }



        // Support tags are only built when the entity has no keywords.
        if(entity.appKeywords?.size?:0 > 0){
            getBinding()?.headerView?.addKeywordViews(entity.appKeywords)
        }else{
            entity.app?.let {
                // These flags are only ever set to true here, never back to false. A true value
                // from an earlier entity therefore carries over to later calls.
                if (it.startMode == AppConstants.FLAG_YES) isShowing = true
                foreignAcceleratorMode = it.startForeignAccelerator
            }

            entity.appDetail?.let {
                cloudArchiveSupport = it.supportCloudArchive
                if (it.needGoogleFramework == AppConstants.FLAG_YES) isLoaded = true
                if (it.needSixtyFourSign == AppConstants.FLAG_YES) isBottomVisible = true

            }

            getBinding()?.headerView?.setSupportTags(isShowing, cloudArchiveSupport, isLoaded, isBottomVisible, foreignAcceleratorMode)

        }
    }

}
