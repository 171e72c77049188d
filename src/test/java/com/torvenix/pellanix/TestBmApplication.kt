package com.torvenix.pellanix

import app.common.util.LoadingDialogHelper
import org.greenrobot.eventbus.EventBus

/**
 * The app as the tests start it (robolectric.properties): BmApplication on a new default event bus.
 * Robolectric keeps static state from one test to the next but drops the main looper's queue, so
 * the old bus would keep the screens of earlier tests subscribed, and a main-thread delivery that
 * a test left queued would hold back every later one. So would the shared loading dialog that an
 * earlier test left open: its window is gone, and a later dismiss of it throws.
 */
class TestBmApplication : BmApplication() {
    override fun onCreate() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        LoadingDialogHelper.dialog = null
        super.onCreate()
    }
}
