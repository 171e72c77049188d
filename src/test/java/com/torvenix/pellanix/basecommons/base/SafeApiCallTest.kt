/*
 * Checks BaseViewModel.safeApiCall from both sides in one test. A successful call through
 * ApiDomainRetrofit's ConfigApiService runs both the whole-response handler and the data handler.
 * A call that throws SocketTimeoutException reaches the error handler as an ApiException, and the
 * data handler is skipped. Inside runBlocking, each call's handler results are asserted right
 * after it returns.
 */
package com.torvenix.pellanix.basecommons.base

import backend.Backend
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.network.service.ConfigApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.SocketTimeoutException

/**
 * The view models' requests: safeApiCall sends a call through the signed Retrofit of API_DOMAIN and
 * hands on the answer and its content, and a failed call reaches error as an ApiException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SafeApiCallTest {

    /**
     * An empty subclass gives the test an instance that carries BaseViewModel's request code.
     */
    private class RequestViewModel : BaseViewModel()

    @Test
    fun aConfigComesBackThroughTheApiDomainAndAFailureIsMapped() = runBlocking {
        Backend.start().reset()
        val service = ApiDomainRetrofit.instance.getApiService(ConfigApiService::class.java)
        val viewModel = RequestViewModel()
        var answered = false
        var config: CommonSingleConfig? = null
        viewModel.safeApiCall(
            { service.getCommonSingleConfig("mod_switch") },
            handleWholeResponse = { _, _, ok -> answered = ok },
            handleResponseData = { config = it }
        )
        assertTrue(answered)
        assertEquals("mod_switch", config?.key)

        var failure: ApiException? = null
        var data: CommonSingleConfig? = null
        /**
         * The type argument is given explicitly because the throwing lambda leaves no result type
         * to infer.
         */
        viewModel.safeApiCall<CommonSingleConfig>(
            { throw SocketTimeoutException() },
            handleResponseData = { data = it },
            error = { failure = it }
        )
        assertNull(data)
        /**
         * A socket timeout maps to status code -100, along with the connection-timeout message
         * checked next.
         */
        assertEquals(-100, failure?.statusCode)
        assertEquals("连接超时", failure?.errorMsg)
    }
}
