package com.torvenix.pellanix

import org.greenrobot.eventbus.EventBus

/**
 * The app as the tests start it (robolectric.properties): BmApplication on a new default event bus.
 * Robolectric keeps static state from one test to the next but drops the main looper's queue, so
 * the old bus would keep the screens of earlier tests subscribed, and a main-thread delivery that
 * a test left queued would hold back every later one.
 */
class TestBmApplication : BmApplication() {
    override fun onCreate() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
