/*
 * Reads an APK file through PackageManager.getPackageArchiveInfo and copies its label, package
 * name and version fields into an AppInfo. It returns null when the context, the path or the
 * parsed archive is null.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo

object AppPackageUtils {

    /**
     * 根据apk路径解析包信息
     */
     fun parserAppByApkPath(context: Context?,apkFilePath:String?): AppInfo? {
        context ?: return null
        apkFilePath ?: return null
        val pm = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkFilePath, 0)
        return if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo
            /* 设置资源路径，以便从安装包中加载应用名 */
            appInfo.sourceDir = apkFilePath
            appInfo.publicSourceDir = apkFilePath
            val appName = appInfo.loadLabel(pm).toString()
            val packageName = packageInfo.packageName
            val version = packageInfo.versionName
            val versionCode = packageInfo.versionCode
            AppInfo().apply {
                this.appname = appName
                this.apppackagename = packageName
                this.version = version
                this.versioncode = versionCode
            }
        } else null
    }
}
