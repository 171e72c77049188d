/*
 * Drives the new-game view models directly and reads their LiveData. The Backend is reset before
 * each test, so every case starts from the same seeded store. Each test calls a view-model method,
 * then await pumps the main looper until the LiveData has emitted, and the test checks the first
 * value. The booking test also reads the store back, to check the subscriber count the backend
 * keeps.
 */
package com.torvenix.pellanix.appcenter.more

import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.util.CommonParams
import backend.Backend
import com.torvenix.pellanix.appcenter.vm.GoodGamePushVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.pellanix.appcenter.vm.openservice.OpenServiceTodayVM
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The data of the new-game screens (the good-game push page, the bookings) and of today's open
 * services, through their view models and the app's repository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class NewGameJobsTest {

    @Before
    fun reset() {
        // The reset runs before every test, so a booking count changed by one test (game 203 going
        // from 30 to 31 and back) never carries into another.
        Backend.start().reset()
    }

    /** The values the LiveData took, once it took one. */
    private fun <T> await(data: LiveData<T>): List<T?> {
        // Observing forever makes the LiveData active without a lifecycle owner, and every emitted
        // value, null included, is kept in order.
        val seen = ArrayList<T?>()
        data.observeForever { seen.add(it) }
        // This runs up to 100 rounds. Each round advances the main looper's clock by 100 ms, then
        // sleeps 30 ms so work off the main thread can post its result. It returns as soon as at
        // least one value has arrived, and callers using single() fail if two arrived in the same
        // round.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (seen.isNotEmpty()) return seen
            Thread.sleep(30)
        }
        // After all rounds the list may still be empty, and single() in the caller then fails the
        // test.
        return seen
    }

    /**
     * The public request parameters are copied into a fresh HashMap before the extras go in, so
     * the map CommonParams returns is left unchanged. An extra with the same key as a public
     * parameter replaces it.
     */
    private fun params(vararg extra: Pair<String, Any>): MutableMap<String, Any?> =
        HashMap<String, Any?>(CommonParams.getPublicParams(RuntimeEnvironment.getApplication())).apply { putAll(extra) }

    @Test
    fun theGoodGamePushPageListsTheGamesOfItsNoticesColumn() {
        val notice = GoodGamePushVM()
        notice.getNoticeDetails("1")
        // The notice's dataId is what links it to the list that NewGameTopVM loads next.
        val details = await(notice.noticeDetails).single()!!
        assertEquals("好游速递第1期", details.title)

        val list = NewGameTopVM()
        list.dataId = details.dataId.toString()
        list.refresh()
        val games = await(list.pageData).single()!!
        // The notice's column holds only the even-numbered new games, in this order.
        assertEquals(listOf("新游2", "新游4", "新游6", "新游8", "新游10", "新游12"), games.map { it.app.name })

        val unknown = GoodGamePushVM()
        unknown.getNoticeDetails("9")
        // An unknown notice id still emits, but the value it emits is null.
        assertNull(await(unknown.noticeDetails).single())
    }

    @Test
    fun bookingAGameCountsTheUserInAndCancellingTakesThemOut() {
        val vm = NewGameAppointmentVM()
        // Booking game 203 sets its state to 1 for this user and raises its subscriber count from
        // 30 to 31, as the booking list then shows.
        assertEquals("预约成功", await(vm.getNewGameAppointment(params("appId" to "203"))).single())
        val booked = await(vm.getNewTourBookingList(CommonParams.getPublicParams(RuntimeEnvironment.getApplication()))).single()!!.first { it.app.id == 203 }
        assertEquals(1, booked.newAppSubscription.state)
        assertEquals(31, booked.newAppSubscription.subscriptionUsers)

        // Cancelling takes the map from getPublicParamsText, not the one params() builds.
        val cancel = CommonParams.getPublicParamsText(RuntimeEnvironment.getApplication()).apply { put("appId", "203") }
        assertEquals("取消预约成功", await(vm.cancelNewGameAppointment(cancel)).single())
        // The count is read back from the store itself, so the test checks what the backend kept,
        // not a value the view model holds.
        val cancelled = Backend.start().store().find("newGames", "id", "203")
        assertEquals(30, cancelled.getAsJsonObject("newAppSubscription").get("subscriptionUsers").asInt)

        // A game that takes no bookings: the error is shown and no answer comes.
        val refused = vm.getNewGameAppointment(params("appId" to "201"))
        // This pumps the looper the same way as await, but the loop ends on the first toast,
        // because a refused booking emits nothing to wait on.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(30)
        }
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast())
        // The refused booking's LiveData was never set, so its value is still null.
        assertNull(refused.value)
    }

    @Test
    fun todaysOpenServicesComeWithTheirTimesInOrder() {
        // The open times must come sorted, and each time entry must match the service at the same
        // index.
        val today = await(OpenServiceTodayVM().getOpenServiceTodayList(params())).single()!!
        val times = today.openTimeVoList!!.map { it.openServiceDate!! }
        assertTrue(times.isNotEmpty())
        assertEquals(times.sorted(), times)
        assertEquals(times, today.openServiceVoList!!.map { it.kaifu.openTime })
    }
}
