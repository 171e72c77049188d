/*
 * Posts a user comment to either a special area or an app. Attached images are uploaded first, and
 * their returned URLs are written into the request params as indexed commentFileList entries
 * before the matching repository call runs. special, specialId and appId must be set before
 * uploadAndComment, because they choose both the call and its targetId. Results reach the UI only
 * through the three LiveData fields.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.constants.AppConstants
import app.common.util.ToastUtils
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PostCommentVM : BaseViewModel() {
    /**
     * 特殊专区需要的参数
     */
    var special: Boolean = false
    /**
     * Sent as targetId only when special is true; appId is sent otherwise.
     */
    var specialId = 0

    var appId = 0

    /**
     * 上传图片失败
     */
    val uploadFailed = MutableLiveData<Unit>()

    /**
     * 评论发表成功
     */
    val commentSucceeded = MutableLiveData<Unit>()

    /**
     * 错误信息
     */
    val errorMessage = MutableLiveData<String>()

    private val bucketName = "bamen-public-prod"
    private val uploadDir = "app/comment"
    private val fileUploader: FileUploadUtils = FileUploadUtils("COMMENT", bucketName, uploadDir)

    val repo: AppRepo by lazy { AppRepo() }

    /**
     * 发表评论
     * @param imgs 评论配图
     */
    fun uploadAndComment(imgs: List<String>?, params : MutableMap<String,Any>) {
        // A null or empty image list skips uploading and posts the comment straight away.
        if ((imgs?.size?:0) > 0) {
            // Runs before each batch, so this request starts without keys from an earlier call.
            fileUploader.clearUploadedKeys()
            // Paths that already start with "http" are treated as uploaded
            val condition = { str: List<String>, i: Int -> str[i]?.startsWith("http") ?: false }
            fileUploader.upload(
                imgs!!,
                condition = *arrayOf(condition),
                onComplete = {
                    for (i in it.indices) {
                        params["commentFileList[$i].type"] = AppConstants.FILE_TYPE_IMAGE
                        params["commentFileList[$i].url"] = it[i]
                    }
                    if (special) {
                        params["targetId"] = specialId
                        addSpecialComment(params)
                    } else {
                        params["targetId"] = appId
                        addAppComment(params)
                    }
                },
                onError = {
                    uploadFailed.postValue(Unit)
                    ToastUtils.showShort(BaseApplication.getInstance(),"图片上传错误，请重新申请")
                }
            )
        } else {
            if (special) {
                params["targetId"] = specialId
                addSpecialComment(params)
            } else {
                params["targetId"] = appId
                addAppComment(params)
            }
        }
    }

    /**
     * On an ApiException with a non-empty errorMsg, the server's text is posted to errorMessage;
     * any other failure posts the generic message. Each value the flow emits posts
     * commentSucceeded.
     */
    private fun addSpecialComment(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.addSpecialComment(params).catch {
                it.printStackTrace()
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    errorMessage.postValue(it.errorMsg)
                } else {
                    errorMessage.postValue(("评论失败，请稍后再试~"))
                }
            }.collect {
                commentSucceeded.postValue(Unit)
            }
        }
    }

    /**
     * Same flow as addSpecialComment, but it goes through repo.addAppComment.
     */
    private fun addAppComment(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.addAppComment(params).catch {
                it.printStackTrace()
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    errorMessage.postValue(it.errorMsg)
                } else {
                    errorMessage.postValue(("评论失败，请稍后再试~"))
                }
            }.collect {
                commentSucceeded.postValue(Unit)
            }
        }
    }
}
