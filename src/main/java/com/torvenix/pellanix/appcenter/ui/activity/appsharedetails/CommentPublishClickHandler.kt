/*
 * Handles the publish-comment click by checking the requirement named by the activity's tabType
 * before opening the comment editor. Depending on that value, it requires a logged-in user, an
 * installed copy of the app (in the system or the sandbox), or a logged-in user with a phone
 * number. When the app is missing, it either warns that a download is already running or shows a
 * confirm dialog whose DownloadDialogListener starts the download. A tabType matching none of the
 * three constants does nothing.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppShareDetailsBinding
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.dialog.DialogFactory
import app.core.common.utils.DownloadHelper
import app.prefs.UserManager
import app.sandbox.Sandbox
import app.shared.download.manager.AppIdUtils

internal class CommentPublishClickHandler(
    val binding: ActivityAppShareDetailsBinding,
    val activity: BmAppShareDetailActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The click is ignored until both the package and the app data are loaded, because the
        // install checks below read the package name and id.
        if (activity.appPackage == null || activity.app == null) return
        when (activity.tabType) {
            AppConstants.COMMENT_NEED_LOGIN -> {
                if (UserManager.getCurrentUser()?.isLoggedIn() == true) {
                    activity.openPostComment()
                } else {
                    UserManager.startLogin()
                }
            }
            AppConstants.COMMENT_NEED_INSTALL -> {
                if (!DownloadHelper.isInstalled(activity, activity.appPackage?.packageName) &&
                    !Sandbox.isAppInstalled(activity.appPackage?.packageName)
                ) {
                    val info = activity.getAppInfo()
                    // A running download blocks the dialog unless state is 5; a null package id
                    // falls back to AppConstants.DEFAULT_ID for the lookup.
                    if (info.state != 5 && AppIdUtils.isDownloading(activity.appPackage?.id?.toLong() ?: AppConstants.DEFAULT_ID)) {
                        ToastUtils.showToast(activity, R.string.downloadhint)
                        return
                    }
                    val tips = if (info.state == 5) "发表评论需要安装该应用，是否立即安装?" else "发表评论需要安装该应用，是否立即下载?"
                    DialogFactory.createConfirmDialog(activity, tips, "取消", "好的", DownloadDialogListener(this, info)).show()
                    return
                }
                activity.openPostComment()
            }
            AppConstants.COMMENT_NEED_BIND_TEL -> {
                // 用户登录，但未绑定手机号
                if (UserManager.getCurrentUser()?.isLoggedIn() == true) {
                    if (TextUtils.isEmpty(UserManager.getCurrentUser()?.tel)) {
                        DialogFactory.createConfirmDialog(activity, "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定", BindPhoneDialogListener()).show()
                    } else {
                        activity.openPostComment()
                    }
                } else {
                    UserManager.startLogin()
                }
            }
        }
    }
}
