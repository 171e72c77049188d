/*
 * One home-page template, made of a code, the AdvAndModBean items it shows and the title block
 * above them.
 */
package com.torvenix.pellanix.sandbox.bean

/**
 * 模板数据类
 */
data class TemplatesBean(
    val code: String,
    val data: List<AdvAndModBean>,
    val title: BmHomeTitleInfoBean,
) {
    override fun toString(): String {
        return "TemplatesBean(code=$code, data=$data, title=$title)"
    }
}
