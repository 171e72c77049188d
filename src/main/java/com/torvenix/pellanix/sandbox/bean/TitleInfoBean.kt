/*
 * One entry of a home title bar, holding the left, middle and right titles plus the data id,
 * filter, id and jump type tied to it.
 */
package com.torvenix.pellanix.sandbox.bean

/**
 * 首页标题数据类
 */
data class TitleInfoBean(
    val dataId: Int,
    val filter: String,
    val id: Int,
    val jumpType: Int,
    val leftTitle: String,
    val middleTitle: String,
    val rightTitle: String,
) {
    override fun toString(): String {
        return "TitleInfoBean(dataId=$dataId, filter=$filter$id, jumpType=$jumpType, leftTitle=$leftTitle, middleTitle=$middleTitle, rightTitle=$rightTitle)"
    }
}
