/*
 * A ViewModel that builds request parameter maps from an AppShareInfo and sends them through
 * AppRepo, or fetches upload info through ImageUploadRepo. Each of the two submit methods starts
 * from the public parameters that CommonParams returns and adds the app's fields. It then collects
 * the repo flow in viewModelScope and posts one AppShareResult to appShareResult. Observers read
 * outcomes only from the LiveData fields, since no method returns a value.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.prefs.UserManager
import com.pellanix.greendaolib.bean.AppShareInfo
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.repo.ImageUploadRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 应用上传
 */
class UpdateShareAppVM : BaseViewModel() {

    val application = BaseApplication.Companion.getBaseApplication()
    /**
     * Both submit methods post to this one LiveData, so an observer can tell results apart only by
     * the packageName each result carries.
     */
    val appShareResult = MutableLiveData<AppShareResult>()
    /**
     * Receives null when the request fails, so observers must handle a null value.
     */
    val uploadInfo = MutableLiveData<UploadInfo>()
    val repo by lazy { AppRepo() }

    /**
     * Sends the listing fields plus updateContent, but none of the package fields (identification,
     * downloadUrl, version, versionCode, size, packageName, signature) that upgradeApp adds.
     */
    fun updateUpgradeApp(appShareInfo: AppShareInfo) {
        val shareParams = CommonParams.Companion.getPublicParams(application).apply {
            put("appId", appShareInfo.appId)
            put("icon", appShareInfo.uploadImgIcon)
            put("name", appShareInfo.name )
            put("introduction", appShareInfo.introduction)
            put("features", appShareInfo.features)
            put("updateContent",appShareInfo.updateContent)
            //截图
            if ((appShareInfo.uploadImgKeys == null || appShareInfo.uploadImgKeys.size <= 0).not()){
                for (i in 0 until  appShareInfo.uploadImgKeys.size) {
                    put("screenshots[${i}]", appShareInfo.uploadImgKeys[i])
                }
            }
        }

        // Created before the coroutine starts, and packageName is set first, so a failed request
        // still reports which app it was for.
        val result = AppShareResult()
        result.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.updateUpgradeApp(shareParams)
                .catch {
                    it.printStackTrace()
                    result.requestSuccess =false
                    // msg is replaced only by a non-empty ApiException message. Any other error
                    // leaves msg at AppShareResult's default.
                    if (it is ApiException){
                        if (!TextUtils.isEmpty(it.errorMsg)){
                            result.msg = it.errorMsg
                        }
                    }
                    appShareResult.postValue(result)
                }
                .collect {
                    // A null emission posts nothing, so the observer gets no result for it.
                    it?.let {
                        result.requestSuccess = true
                        result.appId = it.appId
                        appShareResult.postValue(result)
                    }
                }
        }
    }

    /**
     * Sends the new package's metadata as well. downloadUrl is taken from apkObjectKey, and
     * version, versionCode and size come from the updatePackage fields.
     */
    fun upgradeApp(appShareInfo: AppShareInfo) {
        val shareParams = CommonParams.Companion.getPublicParams(application).apply {
            put("appId", appShareInfo.appId)
            put("icon", appShareInfo.uploadImgIcon)
            put("name", appShareInfo.name )
            put("introduction", appShareInfo.introduction)
            put("features", appShareInfo.features)
            put("identification", appShareInfo.identification)
            put("downloadUrl", appShareInfo.apkObjectKey)
            put("version", appShareInfo.updatePackageVersion)
            put("versionCode", appShareInfo.updatePackageVersionCode)
            put("size", appShareInfo.updatePackageSize)
            put("packageName", appShareInfo.packageName)
            put("signature", appShareInfo.signature)
            put("updateContent",appShareInfo.updateContent)
            //截图
            if ((appShareInfo.uploadImgKeys == null || appShareInfo.uploadImgKeys.size <= 0).not()){
                for (i in 0 until  appShareInfo.uploadImgKeys.size) {
                    put("screenshots[${i}]", appShareInfo.uploadImgKeys[i])
                }
            }
        }

        val result = AppShareResult()
        result.packageName = appShareInfo.packageName
        viewModelScope.launch {
            // Error handling and posting match updateUpgradeApp; only the repo call and the
            // parameters differ.
            repo.upgradeApp(shareParams)
                .catch {
                    it.printStackTrace()
                    result.requestSuccess =false
                    if (it is ApiException){
                        if (!TextUtils.isEmpty(it.errorMsg)){
                            result.msg = it.errorMsg
                        }
                    }
                    appShareResult.postValue(result)
                }
                .collect {
                    it?.let {
                        result.requestSuccess = true
                        result.appId = it.appId
                        appShareResult.postValue(result)
                    }
                }
        }
    }

    fun getUploadInfo(module: String) {
        // The upload-info flow is collected in viewModelScope; the caller does not wait for it.
        viewModelScope.launch {
            // When no user is logged in, the id falls back to an empty string, and the request is
            // still sent with it.
            ImageUploadRepo.Companion.getInstance()
                .getUploadInfo(
                    UserManager.Companion.getUser()?.id?.toString()?:"",
                    module)
                .catch {
                    it.printStackTrace()
                    uploadInfo.postValue(null)
                }
                .collect {
                    uploadInfo.postValue(it)
                }
        }
    }
}
