package com.torvenix.pellanix

import app.common.util.LoadingDialogHelper

/**
 * The app as the tests start it (robolectric.properties): BmApplication without the shared loading
 * dialog that an earlier test left open (Robolectric keeps static state from one test to the next:
 * its window is gone, and a later dismiss of it throws). NewEventBusEachTest gives it a new event bus.
 */
class TestBmApplication : BmApplication() {
    override fun onCreate() {
        LoadingDialogHelper.dialog = null
        super.onCreate()
    }
}
