package com.torvenix.pellanix.welfarecenter

import android.os.Looper
import android.view.View
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The seeded user of the backend stand-in, signed in as the app keeps it. */
fun signIn() {
    UserManager.saveUserId(10001L)
    UserManager.saveToken("local-token-player01-0000000000")
    UserManager.saveLoggedIn(true)
}

/**
 * Runs the main looper, its clock moving on so that frames (and so bindings) run, until the
 * condition holds (the requests answer on other threads).
 */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** A copy of a table, taken under the store's lock (the backend's threads add to it meanwhile). */
fun records(table: String): List<JsonObject> = Backend.start().store().let { store -> synchronized(store) { store.table(table).map { it.asJsonObject } } }

