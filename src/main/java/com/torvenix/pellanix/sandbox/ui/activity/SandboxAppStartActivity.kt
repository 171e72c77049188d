package com.torvenix.pellanix.sandbox.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils

/**
 * The start page of a game of the sandbox (MOD): its icon and name. The caller gives either the
 * game's whole record ("apk_info") or its package, name and 64-bit flag ("apk_packageName",
 * "apk_name", "is64apk"), and the games already started ("startedApps").
 */
@Route(path = "/modManager/SandboxAppStartActivity")
class SandboxAppStartActivity : AppCompatActivity() {

    var appInfo: AppInfo? = null
    var packageNameExtra: String? = null
    var appName: String? = null
    var is64apk = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.virtual_startup_activity)
        appInfo = intent.getSerializableExtra("apk_info") as? AppInfo
        packageNameExtra = appInfo?.apppackagename ?: intent.getStringExtra("apk_packageName")
        appName = appInfo?.appname ?: intent.getStringExtra("apk_name")
        is64apk = intent.getBooleanExtra("is64apk", false)

        findViewById<TextView>(R.id.app_nme).text = appName
        MODInstalledAppUtils.SANDBOXAPPICON[packageNameExtra]?.let {
            findViewById<ImageView>(R.id.app_icon).setImageDrawable(it)
        }
        findViewById<ImageView>(R.id.back_icon).setOnClickListener { finish() }
    }
}
