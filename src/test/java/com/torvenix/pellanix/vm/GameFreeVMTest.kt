/*
 * Drives GameFreeVM and MainVM against the Backend and checks what each request posts to its
 * LiveData. Every test starts from a reset backend, fires a request, then polls through idleUntil
 * until the LiveData holds a value, so assertions run only after the asynchronous answer has
 * arrived. The gift-bag test chains a status read, a claim, a second status read and a second
 * claim, so its steps must keep that order.
 */
package com.torvenix.pellanix.vm

import android.os.Looper
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The free-game page's requests: the column's games, and the new-user gift bag of a chosen game,
 * which can be received once (the main screen's receive status follows it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GameFreeVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Makes the backend available before the first test; each test then resets it in
            // reset() so one test's claim cannot leak into the next.
            Backend.start()
        }
    }

    @Before
    fun reset() {
        Backend.start().reset()
    }

    /**
     * Polls up to 100 rounds. Each round advances the main looper by 100 ms of fake time to run
     * posted callbacks, checks done, then sleeps 30 ms of real time so work on other threads can
     * progress. done() is asked once more after the last round, so a result that lands during the
     * final sleep still counts.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    @Test
    fun theColumnListsItsGames() {
        val games = GameFreeVM().getAppColumnList(mapOf("dataId" to "3194", "pageNum" to "1", "pageSize" to "100"))
        assertTrue(idleUntil { games.value != null })
        assertEquals(listOf("Star Runner", "Block Town"), games.value!!.map { it.app?.name })
    }

    @Test
    fun theGiftBagIsReceivedOnceAndTheWelfareStatusFollows() {
        val who = mapOf("deviceId" to "dev-1")
        val before = MainVM().checkReceiveStatus(who)
        assertTrue(idleUntil { before.value != null })
        // The device starts with status 1; the same read after the claim must give 0.
        assertEquals(1, before.value!!.receiveStatus)

        val params = who + mapOf("activityCode" to "newUser-Welfare", "appId" to "501")
        val gift = GameFreeVM().receiveGiftBag(params)
        assertTrue(idleUntil { gift.value != null })
        assertEquals("Star Runner新手礼包", gift.value!!.name)

        val after = MainVM().checkReceiveStatus(who)
        assertTrue(idleUntil { after.value != null })
        assertEquals(0, after.value!!.receiveStatus)

        val again = GameFreeVM().receiveGiftBag(params)
        // The result is ignored here because the value is expected to stay null, so this wait
        // always runs its full 100 rounds before the null check.
        idleUntil { again.value != null }
        assertNull(again.value)
    }
}
