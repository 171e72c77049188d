/*
 * Backs a comment-detail screen: it pages through the replies to one comment, posts a reply with
 * optional images, toggles praise and loads app info, reporting each result through its own
 * LiveData. The `special` flag decides whether list and reply calls go to the special-area
 * repository methods or the app ones. Callers set `special`, `targetId` and `sortType` before
 * `refresh`, then call `loadNextPage`. Those calls and the list fetchers share `pageNum` and
 * `noMoreData`. Every network call runs in `viewModelScope` and posts its result rather than
 * returning it.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.constants.AppConstants
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 评论详情view model，处理应用评论与专区评论的回复列表、回复和点赞
 */
class CommentDetailsVM: BaseViewModel() {

    /**
     * Read when fetching a list and after image upload to choose between the special and app
     * endpoints; praise has separate methods the caller picks directly.
     */
    var special = false//专区 = true，应用 = false
    var targetId = 0//回复列表请求中的id
    /**
     * Set true only when a later page (pageNum > 1) fails, and reset to false on any emitted
     * result, so after a failed load-more the next call retries the same page.
     */
    private var noMoreData = false//加载下一页时使用
    val application: Application = BaseApplication.getBaseApplication()

    /**
     * Sent unchanged as the `sortType` request parameter; its meaning is defined by the server.
     */
    var sortType = 1 //排序规则
    var pageNum = 1 //当前页

    //评论回复数据
    val replyLiveData = MutableLiveData<CommentReplyInfo>()

    //错误信息
    val errorMessage = MutableLiveData<String>()

    //刷新结束（没有更多了）
    val loadMoreEnd = MutableLiveData<Unit>()

    //加载下一页出错
    val loadMoreError = MutableLiveData<Unit>()

    //回复评论成功
    val replySuccess = MutableLiveData<Unit>()

    //回复评论或点赞出错
    val replyError = MutableLiveData<String>()

    //点赞结果
    val praiseResult = MutableLiveData<Boolean>()

    //应用信息
    val appInfo = MutableLiveData<AppInfoEntity>()

    //获取应用信息的错误码
    val appInfoError = MutableLiveData<String>()

    //图片上传错误
    val uploadError = MutableLiveData<Unit>()

    private val bucketName = "bamen-public-prod"
    private val uploadPath = "app/comment"
    /**
     * One uploader instance is reused across replies, so its uploaded keys are cleared before each
     * new batch in uploadImagesAndReply.
     */
    private val fileUploader = FileUploadUtils("COMMENT", bucketName, uploadPath)

    val repository by lazy { AppRepo() }

    /**
     * Example: pageNum is 2 and that load fails, so noMoreData becomes true; the next call keeps 2
     * and re-requests it; after a success noMoreData is false, so the following call moves to 3.
     */
    fun loadNextPage() {
        if (!noMoreData){
            pageNum ++
        }

        if (special) {
            fetchSpecialReplyList()
        } else {
            fetchAppReplyList()
        }
    }

    /**
     * noMoreData is left as is here; the first successful emission clears it.
     */
    fun refresh() {
        pageNum = 1
        if (special) {
            fetchSpecialReplyList()
        } else {
            fetchAppReplyList()
        }
    }

    /**
     *  获取应用评论回复
     */
    private fun fetchAppReplyList() {
        // Parameters are built when the call is made, so later changes to pageNum or sortType
        // affect only later requests.
        val map = CommonParams.buildParams(application)
        map["sortType"] = sortType
        map["pageNum"] = pageNum
        map["id"] = targetId
        viewModelScope.launch {
            repository.appReplyList(map)
                .catch {
                    it.printStackTrace()
                    // This branch reads pageNum when the error arrives, not the value captured
                    // when the request was built.
                    when(pageNum) {
                        1 -> {
                            // On the first page, errors that are not ApiException are only printed
                            // and no LiveData is posted.
                            if(it is ApiException) {
                                errorMessage.postValue(it.errorMsg)
                            }
                        }
                        else ->
                        {
                            noMoreData = true
                            loadMoreError.postValue(Unit)
                        }
                    }
                }
                .collect {replyInfo->
                    when(pageNum) {
                        1 -> {
                            noMoreData = false
                            // A null first page posts a fallback message; a non-null page is
                            // posted even if its reply list is empty.
                            replyInfo?.let { replyLiveData.postValue(it) } ?: errorMessage.postValue("数据加载失败，请稍后再试~")
                        }
                        else -> {
                            noMoreData = false
                            // A null info or null list counts as AppConstants.EMPTY_SIZE, so
                            // anything not above it ends paging; e.g. a page with 5 replies is
                            // posted as long as 5 is above that constant.
                            if ((replyInfo?.replyList?.size ?: AppConstants.EMPTY_SIZE) > AppConstants.EMPTY_SIZE) {
                                replyLiveData.postValue(replyInfo)
                            } else {
                                loadMoreEnd.postValue(Unit)
                            }
                        }
                    }
                }
        }
    }

