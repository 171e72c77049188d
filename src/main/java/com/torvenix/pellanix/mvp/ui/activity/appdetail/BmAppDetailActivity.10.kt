package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.sandbox.Sandbox
import app.core.base.common.util.DensityUtils
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.prefs.NumberUtils
import app.core.base.module.callback.ActivityCallback
import app.config2.AppConstants
import app.util.holder.ObjectBox
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsCommunityFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.basecommons.bean.MsgInfo
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.pellanix.forum.bean.AuditBean
import com.torvenix.pellanix.forum.bean.ForumsInfo
import com.torvenix.pellanix.forum.bean.TopicListInfo
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener,
    ActivityCallback,
    EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {

    private var isLoaded = false
    private var isBottomVisible = false
    private var startTime: Long = 0

    //加载布局
    private var loadService: LoadService<*>? = null
    // ViewModel
    private var viewModel: AppDetailVM? = null

    private var appInfoEntity: AppInfoEntity? = null
    private var peripheralInfo: PeripheralInformationEntity? = null
    private var appEntity: AppEntity? = null
    private var scriptEntity: AppScriptEntity? = null
    private var videoEntity: AppVideoEntity? = null
    private var packageHEntity: AppPackageHEntity? = null

    // 社区数据模型
    private var forumModel: ForumsInfo.ForumModel? = null

    private var communityFragment: AppDetailsCommunityFragment? = null
    private var dynamicPageAdapter: BmDynamicPageAdapter? = null
    private var indicatorAdapter: q.a.a.a.g.c.a.a_2? = null

    var appId: String? = null

    private val number: Lazy<MutableList<String>> = lazy { ArrayList<String>() }
    private val titleLazy: Lazy<MutableList<String>> = lazy { ArrayList<String>() }
    private val fragmentLazy: Lazy<MutableList<Fragment>> = lazy { ArrayList<Fragment>() }

    companion object {
        private val PERMISSIONS: Array<String> = arrayOf(
            // 读写权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        fun getPermissions(): Array<String> {
            return PERMISSIONS
        }
    }

    private fun handleDownload(entity: AppPackageEntity, button: AppDetailProgressButton) {
        val info: AppInfo = getAppInfo()
        // Without a speed URL there is no version choice, so the plain download path is taken
        // directly.
        if (TextUtils.isEmpty(entity.getSpeedUrl()).not()) {
            // 有加速链接时，未处于状态 5 则弹窗选择版本
            if (info.getState() == 5) {
                detailBottomDownClicked(info)
            } else {
                DialogFactory.showChoiceDialog(
                    this,
                    "请选择版本",
                    "官方版",
                    "加速版",
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            // Button 3 downloads with the AppInfo as it is; button 2 first
                            // overwrites the download URL and sign.
                            if (which == 3) {
                                // In state 2 no new download is started; only the hint is shown.
                                if (info.getState() == 2) {
                                    ToastUtils.showToast(this@BmAppDetailActivity, getString(R.string.downloadhint))
                                } else {
                                    //关联虚拟用户手动卸载的app
                                    if (info.getAppstatus() == 2) {
                                        val isAppExist = AppInstallChecker.isInstalled(this@BmAppDetailActivity, info.getApppackagename())
                                        val isSandboxExist = Sandbox.isAppInstalled(info.getApppackagename())
                                        if (!isAppExist && !isSandboxExist) {
                                            ToastUtils.showToast(this@BmAppDetailActivity, "发现您已经卸载该应用，请重新安装")
                                            // The status is reset to 0 and posted as a sticky
                                            // event, so later subscribers also see the app as not
                                            // installed. The return then skips the download.
                                            info.setAppstatus(0)
                                            EventBus.getDefault().postSticky(ObjectBox(info))
                                            return
                                        }
                                    }
                                    AppDownloadHelper.openDownload(this@BmAppDetailActivity, info, button, null)
                                }
                            } else if (which == 2) {
                                if (info.getState() == 2) {
                                    ToastUtils.showToast(this@BmAppDetailActivity, getString(R.string.downloadhint))
                                } else {
                                    // 关联虚拟用户手动卸载的app
                                    if (info.getAppstatus() == 2) {
                                        val isAppExist = AppInstallChecker.isInstalled(this@BmAppDetailActivity, info.getApppackagename())
                                        val isSandboxExist = Sandbox.isAppInstalled(info.getApppackagename())
                                        if (!isAppExist && !isSandboxExist) {
                                            ToastUtils.showToast(this@BmAppDetailActivity, "发现您已经卸载该应用，请重新安装")
                                            info.setAppstatus(0)
                                            EventBus.getDefault().postSticky(ObjectBox(info))
                                            return
                                        }
                                    }
                                    // This branch alone replaces the URL with the package's
                                    // download URL and sets sign to "0" before opening the
                                    // download.
                                    info.setDownloadUrl(entity.getDownloadUrl())
                                    info.setSign("0")
                                    AppDownloadHelper.openDownload(this@BmAppDetailActivity, info, button, null)
                                }
                            }
                        }
                    })
                    .show()
            }
        } else {
            // 无加速链接，正常下载
            detailBottomDownClicked(getAppInfo())
        }
    }

    /**
     * 判断 View 是否有超过 200dp 的高度不可见
     */
    private fun isPartiallyHidden(view: View): Boolean {
        val height200dp = DensityUtils.dpToPx(this, 200f)
        val rect = Rect()
        // A view that is not on screen at all counts as hidden. Example: at 3x density 200dp is
        // 600px, so a 1000px-tall view is hidden when less than 400px of it is visible.
        return if (view.getGlobalVisibleRect(rect)) {
            rect.height() < view.measuredHeight - height200dp
        } else {
            true
        }
    }

    /**
     * 更新下载按钮状态
     */
    override fun updateDownloadButton(info: AppInfo) {
        when {
            // The progress bar shows only while the state and appstatus count as active. The
            // progress and status are set after the bottom bar is refreshed.
            DownloadStateChecker.isActive(info.state, info.appstatus) -> {
                binding?.bottomBinding?.downloadButton?.setProgressBarVisibility(View.VISIBLE)
            }
            else -> {
                binding?.bottomBinding?.downloadButton?.setProgressBarVisibility(View.GONE)
            }
        }
        updateBottomBar()
        binding?.bottomBinding?.downloadButton?.setProgress(info.progress)
        binding?.bottomBinding?.downloadButton?.updateStatus(info)
    }

    override fun onForumsLoaded(info: ForumsInfo?) {
        // 保存社区数据模型
        forumModel = info?.data
        if (appEntity != null) {
            if (TextUtils.equals("on", appEntity!!.forumSwitch)) {
                // 展示社区tab
                if (forumModel != null) {
                    // This check keeps a repeated forum callback from adding a second "攻略" tab.
                    if (!titleList().contains("攻略")) {
                        titleList().add("攻略")
                        if (info != null && info.data != null) {
                            // A post count of "0" shows an empty badge instead of a number.
                            numberList().add(
                                if (info.data.b_forum?.post_num.equals("0")) "" else
                                    formatCount(NumberUtils.parseCount(info.data.b_forum?.post_num, 0L)))
                        }

                        // The title, count and page are appended in the same call, so the same
                        // index matches across the three lists.
                        communityFragment = AppDetailsCommunityFragment.newInstance(appId, forumModel)

                        if (communityFragment != null) {
                            fragmentList().add(communityFragment!!)
                        }

                        // Pages are set again and the indicator is refreshed so the new tab
                        // appears without rebuilding the screen.
                        dynamicPageAdapter?.setPages(fragmentList())
                        indicatorAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onTopicsLoaded(info: TopicListInfo?) = Unit

    override fun onMsgLoaded(info: MsgInfo?) {
        if (info != null) {
            // Only this state pair opens real-name verification; any other message is shown as a
            // toast.
            if (info.state == AppConstants.initialState && info.speech_state == AppConstants.currentState) {
                //需要实名认证  跳转到实名认证页面进行实名认证
                val intent = Intent(this, RealAuthenticationPostDialog::class.java)
                intent.putExtra("moduleCode", "community_real_name_type")
                // 4002 is the request code under which this verification result comes back.
                startActivityForResult(intent, 4002)
            } else {
                ToastUtils.showShortCompat(this, info.msg)
            }
        }
    }

    override fun onAuditLoaded(bean: AuditBean?) = Unit

    override fun onStart(p0: SHARE_MEDIA) = Unit

    override fun onStatFailed(message: String?) = Unit

    override fun onStatSuccess(message: String?) = Unit

    override fun onListEnd(message: String?) = Unit

    override fun hideLoading() = Unit

    override fun showError(msg: String?) = Unit

    override fun showLoading(msg: String?) = Unit

    private fun formatCount(count: Long): String {
        // Counts below 10000 are shown as is. Larger counts are shown in units of 10000 with one
        // decimal, e.g. 9999 gives "9999" and 15000 gives "1.5万".
        return if (count < 10000) {
            count.toString()
        } else {
            val df = DecimalFormat("0.0")
            df.format(1.0 * count / 10000) + "万"
        }
    }

    /**
     * The three lists are created on first use and keep their entries for the life of the
     * activity.
     */
    private fun fragmentList() = fragmentLazy.value

    private fun numberList() = number.value

    private fun titleList() = titleLazy.value

    override fun onPlayerStateChanged(playerState: Int) {
    }

}
