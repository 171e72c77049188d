/*
 * Calls UnInstallBroadcastReceiver.onReceive directly with an added and a removed package, using a
 * dynamic proxy in place of the sandbox API that records each package passed to
 * sandboxStop64Service. Only the removed package must be recorded. The original API is saved first
 * and put back before the assertion, so later tests in the same process get it back.
 */
package com.torvenix.pellanix.receiver

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.sandbox.Sandbox
import app.sandbox.SandboxApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A package removed from the device stops the sandbox's service of that package; other
 * broadcasts stop nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnInstallBroadcastReceiverTest {

    @Test
    fun aRemovedPackageStopsItsSandboxServiceOnly() {
        val stopped = mutableListOf<String>()
        // Saved so the real API can be restored once the receiver has run.
        val before = Sandbox.sandboxApi
        // The proxy implements every SandboxApi method by returning null and records only the
        // first argument of sandboxStop64Service.
        Sandbox.INSTANCE.setSandboxApi(Proxy.newProxyInstance(
            SandboxApi::class.java.classLoader, arrayOf(SandboxApi::class.java)
        ) { _, method, args ->
            if (method.name == "sandboxStop64Service") stopped.add(args[0] as String)
            null
        } as SandboxApi)
        val context = RuntimeEnvironment.getApplication()
        val receiver = UnInstallBroadcastReceiver()

        // A package-added broadcast must not stop anything, so this call leaves the list empty.
        receiver.onReceive(context, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.one")))
        // The package name is the data URI's scheme-specific part, com.pellanix.virtual, and it is
        // recorded once.
        receiver.onReceive(context, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.pellanix.virtual")))

        // Restored before the assertion, so a failing assertion still leaves the real API in
        // place.
        Sandbox.sandboxApi = before
        assertEquals(listOf("com.pellanix.virtual"), stopped)
    }
}
