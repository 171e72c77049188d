/*
 * Home-page title block holding a code, an id, a statistics type and its list of TitleInfoBean
 * entries.
 */
package com.torvenix.pellanix.sandbox.bean

/**
 * 首页标题数据类
 */
data class BmHomeTitleInfoBean(
    val code: String,
    val id: Int,
    val statisticsType: String,
    val data: List<TitleInfoBean>,
) {
    override fun toString(): String {
        return "BmHomeTitleInfoBean(code=$code$id, statisticsType=$statisticsType, data=$data)"
    }
}
