package com.torvenix.pellanix.appcenter.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeCollectionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab of the main screen: its recommend page shows the home layout, its 合集 page its blocks. */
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

    private fun home(): BmHomeTabFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: BmHomeTabFragment? = null
        assertTrue(idleUntil {
            home = main.supportFragmentManager.fragments.filterIsInstance<BmHomeTabFragment>().firstOrNull { it.view != null }
            home != null
        })
        return home!!
    }

    private inline fun <reified T : Fragment> page(home: BmHomeTabFragment): T? =
        home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRecommendPageOfTheHomeTabShowsTheHomeLayout() {
        val home = home()
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            list = page<HomeRecommendFragment>(home)?.view?.findViewById(R.id.recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0
        })
        // the list has the page's height and shows its rows
        assertTrue(idleUntil { list!!.height > 0 && list!!.childCount > 0 })
    }

    @Test
    fun theCollectionPageShowsItsTopicBlock() {
        val home = home()
        (home.requireView().findViewById<LinearLayout>(R.id.home_tab_bar).getChildAt(2)).performClick()
        var list: RecyclerView? = null
        // the page's block is a topic of several games (earlier pages' cached templates may come first)
        var position = -1
        assertTrue(idleUntil {
            list = page<HomeCollectionFragment>(home)?.view?.findViewById(R.id.recycler_view)
            val adapter = list?.adapter
            position = (0 until (adapter?.itemCount ?: 0)).firstOrNull { adapter!!.getItemViewType(it) == 616 } ?: -1
            position >= 0
        })
        @Suppress("UNCHECKED_CAST")
        val adapter = list!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list!!, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        assertTrue(texts(row.itemView).toString(), texts(row.itemView).contains("专题6"))
    }
}
