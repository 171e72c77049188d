/*
 * Gives the message center's requests through one shared instance: each method returns a flow that
 * sends its request when collected, and again on each new collection, then emits the reply's
 * data(); no method here catches a failed request.
 */
package com.torvenix.pellanix.msgcenter.http

import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The message center's requests, each a cold flow run on the IO dispatcher.
 */
class MessageCenterRepo private constructor() {

    /**
     * A getter, so each request asks TaurusDomainRetrofit for the service anew.
     */
    private val api get() = TaurusDomainRetrofit.getInstance().getApiService(MessageCenterApiService::class.java)

    fun getUserMessageList(params: Map<String, Any?>) = flow {
        emit(api.getUserMessageList(params).data())
    }.flowOn(Dispatchers.IO)

    fun getUserMessageSubList(params: Map<String, Any?>) = flow {
        // Only the sub-list turns a null payload into an empty list.
        emit(api.getUserMessageSubList(params).data() ?: emptyList())
    }.flowOn(Dispatchers.IO)

    fun setMsgReadTypeState(params: Map<String, Any?>) = flow {
        emit(api.setMsgReadTypeState(params).data())
    }.flowOn(Dispatchers.IO)

    fun setMsgReadIdState(params: Map<String, Any?>) = flow {
        emit(api.setMsgReadIdState(params).data())
    }.flowOn(Dispatchers.IO)

    companion object {
        private val repo by lazy { MessageCenterRepo() }

        @JvmStatic
        fun getInstance() = repo
    }
}
