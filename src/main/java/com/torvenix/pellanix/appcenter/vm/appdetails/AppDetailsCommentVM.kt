/*
 * Loads data for an app's comment screen: the page loader in the base class calls fetchPage for
 * comment lists, while the rating summary and the praise action are separate coroutines on the
 * view-model scope. All three calls share one AppRepo. appId and sortType should be set before
 * loading starts, because fetchPage reads them on every page request.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import app.common.util.FileLogger.LogHelper
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsCommentVM : BasePageLoadViewModel<CommentListInfo>() {
    /**
     * The repository is created on first use rather than when the view model is built.
     */
    private val repoLazy = lazy { AppRepo() }
    private val repo by repoLazy
    var appId: Int = 0
    var sortType: Int = 0
    val scoreInfo = MutableLiveData<CommentScoreInfo?>()

    /**
     * Each request asks for ten comments, using the page value from the base class.
     */
    override suspend fun fetchPage(): Flow<List<CommentListInfo>> = run {
        val params = CommonParams.createParams(application)
        params["sortType"] = sortType
        params["pageNum"] = page
        params["pageSize"] = 10
        params["id"] = appId
        repo.appComment(params)
    }

    fun loadAppStatistics(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.appStatistics(map)
                .catch {
                    it.printStackTrace()
                    // On failure, observers receive null, so the view can clear or hide the score.
                    scoreInfo.postValue(null)
                }
                .collect {
                    scoreInfo.postValue(it)
                }
        }
    }

    fun praise(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.appPraise(map)
                .catch {
                    // Errors are only printed, and success only logs a message, so no state
                    // changes either way.
                    it.printStackTrace()
                }
                .collect {
                    LogHelper.log("点赞成功")
                }
        }
    }
}
