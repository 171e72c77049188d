/*
 * Backs the user-profile screen by running each server call in its own viewModelScope coroutine,
 * collecting a flow from UserInfoRepo and posting the results to LiveData for the UI to observe.
 * The calls cover version-update info, the current user's details, default avatars, avatar upload
 * and change, field edits, password change and nickname change. Avatar upload goes through
 * FileUploadUtils first and then passes the returned key to modifyAvatar. Failures are passed to
 * handlerError from BaseViewModel. The three edit calls share operationResult, so an observer
 * tells them apart by the value posted.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.prefs.UserManager
import app.user.profile.TaskInfoEditor
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.repo.ImageUploadRepo
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserInfoVM : BaseViewModel() {

    private val userInfoRepo: UserInfoRepo = UserInfoRepo.instance
    private val imageUploadRepo: ImageUploadRepo = ImageUploadRepo.getInstance()
    private val application: Application = BaseApplication.getInstance()
    private val fileUploadUtils = FileUploadUtils("USER")

    /**
     * Created on the first getUserInfoByNameOrTel call and reused after that, so every caller
     * observes the same instance and gets each later result.
     */
    private var userInfoLiveData: MutableLiveData<BmNewUserInfo>? = null
    val avatarLiveData = MutableLiveData<String>()//上传头像后，获取到刷新后的头像地址
    //获取版本号更新信息
    val updateVersionLiveData: MutableLiveData<UpdateVersionBean?> = MutableLiveData()
    /**
     * Filled only when getDefaultAvatars finishes collecting. It stays null until then, and
     * nothing notifies the UI when it is set.
     */
    var defaultHeads: List<DefaultHeadInfo?>? = null
    /**
     * Null means the last edit failed. Otherwise it holds the type passed to updateUserInfo, 5
     * after a password change or 7 after a nickname change.
     */
    val operationResult: MutableLiveData<Int?> = MutableLiveData()

    //获取版本更新信息
    fun getUpdateVersion() {
        viewModelScope.launch {
            userInfoRepo.getUpdateVersion()
                .catch {
                    handlerError(it)
                }.collect {
                    updateVersionLiveData.postValue(it)
                }
        }
    }

    /**
     * Returns before the request completes. The value arrives later through postValue, and each
     * call sends a fresh request.
     */
    fun getUserInfoByNameOrTel(): LiveData<BmNewUserInfo>? {
        if (userInfoLiveData == null) {
            userInfoLiveData = MutableLiveData()
        }
        viewModelScope.launch {
            val params = CommonParams.getBaseParams(application)
            val bmUserInfo = UserManager.currentUser()
            // With no logged-in user, an empty account number is sent instead of skipping the
            // request.
            params["accountNumber"] = bmUserInfo?.accountNumber ?: ""
            userInfoRepo.getUserInfoByNameOrTel(params)
                .catch {
                    handlerError(it)
                }.collect {
                    userInfoLiveData?.postValue(it)
                }
        }
        return userInfoLiveData
    }

    /**
     * 上传用户头像
     */
    fun uploadUserHead(url: String) {
        fileUploadUtils.clearUploadedKeys()
        // Only the first key from a successful upload is used, and it goes to modifyAvatar with
        // isCustom set to true. Failure shows a toast and does not call handlerError.
        fileUploadUtils.uploadSequentially(
            listOf(url),
            onSuccess = { keyList -> modifyAvatar(true, keyList[0]) }
        ) { ToastUtils.show("头像上传失败，请重新上传") }
    }

    fun getDefaultAvatars() {
        viewModelScope.launch {
            val params = CommonParams.getBaseParams(application)
            userInfoRepo.getDefaultAvatars(params)
                .catch {
                    handlerError(it)
                }.collect {
                    defaultHeads = it
                }
        }
    }

    fun modifyAvatar(isCustom: Boolean, avatars: String) {
        viewModelScope.launch {
            userInfoRepo.updateUserInfo(UserInfoRepo.AVATAR_TYPE, avatars)
                .catch {
                    handlerError(it)
                }.collect {
                    // Runs for every emitted result, before its type is checked, so the task entry
                    // is removed even when no avatar URL is posted.
                    if (isCustom) TaskInfoEditor.removeTaskEntry(application, "task_custom_user_avatar")
                    // Only a String result counts as the new avatar address. Any other result
                    // leaves avatarLiveData unchanged.
                    if (it is String) {
                        avatarLiveData.postValue(it)
                    }
                }
        }
    }

    /**
     * 更新用户信息
     * @param type updateUserInfo的值，表示更新的是哪个属性
     * @param userParam 属性值
     */
    fun updateUserInfo(type: Int, userParam: String) {
        viewModelScope.launch {
            userInfoRepo.updateUserInfo(type, userParam)
                .catch {
                    // Null is posted before the error is handled, so observers learn of the
                    // failure in any case.
                    operationResult.postValue(null)
                    handlerError(it)
                }.collect {
                    operationResult.postValue(type)
                }
        }
    }

    /**
     * 更新密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    fun updatePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val params = CommonParams.getBaseParams(application)
            val bmUserInfo = UserManager.currentUser()
            // Without a current user, the token is sent as an empty string.
            params["token"] = bmUserInfo?.token ?: ""
            params["oldPassword"] = oldPassword
            params["password"] = newPassword
            userInfoRepo.modifyPasswordByOldPassword(params)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                    operationResult.postValue(null)
                }.collect {
                    operationResult.postValue(5)
                }
        }
    }

    /**
     * 更新用户昵称
     */
    fun updateUserName(userName: String) {
        viewModelScope.launch {
            // With no current user, nothing is requested and operationResult is left unchanged.
            val user = UserManager.currentUser() ?: return@launch
            // The user-aware base params are copied into a mutable map so that the username can be
            // added.
            val params = CommonParams.getBaseParams(application, user).toMutableMap()
            params["username"] = userName
            userInfoRepo.updateUserName(params)
                .catch {
                    handlerError(it)
                    operationResult.postValue(null)
                }.collect {
                    operationResult.postValue(7)
                }
        }
    }
}
