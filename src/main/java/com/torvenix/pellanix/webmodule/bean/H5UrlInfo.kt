package com.torvenix.pellanix.webmodule.bean

/**
 * 内部跳转地址: the h5 game URL, usable only when isRequestSuccess.
 */
class H5UrlInfo {
    var isRequestSuccess = false
    var url: String? = null
}
