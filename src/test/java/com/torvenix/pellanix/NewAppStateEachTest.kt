package com.torvenix.pellanix

import com.pellanix.greendaolib.db.BamenDBManager
import lib.app.data.dao.DaoProvider
import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Every test starts as a new process of the app would (META-INF/services names this plug-in), also
 * where its @Config names another application than TestBmApplication, such as BaseApplication: on a
 * new default event bus, with the local databases not yet opened. Robolectric keeps static state
 * from one test to the next but drops the main looper's queue, so the old bus would keep the screens
 * of earlier tests subscribed (a later test's event starts their requests too, whose answers land
 * after that test), and a main-thread delivery that a test left queued would hold back every later
 * one; the databases' sessions would keep an earlier test's rows (its search history, drafts).
 */
class NewAppStateEachTest : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        BamenDBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DaoProvider::class.java.getDeclaredField("daoSession").apply { isAccessible = true }.set(DaoProvider.getInstance(), null)
    }
}
