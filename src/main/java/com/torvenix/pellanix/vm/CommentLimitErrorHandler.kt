/*
 * Passes comment limit failures to the view model's handlerError.
 */
package com.torvenix.pellanix.vm

/**
 * 评论权限检查异常处理器
 */
class CommentLimitErrorHandler(
    private val vm: MainVM
) {
    suspend fun handle(e:Throwable){
        vm.handlerError(e)
    }
}
