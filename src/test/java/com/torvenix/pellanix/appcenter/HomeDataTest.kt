/*
 * Exercises the home view models against a reset backend. The first test fetches each home page's
 * layout and caches it under its own key, then LoadingVM reads the cache back into
 * BmHomeTabFragment's static cache. The others page through a block's apps, expect null for an
 * unknown block, and read a tab page's indicators. await returns every value the LiveData emitted
 * up to the first looper step that saw one. idleUntil polls a condition in the same rhythm.
 */
package com.torvenix.pellanix.appcenter

import android.os.Looper
import androidx.lifecycle.LiveData
import backend.Backend
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBoutiqueVM
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.vm.LoadingVM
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

/** The home pages' data: layouts from the server, cached, and read back by the splash screen into the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeDataTest {

    @Before
    fun reset() {
        Backend.start().reset()
    }

    /** The values the LiveData took, once it took one (null stands for a failed load). */
    private fun <T> await(data: LiveData<T>): List<T?> {
        val seen = ArrayList<T?>()
        data.observeForever { seen.add(it) }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (seen.isNotEmpty()) return seen
            Thread.sleep(30)
        }
        return seen
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    @Test
    fun aHomeLayoutCachedByThePagesReachesTheHomeTabOnTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val vm = HomeBoutiqueVM()
        val params = mapOf("pageNum" to "1", "pageSize" to "10")
        val pages = listOf("homeOneData" to "homepage", "homeBoutiqueData" to "boutique", "homeCollectionData" to "special-collection")
        for ((key, code) in pages) {
            // single() fails if the fetch emitted more than one value before the first check. The
            // !! fails on a failed load, which emits null.
            val templates = await(vm.fetchHomeData(code, params)).single()!!.templates!!
            vm.cacheHomeData(app, key, templates)
        }
        // Lets the cache writes posted to the main looper run before the read-back.
        shadowOf(Looper.getMainLooper()).idle()

        // Compared by identity below, so the test waits for a new list object rather than for any
        // non-null one.
        val before = BmHomeTabFragment.getCache() // the tab's cache is static: an earlier test may have filled it
        LoadingVM().loadCacheHomeData(app)

        assertTrue(idleUntil { BmHomeTabFragment.getCache() !== before })
        // The read-back yields four templates with these codes and item counts 2, 6, 4 and 6,
        // drawn from the three cached keys.
        assertEquals(listOf("banner", "menu", "category", "category"), BmHomeTabFragment.getCache()!!.map { it.code })
        assertEquals(listOf(2, 6, 4, 6), BmHomeTabFragment.getCache()!!.map { it.data!!.size })
    }

    @Test
    fun anotherBatchOfABlockPagesThroughItsAppsAndAnUnknownBlockFails() {
        val vm = HomeBoutiqueVM()
        // Page 2 with pageSize 4 over block 3's six apps leaves only the fifth and sixth apps.
        val second = await(vm.fetchAnotherAppDataList(0, mapOf("dataId" to "3", "pageNum" to "2", "pageSize" to "4"))).single()
        assertEquals(listOf("游戏5", "游戏6"), second!!.map { it.app.name })
        // A dataId with no block makes the call emit null, which single() returns.
        assertNull(await(vm.fetchAnotherAppDataList(0, mapOf("dataId" to "99"))).single())
    }

    @Test
    fun aTabPageShowsTheTabsOfItsLayout() {
        val indicator = await(AppCommonIndicatorVM().getTabIndicatorList("multi-tab-mod")).single()
        assertEquals(listOf("角色扮演", "策略"), indicator!!.templates!!.first().data!!.map { it.name })
    }
}
