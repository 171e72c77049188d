/*
 * Builds request maps for publishing a new app share or updating an existing one, and sends them
 * through AppRepo flows in viewModelScope. Each outcome, success or failure, becomes an
 * AppShareResult posted to shareResult. Both calls post to that same LiveData, so observers see
 * both kinds of result there. getUploadInfo separately fetches image-upload info into uploadInfo,
 * which gets null when the request fails.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.greendaolib.bean.AppShareInfo
import com.google.gson.Gson
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.repo.ImageUploadRepo
import app.common.util.CommonParams
import app.prefs.UserManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class SharingApplicationVM : BaseViewModel() {
    /**
     * Used both to build the common request parameters and to read the failure-message string
     * resources.
     */
    val app: Application = BaseApplication.getApplication()

    /**
     * Written only with postValue, from either shareApp or updateShareApp; packageName is the only
     * field both calls fill on every result.
     */
    val shareResult = MutableLiveData<AppShareResult>()
    val uploadInfo = MutableLiveData<UploadInfo>()

    /**
     * Created on the first shareApp or updateShareApp call.
     */
    val repo by lazy { AppRepo() }

    /**
     * 发布新游戏
     */
    fun shareApp(appShareInfo: AppShareInfo) {
        // Fields are written over the common parameters, so a field using the same key as a common
        // parameter replaces it.
        val map = CommonParams.getCommonMap(app)
        map["name"] = appShareInfo.name
        map["version"] = appShareInfo.version
        map["versionCode"] = appShareInfo.versionCode
        map["packageName"] = appShareInfo.packageName
        map["icon"] = appShareInfo.uploadImgIcon
        map["introduction"] = appShareInfo.introduction
        map["downloadUrl"] = appShareInfo.apkObjectKey
        map["size"] = appShareInfo.size
        map["signature"] = appShareInfo.signature
        map["features"] = appShareInfo.features
        map["identification"] = appShareInfo.identification
        map["sixtyFourSign"] = appShareInfo.sixtyFourSign

        // The nickname falls back to the user name when empty, and to "" when the user has neither.
        if (TextUtils.isEmpty(UserManager.getInstance()?.getNickname())) {
            map["nickname"] = UserManager.getInstance()?.userName.orEmpty()
        } else {
            map["nickname"] = UserManager.getInstance()?.getNickname().toString()
        }

        // Each tag entry is a JSON string parsed into TagListBean; tags with ids 3 and 7 give
        // "3,7," with the trailing comma kept. Entries that fail to parse are skipped, and if none
        // parse, "ids" is not sent at all.
        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val idsBuild = StringBuilder()
            for (tag in appShareInfo.addedTagList) {
                try {
                    val tagInfo = Gson().fromJson(tag, GameTagsInfo.TagListBean::class.java)
                    idsBuild.append(tagInfo.tagId).append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(idsBuild.toString())) {
                map["ids"] = idsBuild.toString()
            }
        }

        // Screenshot keys are sent under indexed names, so two keys become "screenshots[0]" and
        // "screenshots[1]".
        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            for (i in appShareInfo.uploadImgKeys.indices) {
                map["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }

        // The result is created before launching so that both the catch and collect branches fill
        // and post the same object, already carrying packageName.
        val result = AppShareResult()
        result.packageName = appShareInfo.packageName
        viewModelScope.launch {

            repo.shareApp(map)
                .catch {
                    it.printStackTrace()
                    result.requestSuccess = false
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        result.msg = it.errorMsg
                    } else {
                        result.msg = app.getString(R.string.share_fail)
                    }
                    shareResult.postValue(result)
                }
                .collect {
                    // A null emission posts nothing, so the observer receives no result for that
                    // request.
                    it?.let { shareApp ->
                        result.requestSuccess = true
                        result.appId = shareApp.appId
                        shareResult.postValue(result)
                    }
                }
        }
    }

    /**
     * 更新游戏信息
     */
    fun updateShareApp(appShareInfo: AppShareInfo, deleteScreenshots: List<String>?) {
        // Only the editable fields and the appId naming the record are sent; version, package
        // name, size and signatures are not.
        val map = CommonParams.getCommonMap(app)
        map["name"] = appShareInfo.name
        map["introduction"] = appShareInfo.introduction
        map["features"] = appShareInfo.features
        map["identification"] = appShareInfo.identification
        map["appId"] = appShareInfo.appId

        // The icon key is left out whenever uploadImgIcon is empty or null.
        if (!TextUtils.isEmpty(appShareInfo.uploadImgIcon)) {
            map["icon"] = appShareInfo.uploadImgIcon
        }

        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            for (i in appShareInfo.uploadImgKeys.indices) {
                map["screenshots[$i]"] = appShareInfo.uploadImgKeys[i]
            }
        }

        // Screenshots to delete use the same indexed naming, e.g. "deleteScreenshotIds[0]".
        if (deleteScreenshots != null && deleteScreenshots.size > 0) {
            for (i in deleteScreenshots.indices) {
                map["deleteScreenshotIds[$i]"] = deleteScreenshots[i]
            }
        }

        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val idsBuild = StringBuilder()
            for (tag in appShareInfo.addedTagList) {
                try {
                    val tagInfo = Gson().fromJson(tag, GameTagsInfo.TagListBean::class.java)
                    idsBuild.append(tagInfo.tagId)
                        .append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (!TextUtils.isEmpty(idsBuild.toString())) {
                map["ids"] = idsBuild.toString()
            }
        }

        // Unlike shareApp, appId is not copied into the result here.
        val result = AppShareResult()
        result.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.updateShareApp(map)
                .catch {
                    it.printStackTrace()
                    result.requestSuccess = false
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        result.msg = it.errorMsg
                    } else {
                        result.msg = app.getString(R.string.update_fail)
                    }
                    shareResult.postValue(result)
                }
                .collect {
                    // Any emitted value, null included, counts as success, unlike shareApp which
                    // ignores a null emission.
                    result.requestSuccess = true
                    shareResult.postValue(result)
                }

        }
    }

    /**
     * 获取游戏发布上传图片的信息
     */
    fun getUploadInfo(module: String) {
        // The request runs in viewModelScope, so getUploadInfo returns at once and a value or
        // null is posted when the flow finishes.
        viewModelScope.launch {
            val uploadRepo = ImageUploadRepo.getInstance()
            // With no user or no user id, an empty string is sent as the user id.
            uploadRepo.getUploadInfo(UserManager.getInstance()?.userId?.toString() ?: "" ,module)
                .catch {
                    it.printStackTrace()
                    // Observers of uploadInfo must handle null, which marks a failed request.
                    uploadInfo.postValue(null)
                }
                .collect {
                    uploadInfo.postValue(it)
                }
        }
    }

}
