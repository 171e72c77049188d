package com.torvenix.pellanix.appcenter.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.shared.download.manager.AppIdUtils
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeCollectionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /** The games of the recommend page's app block, laid out. */
    private fun recommendedGames(home: BmHomeTabFragment): List<BmRecommendAppItemV> {
        var games = emptyList<BmRecommendAppItemV>()
        assertTrue(idleUntil {
            val list = page<HomeRecommendFragment>(home)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 1080, 20000)
            games = list?.let { views(it) }.orEmpty().filterIsInstance<BmRecommendAppItemV>()
            games.isNotEmpty()
        })
        return games
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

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

    @Test
    fun aRecommendedGamesRowOpensItsDetailsWithItsCommentCount() {
        val store = Backend.start().store()
        store.add("appComments", JsonObject().apply {
            addProperty("id", 60); addProperty("targetId", "104"); addProperty("content", "不错"); addProperty("score", 4)
            addProperty("createTime", 1_700_000_000_000L)
            add("commentCount", JsonObject().apply { addProperty("praiseCount", 0); addProperty("replyCount", 1) })
            add("userInfo", JsonObject().apply { addProperty("userName", "玩家60") })
        })
        store.add("commentReplies", JsonObject().apply { addProperty("commentId", 60); addProperty("content", "同感") })
        val game = recommendedGames(home()).first { texts(it).contains("游戏4") }
        game.parentLayot.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { texts(details.window.decorView).contains("游戏4") })
        // the comment tab's badge counts the comment and its reply
        assertTrue(idleUntil { texts(details.window.decorView).contains("2") })
    }

    @Test
    fun aRecommendedGameIsDownloadedFromItsRow() {
        val app = RuntimeEnvironment.getApplication()
        BamenDBManager.getInstance().init(app)
        AppIdUtils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val game = recommendedGames(home()).first { texts(it).contains("游戏1") }
        views(game.downBtn).filterIsInstance<TextView>().first { it.text.toString() == "下载" }.performClick()
        assertTrue(idleUntil { AppIdUtils.get(101)?.state == 5 })
        assertTrue(AppIdUtils.get(101)!!.downloadUrl.endsWith("download/apk/com.example.game1.apk"))
    }
}
