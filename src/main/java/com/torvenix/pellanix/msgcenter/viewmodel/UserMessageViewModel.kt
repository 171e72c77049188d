package com.torvenix.pellanix.msgcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.util.CommonParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.http.MessageCenterRepo
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class UserMessageViewModel : BasePageLoadViewModel<UserMessageEntity>() {
    private val repo = MessageCenterRepo.getInstance()

    /**
     * 消息类型
     */
    var messageType = -1

    /**
     * 目标id
     */
    var targetId: Any? = null

    /**
     * 是否按目标id加载子列表
     */
    var targeted = false

    override suspend fun fetchPage(): Flow<List<UserMessageEntity>> {
        val param = CommonParams.getPublicParams(application).apply {
            this["type"] = messageType
            this["pageNum"] = page
            this["pageSize"] = 10
        }

        if (targeted) {
            targetId?.let {
                param["targetId"] = it
            }
            return repo.getUserMessageSubList(param)
        }
        return repo.getUserMessageList(param).transform {
            if (page == 1 && null != it) {
                val instance = MessageCountEntity.getInstance().also { entity ->
                    entity.replyPraiseTotalNum = it.replyPraiseTotalNum
                    entity.replyNum = it.replyNum
                    entity.praiseNum = it.praiseNum

                    entity.noticeNum = it.noticeNum
                    entity.systemNum = it.systemNum
                }
                messageCount.postValue(instance)
            }
            emit(it?.messages ?: emptyList())
        }

    }

    val messageCount = MutableLiveData<MessageCountEntity>()


    /**
     * 更新用户消息阅读状态
     * @param map
     */
    fun setMsgReadType(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.setMsgReadTypeState(map)
                .catch { e ->
                    e.printStackTrace()
                    handlerError(e)
                }
                .collect {
                }
        }
    }


    /**
     * 更新单条消息的阅读状态
     * @param map Map<String, Any>
     */
    fun setMsgReadId(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.setMsgReadIdState(map)
                .catch {
                    handlerError(it)
                }
                .collect {
                }
        }
    }
}
