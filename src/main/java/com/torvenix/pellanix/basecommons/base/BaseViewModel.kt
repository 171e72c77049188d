/*
 * Shared base for view models that maps request failures to ApiException values and runs server
 * calls. getApiException turns network, parsing, HTTP and cancellation errors into an ApiException
 * with a message and code. handlerError shows that message as a short toast, and safeApiCall
 * passes it to its error callback.
 */
package com.torvenix.pellanix.basecommons.base

import androidx.lifecycle.ViewModel
import app.common.util.FileLogger
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.ApiResponse
import app.core.base.common.config.DefaultTabs
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {

    /**
     * handle general error
     */
    fun getApiException(e: Throwable): ApiException {
        // Network, parse, timeout and HTTP failures all map to code -100 with a message, and
        // cancellation maps to an empty message with code -10. An ApiException passes through as
        // it is.
        return when (e) {
            is UnknownHostException -> ApiException("网络异常",-100)
            is JSONException -> ApiException("数据异常", -100)
            is SocketTimeoutException -> ApiException( "连接超时",  -100)
            is ConnectException ->  ApiException("连接错误", -100)
            is HttpException -> {
                FileLogger.logMessage("dev","http code ${e.code()}")
                ApiException("http code ${e.code()}",  -100)
            }
            is ApiException -> e
            is CancellationException -> ApiException("", -10)
            else -> ApiException("未知错误", -100)
        }
    }
    fun handlerError(e: Throwable){
        val apiException = getApiException(e)
        ToastUtils.showShortApp(apiException.errorMsg)
    }


    fun handlerErrorNoMsg(e: Throwable){
        // The mapped value is discarded, so nothing is shown. Only an HttpException leaves a
        // trace, through the log call in getApiException.
        getApiException(e)
    }

    /**
     * Makes one request and hands the answer on: handleWholeResponse gets the whole response, its
     * message and true once the server answered; handleResponseData gets the content of a
     * successful status; error gets the failure, mapped by getApiException.
     */
    suspend fun <T> safeApiCall(
        call: suspend () -> ApiResponse<T>,
        handleWholeResponse: (ApiResponse<T>, String, Boolean) -> Unit = { _, _, _ -> },
        handleResponseData: (T?) -> Unit = {},
        error: (ApiException) -> Unit = {}
    ) {
        val response = try {
            call()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it through
            // error.
            if (e is CancellationException) throw e
            error(getApiException(e))
            return
        }
        // Called for every answer, whatever its code, with true marking that the server answered.
        handleWholeResponse(response, response.msg, true)
        // Data is handed on only when the code equals the configured success code; other codes
        // reach only handleWholeResponse.
        if (response.code == DefaultTabs.getSuccessCode()) {
            handleResponseData(response.data)
        }
    }
}
