package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.DiscountAndAmountInfo
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.TaskInfosEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.umeng.socialize.UMShareListener
import app.sandbox.Sandbox
import app.common.util.PriceFormatter
import shared.bamen.common.constants.AppConstants
import shared.bamen.common.constants.check.AppCheckHelpers
import app.util.holder.ObjectHolder
import shared.bamen.common.interaction.callback.ActivityCallback
import shared.bamen.module.bus.message.AppEventMessage

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity :
    BaseObserverFragmentActivity<ActivityAppDetailsBinding>(),
    UMShareListener, ActivityCallback, EasyPermissions.PermissionCallbacks,
    VideoView.OnStateChangeListener {
    @JvmField
    var discussTitle: String? = null
    @JvmField
    var autoInstall: Boolean = false

    @JvmField
    var autoUpdate: Boolean = false
    @JvmField
    var viewModel: AppDetailVM? = null
    @JvmField
    var peripheralInfo: PeripheralInformationEntity? = null//外设信息

    @JvmField
    var appEntity: AppEntity? = null
    @JvmField
    var scriptEntity: AppScriptEntity? = null//功能脚本
    @JvmField
    var videoEntity: AppVideoEntity? = null//应用视频
    @JvmField
    var packageHEntity: AppPackageHEntity? = null
    @JvmField
    var discountInfo: DiscountAndAmountInfo?=null//折扣信息
    @JvmField
    var fullScreenController: FullScreenRotateMatchController? = null
    @JvmField
    var communityFragment: AppDetailsCommunityFragment? = null//详情社区
    @JvmField
    var appId: String? = null
    @JvmField
    var startTime: Long = 0
    @JvmField
    var appNameText: String? = null
    @JvmField
    var extraIndexX = 0
    @JvmField
    var packageTag: String?=null
    private val title by lazy { ArrayList<String>() }
    private val fragment by lazy { ArrayList<Fragment>() }
    var currentTab = defaultTab

    companion object {
        fun getPermissions(): Array<String> = permissionArray()
    }

    // Updates the layout offset one second later, adding room for the hint when the package needs it
    @SuppressLint("CheckResult")
    private fun scheduleOffsetUpdate(status: Int) {
        // A single delayed emission, observed on the main thread because it changes views.
        Flowable.timer(1000, TimeUnit.MILLISECONDS).onBackpressureLatest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Statuses other than 2 and 3 always get the base offset; 2 and 3 change nothing
                // unless a package name is present.
                if (status != 2 && status != 3) {
                    var dimension = resources.getDimensionPixelSize(R.dimen.dp_50)
                    switchTab(dimension)
                } else if (appInfoEntity != null && appInfoEntity?.androidPackage != null && !TextUtils.isEmpty(
                        appInfoEntity?.androidPackage?.packageName
                    )
                ) {
                    var dimension = resources.getDimensionPixelSize(R.dimen.dp_50)
                    if (Sandbox.isAppInfo64(appInfoEntity?.androidPackage?.packageName)) {
                        binding?.detailHint?.visibility = View.VISIBLE
                        // The hint is only made visible here, so the extra height is added
                        // together with it.
                        dimension += resources.getDimensionPixelSize(R.dimen.dp_52)
                    }
                    switchTab(dimension)
                }
            }
    }


    @SuppressLint("SetTextI18n")
    fun bindTaskInfos(list: List<TaskInfosEntity>?) {
        if (list != null) {
            // With a package tag and a face amount above FACE_AMOUNT_LIMIT, the welfare views are
            // left exactly as they were.
            if (!TextUtils.isEmpty(packageTag) && AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo) && (discountInfo?.faceAmountSum ?: 0) > AppConstants.FACE_AMOUNT_LIMIT) {
                return
            }


            // Without a package tag the mark shows only for a positive face amount; with a tag it
            // always shows.
            if (TextUtils.isEmpty(packageTag)) {
                if (!AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo)|| (discountInfo?.faceAmountSum ?: 0) <= 0) {
                    binding?.welfareBinding?.taskMarkView?.visibility = View.GONE
                } else {
                    binding?.welfareBinding?.taskMarkView?.visibility = View.VISIBLE
                }

            } else {
                binding?.welfareBinding?.taskMarkView?.visibility = View.VISIBLE
            }
            binding?.welfareBinding?.taskLineView?.visibility = View.GONE

            // Only the first task is shown, and the list must hold at least one item; an empty
            // list throws here.
            val taskInfo = list[0]
            if (TextUtils.isEmpty(taskInfo.name) && TextUtils.isEmpty(taskInfo.description)) {
                binding?.welfareBinding?.taskLayout?.visibility = View.GONE
                // If the welfare layout is already shown for other content, it stays visible and
                // only the task layout is hidden.
                if (binding?.welfareBinding?.welfareLayout?.visibility == View.VISIBLE) {
                    return
                }
                binding?.welfareBinding?.welfareLayout?.visibility = View.GONE
            } else {
                binding?.welfareBinding?.welfareLayout?.visibility = View.VISIBLE
                binding?.welfareBinding?.taskLayout?.visibility = View.VISIBLE
                //标题
                binding?.welfareBinding?.taskTitle?.text = taskInfo.name
                //描述
                val taskRewardEntity = taskInfo.taskReward

                if (TextUtils.isEmpty(packageTag)) {
                    if (!AppCheckHelpers.AppPackageChecker.isNotEmpty(discountInfo)|| (discountInfo?.faceAmountSum ?: 0) <= 0) {

                        if (taskRewardEntity != null) {
                            // A null type counts as empty, so no reward text is set; unknown types
                            // are ignored as well.
                            val type = taskRewardEntity.type ?: ""
                            if (!TextUtils.isEmpty(type)) {
                                when (type) {
                                    "card" -> {//八门币卡
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + PriceFormatter.formatCentsFloor(taskRewardEntity.amount) + "八门币卡"
                                        }

                                    }
                                    "voucher" -> {//优惠券
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + taskRewardEntity.voucherName
                                        }

                                    }
                                    "point" -> {//八门豆
                                        if (binding?.welfareBinding?.rewardText != null) {
                                            binding?.welfareBinding?.rewardText?.text =
                                                "-" + taskRewardEntity.amount + "八门豆"
                                        }
                                    }

                                }
                            }
                        }

                        binding?.welfareBinding?.taskDescription?.text = taskInfo.description
                        if (binding?.welfareBinding?.taskDescription != null)
                            binding?.welfareBinding?.taskDescription?.setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.color_909090
                                )
                            )
                        // Returning here keeps the description text; the block below would
                        // otherwise replace it with the reward text.
                        return
                    }

                }

                // Here the reward replaces the task description, formatted without the leading
                // "-".
                if (taskRewardEntity != null) {
                    val type = taskRewardEntity.type ?: ""
                    if (!TextUtils.isEmpty(type)) {
                        when (type) {
                            "card" -> {//八门币卡
                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text =
                                        PriceFormatter.formatCentsFloor(taskRewardEntity.amount) + "八门币卡"
                                }
                            }
                            "voucher" -> {//优惠券

                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text = taskRewardEntity.voucherName
                                }

                            }
                            "point" -> {//八门豆
                                if (binding?.welfareBinding?.taskDescription != null) {
                                    binding?.welfareBinding?.taskDescription?.text =
                                        taskRewardEntity.amount.toString() + "八门豆"
                                }
                            }

                        }
                    }
                }
            }
        } else {
            // A null list hides only the task layout; the welfare layout keeps its current
            // visibility.
            binding?.welfareBinding?.taskLayout?.visibility = View.GONE
        }
    }



    @Subscribe
    override fun onEvent(objectHolder: ObjectHolder?) {
        // Runs on the thread that posted the event, unlike the AppEventMessage handler, which is
        // moved to the main thread.
        initDownStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bamenEvent: AppEventMessage?) {
        initDownStatus()


    }

    // Updates the status of a finished mod package and notifies subscribers through EventBus
    private fun handleModInfo(appInfo: AppInfo) {
        // Since && binds tighter than ||, the modListId check applies only when appstatus is 3;
        // appstatus 0 passes on its own. Only "mod_t" or "mod_l" titles qualify.
        if ("mod" == appInfo.modName && appInfo.state == 5 && (appInfo.appstatus == 0 || appInfo.appstatus == 3 && appInfo.modListId.toInt() == 1)
            && discussTitle != null && !TextUtils.isEmpty(discussTitle) && (discussTitle == "mod_t" || discussTitle == "mod_l")
        ) {
            val message = Message()
            // The -1000 message is always posted before the -3000 status message.
            message.what = -1000
            EventBus.getDefault().post(message)
            // The status is set to 1 before the object is attached and posted, so subscribers of
            // -3000 receive the updated status.
            appInfo.appstatus = 1
            val statusMessage = Message()
            statusMessage.what = -3000
            statusMessage.obj = appInfo
            // For a 64-bit sandbox apk the header icon is cached before the status message goes
            // out; the drawable may be null.
            if (Sandbox.isApkFile64(appInfo.apksavedpath)) {
                val drawable: Drawable? = binding?.appDetailsHeader?.iconImageView?.drawable
                val packageName = appInfo.apppackagename
                if (packageName != null) {
                    Sandbox.cacheAppIcon(packageName, drawable)
                }
            }
            EventBus.getDefault().post(statusMessage)
        }
    }
}
