/*
 * Implements SandboxApi by forwarding each call to the Mod64Utils singleton, the shared
 * MODInstalledAppUtils registry or the one-pixel service classes. A null package name or APK path
 * returns false at once and never reaches the helpers.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.sandbox.SandboxApi
import com.modifier.aidl.OnePixelService
import com.modifier.aidl.service64.BmOnePixelService

class SandboxImpl: SandboxApi {
    override fun checkAppInfo64(packageName: String?): Boolean {
       return if (packageName!=null) Mod64Utils.getInstance().checkApp64Installed(packageName) else false
    }

    override fun sandInstallAppNumber(): Int {
        // Counts the entries in the shared MODInstalledAppUtils.mLists at the time of the call.
        return MODInstalledAppUtils.mLists.size
    }

    override fun sandboxHasExternalPermission(): Boolean {
        return Mod64Utils.getInstance().hasExternalPermission()
    }

    override fun sandboxIs64ApkAbi(apkPath: String?): Boolean {
        return if (apkPath!=null) Mod64Utils.getInstance().is64ApkAbi(apkPath) else false
    }

    override fun sandboxIs64PhoneAbi(context: Context): Boolean {
        return Mod64Utils.getInstance().is64PhoneAbi(context)
    }

    override fun sandboxIsAppInstalled(packageName: String?): Boolean {
        return MODInstalledAppUtils.isAppInstalled(packageName)
    }

    override fun sandboxIsRemoteService(): Boolean {
        // True only while Mod64Utils holds a remote service reference.
        return  Mod64Utils.getInstance().getRemoteService()!=null
    }

    override fun sandboxPutIcon(packageName: String, iconDrawable: Drawable?) {
        // The icons are kept per package name, so a later call for the same package replaces the
        // earlier icon.
        MODInstalledAppUtils.SANDBOXAPPICON[packageName] = iconDrawable
    }

    override fun sandboxShowDialogRequestPermissions(context: Context) {
        Mod64Utils.getInstance().showDialogRequestPermissions(context,null)
    }

    override fun sandboxStart64OnePixelActivity(context: Context) {
        Mod64Utils.getInstance().start64OnePixelActivity(context)
    }

    override fun sandboxStop64AllService() {
        // Disconnects only when a remote service exists. The two composite clears and emptyService
        // then run in either case.
        if (Mod64Utils.getInstance().getRemoteService()!=null){
            Mod64Utils.getInstance().disconnect()
        }
        SandboxResultUtil.getInstance().clearComposite()
        BmOnePixelService.clearComposite()
        Mod64Utils.getInstance().emptyService()
    }

    override fun sandboxStop64Service(packageName: String) {
        // Only this exact package name clears the static remoteService fields of both one-pixel
        // services; any other name does nothing.
        if (TextUtils.equals("com.pellanix.virtual",packageName)){
            OnePixelService.remoteService = null
            BmOnePixelService.remoteService = null
        }
    }
}
