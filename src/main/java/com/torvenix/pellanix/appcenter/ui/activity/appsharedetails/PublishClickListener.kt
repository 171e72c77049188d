/*
 * Checks the sharing form when publish is tapped and starts publishing once every check passes. It
 * reads and writes fields on the given SharingApplicationActivity and on the binding's views, so
 * the activity's fields carry state between the two. Checks run in a fixed order, and only the
 * first one that fails shows a toast. Nothing is checked or sent while the network is down. On
 * success it shows the loading view and either saves at once or first asks the view model for
 * upload info.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.text.TextUtils
import android.view.View
import app.common.util.EventReporter
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

class PublishClickListener(
    private val binding: ActivitySharingApplicationBinding,
    private val sharingActivity: SharingApplicationActivity
) : (View) -> Unit {

    override fun invoke(view: View): Unit = with(binding) {
        EventReporter.tracker.trackEvent(sharingActivity, "biu一下", "发布")
        if (!BmNetWorkUtils.instance.isNetworkAvailable()) {
            ToastUtils.showToast(sharingActivity, "网断了，请检查网络")
            return@with
        }
        // Trimming every char at or below space also strips control characters; the trimmed text
        // is kept on the activity for the later steps.
        sharingActivity.introduction = shareAppIntroduction.text.toString().trim { it <= ' ' }
        sharingActivity.features = shareAppCharacteristic.text.toString().trim { it <= ' ' }
        val introductionMatcher = sharingActivity.pattern.matcher(sharingActivity.introduction.toString())
        val featuresMatcher = sharingActivity.pattern.matcher(sharingActivity.features.toString())
        // Only the first true branch runs, so features are checked before the introduction and the
        // agreement box after both.
        when {
            // neither text may contain emoji
            introductionMatcher.find() || featuresMatcher.find() -> ToastUtils.showText(
                sharingActivity,
                R.string.emoji_is_unsupport
            )
            TextUtils.isEmpty(sharingActivity.features) -> {
                ToastUtils.showToast(sharingActivity, "请输入游戏特色")
            }
            // Elvis binds tighter than <, so null text counts as length 0; "ab cd efgh" drops to 8
            // chars and is rejected.
            sharingActivity.features?.replace(" ", "")?.length ?: 0 < 10 -> {
                ToastUtils.showToast(sharingActivity, "输入游戏特色不能少于10字")
            }
            TextUtils.isEmpty(sharingActivity.introduction) -> {
                ToastUtils.showToast(sharingActivity, "请输入应用简介")
            }
            sharingActivity.introduction?.replace(" ", "")?.length ?: 0 < 10 -> {
                ToastUtils.showToast(sharingActivity, "应用简介不能少于10字")
            }
            !cbAgreement.isChecked -> {
                ToastUtils.showToast(sharingActivity, "请勾选并同意分享协议")
            }
            sharingActivity.apkInfo == null && sharingActivity.shareInfo == null -> {
                ToastUtils.showToast(sharingActivity, "请选择要分享的应用")
            }
            else -> if (!sharingActivity.isUploadSuccess) {
                ToastUtils.showToast(sharingActivity, "应用还在上传中，暂时不能发布，请耐心等待")
            } else {
                sharingActivity.pendingImagePaths = sharingActivity.photosOf
                // The toast fires only when both lists hold fewer than 3 entries, so 3 existing
                // images pass with no new ones.
                if (sharingActivity.imgPaths.size < 3 && (sharingActivity.pendingImagePaths?.size ?: 0) < 3) {
                    ToastUtils.showToast(sharingActivity, "应用截图不能少于3张")
                } else {
                    sharingActivity.pendingImagePaths?.let {
                        if (it.isNotEmpty()) {
                            var index = 0
                            // The index is not advanced after a removal because the next item
                            // shifts into that slot; [a, share-app1, share-app2, b] ends as [a,
                            // b].
                            while (index < it.size) {
                                if (it[index].contains("share-app")) {
                                    it.removeAt(index)
                                } else {
                                    index++
                                }
                            }
                        }
                    }
                    linearLoading.visibility = View.VISIBLE
                    // With an empty status the package comes from apkInfo, falling back to
                    // shareInfo; otherwise only shareInfo is used and the apk upload is marked
                    // done.
                    if (TextUtils.isEmpty(sharingActivity.status)) {
                        sharingActivity.sharedPackageName =
                            if (sharingActivity.apkInfo != null) {
                                sharingActivity.apkInfo?.packageName
                            } else {
                                sharingActivity.shareInfo?.packageName
                            }
                    } else {
                        sharingActivity.sharedPackageName = sharingActivity.shareInfo?.packageName
                        sharingActivity.apkUploadOver = true
                    }

                    // Without upload info, saving is deferred: the icon flag is raised and upload
                    // info for "APP_SHARE" is requested instead.
                    if (sharingActivity.uploadInfo != null) {
                        sharingActivity.saveShareInfo()
                    } else {
                        sharingActivity.shouldUploadIcon = true
                        sharingActivity.viewModel.getUploadInfo("APP_SHARE")
                    }
                }
            }
        }
    }
}
