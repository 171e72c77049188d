/*
 * Builds the click handler that commits an edited app name. It rejects an empty entry, puts the
 * new name on the label, hides the edit row and keyboard, and, when the activity has no status,
 * writes the name into the local AppShareInfo record.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.text.TextUtils
import android.view.View
import app.common.util.ToastUtils
import app.prefs.UserManager
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

typealias SaveNameClickLambda = (View) -> Unit

fun SaveNameClickLambda(binding: ActivitySharingApplicationBinding, activity: SharingApplicationActivity): SaveNameClickLambda {
    return done@{
        val newName = binding.etAppName.text.toString()

        // An empty name only shows a toast and returns, so no view or database change is made and
        // edit mode stays open.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showToast(activity, "请输入游戏名称")
            return@done
        }

        binding.shareAppName.text = newName
        binding.linerEditName.visibility = View.GONE
        binding.shareAppName.visibility = View.VISIBLE

        SharingApplicationActivity.getInputMethodManager(activity)?.hideSoftInputFromWindow(binding.etAppName.windowToken, 0)

        // 状态为空时，将名称保存到本地库
        if (TextUtils.isEmpty(SharingApplicationActivity.getStatus(activity))) {
            // The package name comes from the APK info when it is set, otherwise from the share
            // info.
            val packageName = if (SharingApplicationActivity.getApkInfo(activity) != null) { SharingApplicationActivity.getApkInfo(activity)?.packageName } else { SharingApplicationActivity.getShareInfo(activity)?.packageName }
            // The record is matched by package name plus the current user's id, and unique()
            // expects at most one such row.
            val appShareInfo: AppShareInfo = activity.appShareInfoDao.queryBuilder().where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance()?.id)
            ).unique()
            appShareInfo.name = newName
            activity.appShareInfoDao.update(appShareInfo)
        }
    }
}
