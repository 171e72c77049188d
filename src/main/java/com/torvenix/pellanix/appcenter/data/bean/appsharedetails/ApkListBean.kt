package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import android.graphics.drawable.Drawable

/**
 * An app installed on the device that can be shared: its package, apk file, version and size
 * (bytes, as text), icon, and the first letter its name sorts under.
 */
class ApkListBean {
    var name: String? = null
    var packageName: String = ""
    var path: String? = null
    var appVersion: String? = null
    var appVersionCode: String? = null
    var appSize: String = "0"
    var icon: Drawable? = null
    var md5: String? = null
    var letters: String? = null
    /** Whether the app can be opened straight away (an installed app, as the app list builds it). */
    var fastOpen: Boolean = false
}
