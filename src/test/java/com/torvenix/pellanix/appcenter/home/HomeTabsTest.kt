package com.torvenix.pellanix.appcenter.home

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab of the main screen: its first page (recommend) shows the stand-in's home layout. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Before
    fun reset() {
        Backend.start().reset()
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
    fun theRecommendPageOfTheHomeTabShowsTheHomeLayout() {
        // The home tab as MainActivity hosts it (MainActivity itself doesn't start here yet: its binding is null).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = BmHomeTabFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        var page: Fragment? = null
        assertTrue(idleUntil {
            page = home.childFragmentManager.fragments.filterIsInstance<HomeRecommendFragment>().firstOrNull()
            (page?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        })
    }
}
