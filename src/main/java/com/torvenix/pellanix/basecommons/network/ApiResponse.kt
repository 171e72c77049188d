/*
 * Envelope for server replies holding status, message and typed content, unwrapped through data().
 */
package com.torvenix.pellanix.basecommons.network

import app.core.base.common.config.DefaultTabs
import app.common.util.FileLogger

class ApiResponse<T> {
    var status = 0
    var msg = ""
    /**
     * Returns content only on the success code; every other status throws ApiException, and 40100
     * first calls tokenFail, so it both redirects to login and throws.
     */
    fun data(): T? {
        FileLogger.logPlain("status: $status,message:$msg")
        if (status == DefaultTabs.getSuccessCode()) {
            return content
        }
        if (status == -1001) {
            throw ApiException(msg, status)
        } else {
            if (status == 40100) {
                // 需要登录
                tokenFail()
            } else if (status == -1) {
                throw ApiException(msg, status)
            }
        }
      throw  ApiException(msg, status)
    }

    var content: T? = null

    /** The status and the content under the names that the view models read. */
    val code: Int
        get() = status

    val data: T?
        get() = content
}
