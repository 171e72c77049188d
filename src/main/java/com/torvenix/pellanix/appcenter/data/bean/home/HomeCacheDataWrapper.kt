/*
 * Pairs a cache key with its home module templates, both non-null.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

class HomeCacheDataWrapper(

    // 缓存key
    var key: String,

    // 模块数据列表
    var templates: List<BmHomeNewTemplates>

)
