/*
 * Exercises LoadingVM in two ways. advOpen posts the splash page's templates to advContent.
 * loadCacheHomeData reads three cached home pages from ApiRequests and hands the homeOneData page
 * on to BmHomeTabFragment. The cache test first leaves the collection page null and then stores
 * it, so the two loadCacheHomeData calls must run in that order.
 */
package com.torvenix.pellanix.vm

import android.os.Looper
import app.prefs.ApiRequests
import backend.Backend
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash screen's view model: the opening advert from the server, and the cached home pages handed to the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoadingVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        Backend.start().reset()
    }

    /**
     * rounds defaults to 100. With done always false, as in the cache test, it simply idles the
     * looper that many times.
     */
    private fun idleUntil(rounds: Int = 100, done: () -> Boolean): Boolean {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }

    /**
     * A one-element template list whose only set field is code, so a cached page can later be
     * recognised by that code.
     */
    private fun templates(code: String) = arrayListOf(BmHomeNewTemplates().apply { this.code = code })

    @Test
    fun theOpeningAdvertComesFromTheSplashPage() {
        val vm = LoadingVM()
        vm.advOpen()
        assertTrue(idleUntil { vm.advContent.value != null })
        // Takes the template whose code is adv and then its first data entry; either first()
        // throws if the splash page lacks them.
        val advert = vm.advContent.value!!.templates.first { it.code == "adv" }.data.first()
        assertEquals("欢迎", advert.name)
    }

    @Test
    fun cachedHomePagesReachTheHomeTabOnlyWhenAllThreeAreCached() {
        val cache = ApiRequests.get(app)
        cache.putObject("homeOneData", templates("recommend"))
        cache.putObject("homeBoutiqueData", templates("boutique"))
        // Without the collection page the read fails and nothing is handed on.
        cache.putObject("homeCollectionData", null)
        LoadingVM().loadCacheHomeData(app)
        // There is nothing to wait for when the handoff must not happen, so this waits a fixed ten
        // rounds instead.
        idleUntil(10) { false }
        // Passes whether the fragment's cache is null or holds some other page; it only must not
        // show the recommend page just stored.
        assertNotEquals("recommend", BmHomeTabFragment.getCache()?.firstOrNull()?.code)

        cache.putObject("homeCollectionData", templates("collection"))
        LoadingVM().loadCacheHomeData(app)
        assertTrue(idleUntil { BmHomeTabFragment.getCache()?.firstOrNull()?.code == "recommend" })
        // single() checks that exactly the one recommend template is handed on, with the boutique
        // and collection pages left out.
        assertEquals("recommend", BmHomeTabFragment.getCache()!!.single().code)
    }
}
