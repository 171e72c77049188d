package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.Manifest
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.player.VideoView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppScriptEntity
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController
import com.umeng.socialize.UMShareListener
import app.common.util.ImageHelper
import app.core.base.helper.check.AppCheckHelpers
import app.core.base.ui.callback.ActivityCallback
import app.core.common.utils.AppIdUtils
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/appCenter/BmAppDetailActivity")
open class BmAppDetailActivity : BaseObserverFragmentActivity<ActivityAppDetailsBinding>(), UMShareListener,
    ActivityCallback, EasyPermissions.PermissionCallbacks, VideoView.OnStateChangeListener {
    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    }

    var isLoadRequested = false
    var viewModel: AppDetailVM? = null

    var appEntity: AppEntity? = null
    var packageEntity: AppPackageEntity? = null
    var scriptEntity: AppScriptEntity? = null
    var videoEntity: AppVideoEntity? = null
    var packageHEntity: AppPackageHEntity? = null

    var fullScreenController: FullScreenRotateMatchController? = null
    var dynamicPageAdapter: BmDynamicPageAdapter? = null
    private var startTime: Long = 0L

    /**
     * Only one path shows installLayout: a package with a speed or script URL, state not 5, the
     * app not openable, state -1 with appstatus 0, and no usable packageHEntity download URL.
     * Every other path shows openLayout. actionButton is always hidden afterwards.
     */
    fun updateBottomButtons(appInfo: AppInfo) {

        // Without a package entity, or with neither a speed URL nor a script URL, there is nothing
        // to install, so the open layout is shown.
        if (packageEntity == null || (packageEntity?.speedUrl.isNullOrEmpty() && scriptEntity?.url.isNullOrEmpty())) {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        } else if (appInfo.state == 5 || AppIdUtils.isOpenable(appEntity?.id ?: 0L)) {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        } else if (appInfo.state == -1 && appInfo.appstatus == 0) {

            // A packageHEntity with a download URL overrides the install layout and shows the open
            // layout instead.
            if (AppCheckHelpers.isEmpty(packageHEntity) || packageHEntity?.downloadUrl.isNullOrEmpty()) {
                binding?.bottomBinding?.installLayout?.visibility = View.VISIBLE
                binding?.bottomBinding?.openLayout?.visibility = View.GONE
            } else {
                binding?.bottomBinding?.installLayout?.visibility = View.GONE
                binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
            }
        } else {
            binding?.bottomBinding?.installLayout?.visibility = View.GONE
            binding?.bottomBinding?.openLayout?.visibility = View.VISIBLE
        }
        binding?.bottomBinding?.actionButton?.visibility = View.GONE
    }

    fun setLoaded(loadRequested: Boolean) {
        isLoadRequested = loadRequested
    }

    private fun setupVideoPlayer(appVideoEntity: AppVideoEntity?) {
        // The video card is made visible only when an entity with a non-empty URL exists.
        // Otherwise the card's visibility is left unchanged.
        if (AppCheckHelpers.isNotEmpty(appVideoEntity) && !appVideoEntity?.url.isNullOrEmpty()) {
            binding?.cardView?.visibility = View.VISIBLE
            fullScreenController = FullScreenRotateMatchController(this)
            fullScreenController?.setTitle(appEntity?.name, false)
            binding?.videoPlayer?.setVideoController(fullScreenController)
            binding?.videoPlayer?.setScreenScaleType(1)
            binding?.videoPlayer?.setUrl(appVideoEntity?.url)
            if (!appVideoEntity?.thumbnail.isNullOrEmpty()) {
                ImageHelper.loadImageAltSized(this, appVideoEntity?.thumbnail, fullScreenController?.getThumb(), R.color.color_f4f4f4)
            } else {
                // With no thumbnail, the video URL itself is passed as the image source.
                ImageHelper.loadImageAltSized(this, appVideoEntity?.url, fullScreenController?.getThumb(), R.color.color_f4f4f4)
            }

            //根据视频展示方式设置是否竖屏
            fullScreenController?.setPortrait(TextUtils.equals("vertical", appVideoEntity?.displayWay))

            // Playback starts automatically only on Wi-Fi.
            if (BmNetWorkUtils.isWifiConnected()) {
                binding?.videoPlayer?.start()
            }

            // State changes are delivered to this activity's onStateChange.
            binding?.videoPlayer?.addOnStateChangeListener(this)
        }
    }

}
