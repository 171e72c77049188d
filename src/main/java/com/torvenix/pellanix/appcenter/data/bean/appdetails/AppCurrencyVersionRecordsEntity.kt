package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 * One row of the recent updates page, from either kind of version record (an app's versions or a
 * shared app's uploads): what changed, when, and the package to download that version.
 */
class AppCurrencyVersionRecordsEntity {
    var id: Int = 0
    var icon: String? = null
    var name: String? = null
    var publishTime: String? = null
    var updateContent: String? = null
    var stateStr: String? = null
    var jumpUrl: String? = null
    var startMode: Int = 0
    var androidPackage: AppPackageEntity? = null
}
