/*
 * Passes abnormality-info failures to handlerErrorNoMsg and posts nothing to errorInfo.
 */
package com.torvenix.pellanix.vm

/**
 * 异常信息检查异常处理器
 */
class ErrorInfoErrorHandler(
    private val vm: MainVM
) {
    suspend fun handle(e: Throwable) {
        vm.handlerErrorNoMsg(e)
    }
}
