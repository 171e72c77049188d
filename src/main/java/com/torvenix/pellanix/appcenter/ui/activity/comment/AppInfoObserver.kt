/*
 * Fills the comment-details header from an AppInfoEntity each time the observed value changes.
 * When the entity has an app, it sets the title, icon and name. It then sets up the download
 * button from the package data or as an H5 entry, depending on what AppCheckHelpers.isValid
 * returns for the package. Apart from the app, it derives a player count from appCount and shows
 * or hides the count label.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.downframework.data.entity.AppInfo
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.sandbox.Sandbox
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker

class AppInfoObserver<T>(private val activity: CommentDetailsActivity) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast throws ClassCastException for a non-null value of another type; null leaves
        // entity null and skips the app block.
        val entity = t as AppInfoEntity?

        /**
         * 应用数据
         */
        entity?.app?.let {

            activity.headBinding?.appBinding?.container?.visibility = View.VISIBLE

            // Falls back to the comment_details string when the app name is null or empty.
            activity.binding?.actionBar?.setMiddleTitle(
                if (TextUtils.isEmpty(it.name)) {
                    activity.getString(R.string.comment_details)
                } else {
                    it.name
                },
                R.color.black_000000
            )

            /**
             * 加载应用图标
             */
            ImageHelper.loadIcon(
                activity,
                it.icon,
                activity.headBinding?.appBinding?.icon,
            )
            activity.headBinding?.appBinding?.name?.text = it.name

            // isValid returning false for androidPackage selects the package download path; true
            // selects the H5 path in the else branch.
            if (!AppCheckHelpers.isValid(entity.androidPackage)) {

                activity.headBinding?.appBinding?.size?.text = entity.androidPackage?.sizeStr
                // The click handler and setText share this one object, including any status set
                // below.
                val appInfo = AppDownloadHelper.createFromPackageEntity(
                    entity.androidPackage,
                    it.name,
                    it.icon,
                    it.startMode,
                )
                activity.headBinding?.appBinding?.downloadButton?.setClickNoRepeat(100L) {
                    AppDownloadHelper.openDownload(
                        activity,
                        appInfo,
                        activity.headBinding?.appBinding?.downloadButton,
                        entity.jumpUrl,
                    )
                }

                // Checks both the device and the Sandbox; either one reporting the package sets
                // appstatus to 2 before setText, so this must run first.
                if (AppInstallChecker.isInstalled(
                        activity,
                        appInfo.apppackagename
                    ) || Sandbox.isAppInstalled(appInfo.apppackagename)
                ) {
                    appInfo.appstatus = 2
                }

                activity.headBinding?.appBinding?.downloadButton?.setText(appInfo)
            }
            else {
                //h5类型的
                val appInfo = AppInfo()
                // A fresh AppInfo with only appstatus 4 set drives the button label in the H5
                // case.
                appInfo.appstatus = 4
                activity.headBinding?.appBinding?.downloadButton?.setText(appInfo)
                // The click only jumps when isValid returns false for appPackageH5 and its
                // downloadUrl is non-empty; otherwise the tap does nothing.
                activity.headBinding?.appBinding?.downloadButton?.setClickNoRepeat(1000L) { _ ->
                    if (!AppCheckHelpers.isValid(entity.appPackageH5) &&
                        !TextUtils.isEmpty(entity.appPackageH5?.downloadUrl)
                    ) {
                        JumpRouter.jump(
                            activity,
                            entity.appPackageH5?.downloadUrl,
                            it.id,
                            ""
                        )
                    }
                }
            }
        }
        /**
         * 应用的数据
         */
        val count = if (AppCheckHelpers.isValid(entity?.appCount)) {
            // When isValid is true for appCount, or downloadNum is null, the count falls back to
            // DEFAULT_DOWNLOAD_NUM, which the check below then hides.
            AppConstants.DEFAULT_DOWNLOAD_NUM
        } else {
            entity?.appCount?.downloadNum ?: AppConstants.DEFAULT_DOWNLOAD_NUM
        }
        if (count > AppConstants.DEFAULT_DOWNLOAD_NUM) {
            // Counts of 10000 or more use integer division, so 25000 shows as 2万人在玩, while 9999
            // shows as 9999人在玩.
            if (count >= 10000) {
                activity.headBinding?.appBinding?.playerCount?.text =
                    (count / 10000).toString() + "万人在玩"
            } else {
                activity.headBinding?.appBinding?.playerCount?.text = "${count}人在玩"
            }
            activity.headBinding?.appBinding?.playerCount?.visibility = View.VISIBLE
        } else {
            activity.headBinding?.appBinding?.playerCount?.visibility = View.GONE
        }
    }

}
