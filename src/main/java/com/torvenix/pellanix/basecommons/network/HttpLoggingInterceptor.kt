/*
 * Interceptor that rebuilds each request with its headers copied through a map, logs it, then
 * forwards the rebuilt request.
 */
package com.torvenix.pellanix.basecommons.network

import app.common.util.FileLogger
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.HashMap

// 打印请求日志
class HttpLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val headers = request.headers
        val body = request.body

        // 复制header
        val headerMap: MutableMap<String, String> = HashMap()
        // A map keeps one value per name, so a repeated header is forwarded with only its last
        // value.
        for (i in 0 until headers.size) {
            headerMap[headers.name(i)] = headers.value(i)
        }

        // 将header转为okhttp Header
        val newHeader = headerMap.toHeaders()

        val newRequest: Request = request.newBuilder().headers(newHeader).build()

        // Logs header names and the body's media type only, never header values or body bytes; the
        // type is null without a body.
        val resp =
            String.format(
                "发送请求 %s headers %s body %s",
                request.url.toUri(),
                request.headers.names(), request.body?.contentType()
            )
        FileLogger.logPlain(resp)
        return chain.proceed(newRequest)
    }
}
