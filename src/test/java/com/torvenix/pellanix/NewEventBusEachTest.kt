package com.torvenix.pellanix

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Every test starts on a new default event bus (META-INF/services names this plug-in), also where
 * its @Config names another application than TestBmApplication, such as BaseApplication.
 * Robolectric keeps static state from one test to the next but drops the main looper's queue, so
 * the old bus would keep the screens of earlier tests subscribed (a later test's event starts their
 * requests too, whose answers land after that test), and a main-thread delivery that a test left
 * queued would hold back every later one.
 */
class NewEventBusEachTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