    /**
     * 获取专区评论回复
     */
    private fun fetchSpecialReplyList() {
        // Same paging and error handling as fetchAppReplyList; only the repository call differs.
        val map = CommonParams.buildParams(application)
        map["sortType"] = sortType
        map["pageNum"] = pageNum
        map["id"] = targetId
        viewModelScope.launch {
            repository.specialReplyList(map)
                .catch {
                    it.printStackTrace()
                    when(pageNum) {
                        1 -> {
                            if(it is ApiException) {
                                errorMessage.postValue(it.errorMsg)
                            }
                        }
                        else ->
                        {
                            noMoreData = true
                            loadMoreError.postValue(Unit)
                        }
                    }
                }
                .collect {replyInfo->
                    when(pageNum) {
                        1 -> {
                            noMoreData = false
                            replyInfo?.let { replyLiveData.postValue(it) } ?: errorMessage.postValue("数据加载失败，请稍后再试~")
                        }
                        else -> {
                            noMoreData = false
                            if ((replyInfo?.replyList?.size ?: AppConstants.EMPTY_SIZE) > AppConstants.EMPTY_SIZE) {
                                replyLiveData.postValue(replyInfo)
                            } else {
                                loadMoreEnd.postValue(Unit)
                            }
                        }
                    }
                }
        }
    }

    /**
     * 回复专区评论
     */
    private fun addSpecialReply(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.addSpecialReply(map)
                .catch {data->
                    data.printStackTrace()
                    // The server message is used only when it is a non-empty ApiException message;
                    // any other failure gets the generic retry text.
                    if (data is ApiException && !TextUtils.isEmpty(data.errorMsg)) {
                        replyError.postValue(data.errorMsg)
                    } else {
                        replyError.postValue("回复失败，请稍后再试~")
                    }
                }
                .collect {
                    // Posted once per emitted value; the emitted payload itself is ignored.
                    replySuccess.postValue(Unit)
                }
        }
    }

    /**
     * 回复应用评论
     */
    private fun addAppReply(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.addAppReply(map)
                .catch { data->
                    data.printStackTrace()
                    if (data is ApiException && !TextUtils.isEmpty(data.errorMsg)) {
                        replyError.postValue(data.errorMsg)
                    } else {
                        replyError.postValue("回复失败，请稍后再试~")
                    }
                }
                .collect {
                    replySuccess.postValue(Unit)
                }
        }
    }

    /**
     * 点赞/取消点赞
     */
    fun appPraise(map: Map<String, Any>, postPraise: Boolean) {
        // The posted praise result echoes the postPraise argument rather than anything in the
        // response; failures without a non-empty ApiException message post nothing.
        viewModelScope.launch {
            repository.appPraise(map)
                .catch {data->
                    data.printStackTrace()
                    if (data is ApiException && !TextUtils.isEmpty(data.errorMsg)) {
                        replyError.postValue(data.errorMsg)
                    }
                }
                .collect {
                    praiseResult.postValue(postPraise)
                }
        }
    }

    /**
     * 点赞/取消点赞
     */
    fun specialPraise(map: Map<String, Any>, postPraise: Boolean) {
        viewModelScope.launch {
            repository.specialPraise(map)
                .catch {data->
                    data.printStackTrace()
                    if (data is ApiException && !TextUtils.isEmpty(data.errorMsg)) {
                        replyError.postValue(data.errorMsg)
                    }
                }
                .collect {
                    praiseResult.postValue(postPraise)
                }
        }
    }

    /**
     * Failures surface as the ApiException status code turned into a string; other exceptions are
     * only printed.
     */
    fun getByIdAppInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.getByIdAppInfo(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException) {
                        appInfoError.postValue(it.statusCode.toString())
                    }
                }
                .collect {
                    appInfo.postValue(it)
                }
        }
    }

    fun uploadImagesAndReply(images: List<String>?, params: MutableMap<String, Any>) {
        // A null or empty list skips uploading and replies at once with params unchanged.
        if ((images?.size ?: 0) > 0) {
            fileUploader.clearUploadedKeys()
            //判断是否为网络图片
            val networkPredicate: (List<String>, Int) -> Boolean = { items: List<String>, index: Int ->
                items[index]?.startsWith("http") ?: false
            }

            images?.let {
                fileUploader.upload(
                    mPath = it,
                    condition = *arrayOf(networkPredicate), // 支持多个谓词条件
                    onComplete = { urls ->
                        urls.forEachIndexed { index, url ->
                            params["commentFileList[${index}].type"] = AppConstants.COMMENT_FILE_TYPE
                            // params is changed in place: each returned URL at index i adds
                            // commentFileList[i].type and commentFileList[i].url, so two URLs add
                            // four keys under indexes 0 and 1.
                            params["commentFileList[${index}].url"] = url
                        }

                        if (special) {
                            // The reply is sent only from the completion callback; if upload
                            // fails, onError posts uploadError and shows a toast, and no reply is
                            // sent.
                            addSpecialReply(params)
                        } else {
                            addAppReply(params)
                        }
                    },
                    onError = {
                        uploadError.postValue(Unit)
                        ToastUtils.showShort(BaseApplication.getBaseApplication(), "图片上传错误，请重新申请")
                    }
                )
            }
        } else {
            //没有图片直接回复
            if (special) {
                addSpecialReply(params)
            } else {
                addAppReply(params)
            }
        }
    }
}
