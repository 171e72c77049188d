/*
 * On a package-removed broadcast, takes the package name from the intent data and asks Sandbox to
 * stop its service.
 */
package com.torvenix.pellanix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sandbox.Sandbox

/**
 * 卸载应用广播接收者
 */

class UnInstallBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
            // For data "package:a.b", splitting on ":" gives ["package", "a.b"], so index 1 is the
            // package name.
            val split = intent.dataString?.split(":".toRegex())?.toTypedArray()
            val packageName = split?.get(1) ?: ""
            Sandbox.stopService(packageName)
        }
    }
}
