/*
 * Opens the new-game, open-service and good-game push screens the way the app does, through
 * RouteNavigator paths or JumpRouter links. The test catches the intent the app started and builds
 * that activity under Robolectric. Each test uses waitFor until a list's adapter holds the
 * expected rows, then compares game names from the Backend store, which is reset before each test.
 * Two tests first change the store (a summary removed, download counts added) to check how a row
 * renders such data.
 */
package com.torvenix.pellanix.appcenter.more

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.util.RouteNavigator
import backend.Backend
import lib.ext.core.init.AppInitializer
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.GoodGamePushActivity
import com.torvenix.pellanix.appcenter.ui.activity.NewGameActivity
import com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.pellanix.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The new-game, open-service and good-game push screens, opened by their route paths, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class NewGameScreensTest {

    @Before
    fun reset() {
        // The reset comes first, so edits to the store made by earlier tests are undone.
        Backend.start().reset()
        // The time-zone data, as the app's start loads it (the open-service dates).
        AppInitializer.init(RuntimeEnvironment.getApplication())
    }

    /** Opens the screen of a route path as RouteNavigator does, and starts the activity it asked for. */
    private fun <T : Activity> route(path: String, extras: Bundle = Bundle()): T {
        // The started intent is taken from the application's shadow, and the class name inside it
        // decides which activity type gets built.
        RouteNavigator.navigate(extras, path)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        // setup() drives the activity through create, start and resume to visible, so its first
        // load has begun by the time route returns.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Names are read from the adapter's data, not from views on screen. A null list, a missing
     * adapter or an adapter of another type all give an empty list, so waitFor simply keeps
     * polling.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(list: RecyclerView?): List<String> =
        ((list?.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<AppInfoEntity, *>)?.data ?: emptyList()).map { it.app.name }

    @Test
    fun theNewGameScreenListsTheFirstReleasesAndItsTabsTheTopListAndTheBookings() {
        val activity = route<NewGameActivity>("/appCenter/NewGameActivity", Bundle().apply { putString("tab", "1") })
        val start = activity.findViewById<RecyclerView>(R.id.new_game_recycler_view)
        // The first-releases page holds ten games, beginning with the first game of the seed.
        waitFor("the first releases") { names(start).size == 10 }
        assertEquals("新游1", names(start).first())

        // Page index 2 of the pager is the bookings tab, and switching to it lets that page load
        // its list.
        activity.findViewById<ViewPager>(R.id.new_game_view_pager).currentItem = 2
        val booking = activity.findViewById<RecyclerView>(R.id.new_game_appointment_recycler_view)
        waitFor("the bookings") { names(booking).isNotEmpty() }
        // Only every third new game takes bookings: numbers 3, 6, 9 and 12.
        assertEquals(listOf("新游3", "新游6", "新游9", "新游12"), names(booking))
    }

    /**
     * A fixed screen size and density are set for this test, because its rows are read from
     * laid-out views rather than from the adapter.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aBookingWhoseGameHasNoSummaryIsListedWithoutOne() {
        // Game 203 is the one the first booking row shows. Its summary is removed from the store
        // before the screen opens, so the row binds with no summary.
        Backend.start().store().find("newGames", "id", "203").getAsJsonObject("app").remove("summary")
        val activity = route<NewGameActivity>("/appCenter/NewGameActivity", Bundle().apply { putString("tab", "1") })
        activity.findViewById<ViewPager>(R.id.new_game_view_pager).currentItem = 2
        val booking = activity.findViewById<RecyclerView>(R.id.new_game_appointment_recycler_view)
        // findViewById on the RecyclerView finds the first matching descendant, so this waits
        // until the first row has been bound.
        waitFor("the bookings") { booking?.findViewById<TextView>(R.id.iv_item_app_name) != null }
        assertEquals("新游3", booking.findViewById<TextView>(R.id.iv_item_app_name).text.toString())
        // The content text ends up empty, not holding a placeholder.
        assertEquals("", booking.findViewById<TextView>(R.id.tv_item_app_content).text.toString())
    }

    @Test
    fun theOpenServiceScreenShowsTodaysServicesFirst() {
        // as its link opens it
        app.core.common.jump.JumpRouter.openUrl(Robolectric.buildActivity(Activity::class.java).setup().get(), "bm://page.openService", null)
        // openUrl starts the screen, and the started intent is again taken from the application's
        // shadow.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OpenServiceActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(OpenServiceActivity::class.java, intent).setup().get()
        // The today page is one fragment of the activity, and single() fails if it is missing or
        // appears twice.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<OpenServiceTodayFragment>().single()
        waitFor("today's services") { names(page.view?.findViewById(R.id.recycler_view)).isNotEmpty() }
        // The expected games are those whose openServiceDate equals today's date in ISO form, so
        // the check holds on whatever day the test runs.
        val todays = Backend.start().store().findAll("newGames", "openServiceDate", java.time.LocalDate.now().toString())
        // The names are compared as sets, so row order is not checked here.
        assertEquals(todays.map { it.getAsJsonObject("app").get("name").asString }.toSet(), names(page.requireView().findViewById(R.id.recycler_view)).toSet())
        // The time container must hold one entry for each game opening today.
        assertEquals(todays.size, page.requireView().findViewById<android.view.ViewGroup>(R.id.time_container).childCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun anOpenServiceRowShowsItsGamesDownloads() {
        // Every game opening today gets a download count of 12345 before the screen opens, so
        // whichever row comes first shows that count.
        Backend.start().store().findAll("newGames", "openServiceDate", java.time.LocalDate.now().toString())
            .forEach { it.add("appCount", com.google.gson.JsonObject().apply { addProperty("downloadNum", 12345) }) }
        app.core.common.jump.JumpRouter.openUrl(Robolectric.buildActivity(Activity::class.java).setup().get(), "bm://page.openService", null)
        val activity = Robolectric.buildActivity(OpenServiceActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<OpenServiceTodayFragment>().single()
        // The row is looked up again on each call, since the fragment's view and rows appear only
        // after loading.
        fun firstRow() = page.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewById<TextView>(R.id.tv_item_app_tags_or_downloads)
        waitFor("today's services") { firstRow() != null }
        val downloads = firstRow()!!
        // 12345 is shown in units of ten thousand with one decimal: 12345 / 10000 = 1.2345, shown
        // as 1.2.
        assertEquals("1.2万下载", downloads.text.toString())
        assertEquals(android.view.View.VISIBLE, downloads.visibility)
    }

    @Test
    fun theGoodGamePushScreenShowsItsNoticeAndTheGamesOfItsColumn() {
        val activity = route<GoodGamePushActivity>("/appCenter/GoodGamePushActivity", Bundle().apply { putString("id", "1") })
        val list = activity.findViewById<RecyclerView>(R.id.m_recycler_view)
        waitFor("the notice's games") { names(list).isNotEmpty() }
        // This is the same column as in the view-model test, now read from the screen's list.
        assertEquals(listOf("新游2", "新游4", "新游6", "新游8", "新游10", "新游12"), names(list))
        // The notice's content text is shown above the list.
        assertEquals("本期推荐的新游", activity.findViewById<TextView>(R.id.m_tv_content).text.toString())
    }
}
