/*
 * Checks the list view model against a backend that is reset before each test. With dataId 3, a
 * refresh fills pageData with six apps in order, and the next page emits loadMoreEmpty. Adding a
 * minSize that no app reaches makes the refresh emit refreshEmpty instead. await reports whether
 * the LiveData emitted anything within 100 looper steps.
 */
package com.torvenix.pellanix.appcenter

import android.os.Looper
import androidx.lifecycle.LiveData
import backend.Backend
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "more" lists (AppCommonListFragment's view model): a block's apps, page by page, narrowed by a size range. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppCommonListTest {

    @Before
    fun reset() {
        Backend.start().reset()
    }

    /**
     * The observer only flags that an emission happened, so a null or empty value still counts.
     * Returns true on the first step that saw one, and otherwise returns the flag after 100
     * rounds.
     */
    private fun <T> await(data: LiveData<T>): Boolean {
        var seen = false
        data.observeForever { seen = true }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (seen) return true
            Thread.sleep(30)
        }
        return seen
    }

    @Test
    fun aBlocksAppsFillTheFirstPageAndTheNextPageIsEmpty() {
        val vm = AppCommonVM()
        vm.params["dataId"] = 3
        vm.refresh()
        assertTrue(await(vm.pageData))
        assertEquals(listOf("游戏1", "游戏2", "游戏3", "游戏4", "游戏5", "游戏6"), vm.pageData.value!!.map { it.app.name })

        vm.loadNextPage()
        assertTrue(await(vm.loadMoreEmpty))
    }

    @Test
    fun aSizeRangeThatNoAppFitsLeavesTheListEmpty() {
        val vm = AppCommonVM()
        vm.params["dataId"] = 3
        // 2L * 1024 * 1024 = 2,097,152 bytes. The L suffix makes the value a Long, not an Int, in
        // the params map.
        vm.params["minSize"] = 2L * 1024 * 1024
        vm.refresh()
        assertTrue(await(vm.refreshEmpty))
    }
}
