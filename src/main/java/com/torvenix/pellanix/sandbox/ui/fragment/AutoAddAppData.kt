/*
 * Wraps an AppInfo as a read-only AppData entry. The package name is the only data it shows. Every
 * capability flag returns false, and the icon, install listener and install text are all null.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bamen.bean.AppData
import com.torvenix.downframework.data.entity.AppInfo

/**
 * 由 AppInfo 生成的应用数据，仅以包名作为名称
 */
class AutoAddAppData(private val appInfo: AppInfo) : AppData {

    override fun getName(context: Context): String? {
        // The package name is used as the display name, and the context argument is ignored.
        return appInfo.apppackagename
    }

    override fun getIcon(): Drawable? {
        return null
    }

    override fun isFirstOpen(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun canDelete(): Boolean {
        return false
    }

    override fun canReorder(): Boolean {
        return false
    }

    override fun canLaunch(): Boolean {
        return false
    }

    override fun canCreateShortcut(): Boolean {
        return false
    }

    override fun isCanInstall(): Boolean {
        return false
    }

    /**
     * No listener or label is supplied for installing, which matches isCanInstall returning false.
     */
    override fun getInstallListener(): View.OnClickListener? {
        return null
    }

    override fun getInstallText(): String? {
        return null
    }

    override fun isShowTestFlag(): Boolean {
        return false
    }
}
