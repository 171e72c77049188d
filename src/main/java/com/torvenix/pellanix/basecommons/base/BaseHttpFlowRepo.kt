package com.torvenix.pellanix.basecommons.base

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the repositories: turns one service call into a cold flow that makes the request on
 * the IO dispatcher each time it is collected and emits the response's content. A status other
 * than success comes out of the flow as the ApiException that ApiResponse.data() throws.
 * request, requestFlow, flowRequest and getApiFlow are the names the repositories call it by.
 */
abstract class BaseHttpFlowRepo {

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> requestFlow(block: suspend () -> ApiResponse<T>?): Flow<T> {
        return flow {
            // A service declared to answer nullable gives null when there is no answer.
            emit(block()?.data() as T)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun <T> request(block: suspend () -> ApiResponse<T>): Flow<T> = requestFlow(block)

    suspend fun <T> flowRequest(block: suspend () -> ApiResponse<T>): Flow<T> = requestFlow(block)

    suspend fun <T> getApiFlow(block: suspend () -> ApiResponse<T>): Flow<T> = requestFlow(block)
}
