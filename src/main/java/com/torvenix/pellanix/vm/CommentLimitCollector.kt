/*
 * Does the same work as CommentLimitCheck's collect step: it puts each emitted value's
 * comment_authority_list into PrefsCache. A null value passes null to put.
 */
package com.torvenix.pellanix.vm

import app.common.util.PrefsCache
import com.torvenix.pellanix.basecommons.bean.CommentLimitInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 评论权限检查收集处理器
 */
class CommentLimitCollector : FlowCollector<CommentLimitInfo?> {
    override suspend fun emit(value: CommentLimitInfo?) {
        PrefsCache.instance.put("comment_authority_list",value?.comment_authority_list)
    }
}
