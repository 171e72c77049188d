package com.torvenix.pellanix.appcenter.data.bean.openservice

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * Today's open services: the time tabs and the games that open at them.
 */
class OpenServiceTodayEntity {
    var openTimeVoList: List<OpenServiceTimeEntity>? = null
    var openServiceVoList: List<AppInfoEntity>? = null
}
