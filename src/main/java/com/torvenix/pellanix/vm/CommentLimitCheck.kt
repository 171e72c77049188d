/*
 * Loads comment limit info and stores its comment_authority_list in PrefsCache under
 * comment_authority_list. Failures go to handlerError, not to handlerErrorNoMsg as in the other
 * checks.
 */
package com.torvenix.pellanix.vm

import app.common.util.PrefsCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 评论权限检查流水线处理单元
 */
class CommentLimitCheck(
    private val vm: MainVM,
    private val map: Map<String, Any>
) {
    suspend fun run() {
        vm.repoOf
            .getCommentLimit(map)
            .catch { vm.handlerError(it) }
            .collect {
                PrefsCache.instance.put("comment_authority_list",it?.comment_authority_list)
            }
    }
}
