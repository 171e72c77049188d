/*
 * Passes receive-status failures to handlerErrorNoMsg without posting to checkReceive.
 */
package com.torvenix.pellanix.vm

/**
 * 领取状态检查异常处理器
 */
class ReceiveStatusErrorHandler(
    private val vm: MainVM
) {
    suspend fun handle(e: Throwable) {
        vm.handlerErrorNoMsg(e)
    }
}
