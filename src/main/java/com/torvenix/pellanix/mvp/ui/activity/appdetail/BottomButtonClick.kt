/*
 * Handles a click on the detail screen's bottom button by checking the precondition that the
 * current tab demands before calling refreshTabs on the activity. Depending on the tab, it needs a
 * logged-in user with a token, an installed app, or a bound phone. When the check fails, it sends
 * the user to login, shows a confirm dialog or opens the bind-phone route. It does nothing when
 * the activity has no package entity or the tab matches none of the three constants.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import android.view.View
import app.constants.AppConstants
import app.prefs.UserManager
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.core.common.utils.DownloadHelper
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBinding

/**
 * Implements (View) -> Unit so that an instance can be passed where a click lambda is expected;
 * activity and binding are public so that InstallDialogListener can reach them.
 */
class BottomButtonClick(val activity: BmAppDetailActivity, val binding: ActivityAppDetailsBinding): (View) -> Unit{
    override fun invoke(view: View) {
        val packageEntity = activity.getPackageEntity() ?: return
        val currentTab = activity.getCurrentTab()
        when {
            AppConstants.TAB_LOGIN_REQUIRED == currentTab -> {
                // A missing UserManager instance makes the first test null != true, so it counts
                // as logged out; a logged-in user with an empty token is treated the same way.
                if (UserManager.getInstance()?.isLoggedIn() != true ||
                    TextUtils.isEmpty(UserManager.getInstance()?.token)
                ) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.not_logged_in)
                    )
                    RouteNavigator.navigation("/userCenter/LoginActivity")
                } else {
                    activity.refreshTabs()
                }
            }
            AppConstants.TAB_INSTALL_REQUIRED == currentTab -> {
                //是否安装该应用，h5游戏屏蔽安装
                if (activity.isCollected() || "h5_game_page" == activity.getAppUrlText()
                ) {
                    activity.refreshTabs()
                } else {
                    val downloaded = DownloadHelper.isAppInstalled(activity, packageEntity.packageName)
                    if (!downloaded) {
                        // The listener receives this click handler so that its confirm action can
                        // reach the same activity and download button binding.
                        DialogFactory.createConfirmDialog(
                            activity,
                            "发表评论需要安装该应用，是否立即安装?",
                            "取消",
                            "立即安装",
                            InstallDialogListener(packageEntity, this)
                        ).show()
                    } else {
                        activity.refreshTabs()
                    }
                }
            }
            AppConstants.TAB_PHONE_REQUIRED == currentTab -> {
                if (UserManager.getInstance()?.isLoggedIn() != true ||
                    TextUtils.isEmpty(UserManager.getInstance()?.token)
                ) {
                    ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.not_logged_in)
                    )
                    RouteNavigator.navigation("/userCenter/LoginActivity")
                } else {
                    if (TextUtils.isEmpty(
                            UserManager.getInstance()?.phone ?: ""
                        )
                    ) {
                        DialogFactory.createConfirmDialog(
                            activity,
                            "发表评论需要绑定手机号，是否立即绑定?",
                            "取消",
                            "立即绑定",
                            BindPhoneDialogListener()
                        ).show()
                    } else {
                        activity.refreshTabs()
                    }
                }
            }
        }
    }

}
