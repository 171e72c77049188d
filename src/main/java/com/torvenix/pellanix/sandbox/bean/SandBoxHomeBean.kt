/*
 * Home-page payload as the ordered list of TemplatesBean items that make up the screen.
 */
package com.torvenix.pellanix.sandbox.bean

/**
 * 首页数据类
 */
data class SandBoxHomeBean(
    val templates: List<TemplatesBean>
) {
    override fun toString(): String {
        return "SandBoxHomeBean(templates=$templates)"
    }
}
