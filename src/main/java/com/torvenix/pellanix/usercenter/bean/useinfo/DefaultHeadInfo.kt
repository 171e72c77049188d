package com.torvenix.pellanix.usercenter.bean.useinfo

/** A default avatar the user can pick. */
class DefaultHeadInfo {
    var url: String? = null
}
