/*
 * Exercises AppDetailsCommentVM against the local Backend. A comment page is loaded with refresh
 * after appId and sortType are set, and the score figures are loaded by loadAppStatistics. Each
 * result is read once its LiveData value arrives.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The comment tab of a game's details: its list in the order the tab picks, and its figures,
 * from the backend stand-in the way AppDetailsCommentFragment asks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppDetailsCommentVMTest {

    @Before
    fun setUp() {
        // Resets the backend so each test reads the same seeded comments of app 101.
        Backend.start().reset()
    }

    @Test
    fun theListFollowsTheSortTypeSetBeforeEachLoad() {
        val vm = AppDetailsCommentVM()
        vm.appId = 101
        // From the same three comments, sortType 2 gives ids 3, 1, 2 and sortType 3 gives 1, 3, 2.
        // A fresh view model is used for the second load, so no page from the first one remains.
        vm.sortType = 2
        vm.refresh()
        waitFor("the most liked comments") { vm.pageData.value != null }
        assertEquals(listOf(3, 1, 2), vm.pageData.value!!.map { it.id })

        val best = AppDetailsCommentVM()
        best.appId = 101
        best.sortType = 3
        best.refresh()
        waitFor("the best scored comments") { best.pageData.value != null }
        assertEquals(listOf(1, 3, 2), best.pageData.value!!.map { it.id })
    }

    @Test
    fun theFiguresCountTheGamesComments() {
        val vm = AppDetailsCommentVM()
        // The statistics request takes a parameter map keyed by id, not appId.
        vm.loadAppStatistics(mapOf("id" to 101))
        waitFor("the figures") { vm.scoreInfo.value != null }
        val figures = vm.scoreInfo.value!!
        assertEquals(3, figures.commentCount)
        assertEquals("4.0", figures.averageScore)
        // Three comments with a 33% five-star ratio means one five-star comment: 1 of 3 is 33.3%,
        // shown as a whole percent. The average is shown with one decimal.
        assertEquals("33%", figures.fiveStarRatio)
    }
}
