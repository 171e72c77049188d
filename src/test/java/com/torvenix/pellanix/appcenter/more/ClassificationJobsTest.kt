/*
 * Drives the app's classification, ranking, stand-alone and search screens under Robolectric and
 * checks which games they list and which game a row opens. Each test first resets the Backend
 * store. It then opens a screen by intent, by JumpRouter link or by RouteNavigator route, and
 * polls with waitFor until the fragments' RecyclerViews hold data. started() builds whichever
 * activity the last action launched by reading the application shadow's next started intent, so it
 * must follow the action that starts a screen. The names of a list come from its
 * BaseQuickAdapter's data, and the details screen's app id comes from the intent a tapped row
 * starts.
 */
package com.torvenix.pellanix.appcenter.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.util.RouteNavigator
import app.core.common.jump.JumpRouter
import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.pellanix.appcenter.ui.activity.ThreeLevelClassificationActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineClassifyFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThreeLevelClassificationFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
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

/**
 * A tag's game lists, the game classification, the three-level classification, online play's
 * ranking and classify pages, the stand-alone page and the search results, each opened as its
 * caller opens it, down to a game's details opened from a row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ClassificationJobsTest {

    /**
     * Built on first use by jump, so tests that open screens by intent never create it; it gives
     * JumpRouter an activity to start screens from.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Read through a getter on each use, so it always answers the application Robolectric made for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Runs before every test so entries a test adds to the store, such as the extra classes
        // below, do not reach the next test.
        Backend.start().reset()
        BamenDBManager.getInstance().init(app)
    }

    /**
     * nextStartedActivity takes the oldest intent not yet taken and is null when none is left, so
     * calling this with nothing started fails with a NullPointerException. The cast is unchecked,
     * so a wrong T shows up only as a ClassCastException where the caller uses the result.
     */
    private fun <T : Activity> started(): T {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * The null third argument is passed as it stands; whatever activity the link starts is then
     * built and set up by started().
     */
    private fun <T : Activity> jump(url: String): T {
        JumpRouter.openUrl(host, url, null)
        return started()
    }

    /**
     * Searches depth first in child order and answers the first RecyclerView met; a null view, as
     * a fragment has before its view exists, gives null, so waitFor conditions can be polled
     * early.
     */
    private fun recycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * An adapter that is not a BaseQuickAdapter, or a missing list, gives an empty list, which
     * keeps the waitFor loops polling instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(list: RecyclerView?): List<String> =
        ((list?.adapter as? BaseQuickAdapter<AppInfoEntity, *>)?.data ?: emptyList()).map { it.app.name }

    /**
     * Sees only fragments added directly to the activity, not child fragments, which is why
     * several tests go on through childFragmentManager.
     */
    private inline fun <reified F : Fragment> FragmentActivity.all(): List<F> =
        supportFragmentManager.fragments.filterIsInstance<F>()

    /**
     * Taps the list's first game and answers the app id of the details screen that opens. The row
     * is bound here, as the list binds it (the lists may lie below a tab bar that takes their height).
     */
    private fun openFirstGame(list: RecyclerView): String? {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Header rows come first in the adapter, so the first game sits at the header count; with
        // one header the first game is position 1.
        val position = (adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        // The holder is created and bound by hand instead of read from the laid-out list, so a
        // list with no height still yields a clickable row.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, next.component!!.className)
        // Null when the started intent has no "appId" extra.
        return next.getStringExtra("appId")
    }

    @Test
    fun aTagsListsHoldItsNewestAndMostPlayedGames() {
        // The extras give the page code, the data id 6 and the title, as a caller sets them for a
        // tag.
        val intent = Intent(app, AppCommonIndicatorActivity::class.java)
            .putExtra("pageCode", "tagname").putExtra("manage_dataid", 6).putExtra("title", "策略")
        val activity = Robolectric.buildActivity(AppCommonIndicatorActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The pager must reach exactly two tabs before its fragments are read.
        waitFor("the tag's tabs") { (pager.adapter?.count ?: 0) == 2 }
        // Takes the first list fragment the activity holds, which is expected to be the newest
        // games tab.
        val newest = activity.all<AppCommonListFragment>().first()
        waitFor("the newest games") { names(recycler(newest.view)).isNotEmpty() }
        // The expected rows are the six even-numbered games in ascending order.
        assertEquals(listOf("游戏2", "游戏4", "游戏6", "游戏8", "游戏10", "游戏12"), names(recycler(newest.view)))
        // The first row, 游戏2, is expected to open the details with app id "102".
        assertEquals("102", openFirstGame(recycler(newest.view)!!))
    }

    @Test
    fun aCategoryOfTheGameClassificationOpensItsLists() {
        // Only a title is given in the link, with no page code.
        val classify = jump<GameClassifyActivity>("bm://page.tab?title=游戏分类")
        // Expects the action bar's right title to read "许愿".
        assertEquals("许愿", classify.binding!!.actionBar!!.rightTitle!!.text.toString())
        waitFor("the categories") { classify.all<GameClassifyFragment>().size == 2 }
        val category = classify.all<GameClassifyFragment>().first()
        // Waits both for the fragment's view and for an entry whose text is "最热", since
        // requireView() throws before the view exists.
        waitFor("the category's entries") { category.view != null && texts(category.requireView()).contains("最热") }
        val entry = views(category.requireView()).first { it is TextView && it.text.toString() == "最热" }
        // The tap is made through tapLaidOut, and started() then builds the indicator activity it
        // launched.
        tapLaidOut(entry)
        val lists = started<AppCommonIndicatorActivity>()
        waitFor("the category's lists") { lists.all<AppCommonListFragment>().isNotEmpty() }
        val list = lists.all<AppCommonListFragment>().first()
        waitFor("the games") { names(recycler(list.view)).isNotEmpty() }
        // the most downloaded of the category's tag first
        assertEquals("游戏11", names(recycler(list.view)).first())
    }

    @Test
    fun theModClassificationListsTheGamesOfAClass() {
        // as the MOD manager's add button opens it
        RouteNavigator.navigate(Bundle().apply {
            // Sets the title, the mod-page flag and the "multi-tab-mod" code under the keys the
            // route reads.
            putString("title", "选择MOD"); putBoolean("jump_ismode_page", true); putString("code", "multi-tab-mod")
        }, "/appCenter/ThreeLevelClassificationActivity")
        val levels = started<ThreeLevelClassificationActivity>()
        waitFor("the class's games") {
            // The lists are child fragments of the activity's own fragments, so the search goes
            // one level down through each child manager.
            levels.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ClassificationCommentFragment>().any { names(recycler(it.view)).isNotEmpty() }
        }
        // Repeats the wait's query to take the same fragment, the first whose list already holds
        // names.
        val games = levels.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ClassificationCommentFragment>().first { names(recycler(it.view)).isNotEmpty() }
        assertEquals("游戏1", names(recycler(games.view)).first())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aClassWithoutTagsOfTheModClassificationShowsAnEmptyList() {
        // a second class of the first tab, as yet without tags
        Backend.start().store().add("classifies", JsonObject().apply {
            // Adds a level-2 class with id 90 under parent 1 whose subTab array is empty, so it
            // has no tags.
            addProperty("id", 90); addProperty("name", "休闲"); addProperty("level", 2); addProperty("parentId", 1); add("subTab", JsonArray())
        })
        RouteNavigator.navigate(Bundle().apply {
            putString("title", "选择MOD"); putBoolean("jump_ismode_page", true); putString("code", "multi-tab-mod")
        }, "/appCenter/ThreeLevelClassificationActivity")
        val levels = started<ThreeLevelClassificationActivity>()
        waitFor("the first tab") { levels.all<ThreeLevelClassificationFragment>().any { it.view != null } }
        val tab = levels.all<ThreeLevelClassificationFragment>().first { it.view != null }
        val classes = tab.requireView().findViewById<RecyclerView>(R.id.fragment_three_level_classification_e)
        // Two classes are expected: the one the store already holds and the one added above.
        waitFor("the classes") { (classes.adapter?.itemCount ?: 0) == 2 }
        // Laid out first, because findViewHolderForAdapterPosition finds only holders that exist
        // after layout, and the !! would fail otherwise.
        layOut(classes)
        // Position 1 is the added class without tags.
        classes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // no tags, and the class's list shows that there are no games
        waitFor("the class's list") {
            // The newest list fragment of the tab is the one for the tapped class, so lastOrNull()
            // is read; the wait ends once it shows "暂无数据".
            tab.childFragmentManager.fragments.filterIsInstance<ClassificationCommentFragment>().lastOrNull()?.view?.let { texts(it).contains("暂无数据") } == true
        }
        // The tag container holds no child views for a class without tags.
        assertEquals(0, tab.requireView().findViewById<ViewGroup>(R.id.fragment_three_level_classification_d).childCount)
    }

    @Test
    fun onlinePlaysRankingAndClassifyPagesListTheirGames() {
        val online = jump<H5GameHomePageActivity>("bm://page.appH5gameHome")
        val pager = online.findViewById<ViewPager>(R.id.view_pager)
        // Index 1 is the ranking page; its lists are child fragments of the single list fragment,
        // so single() fails if that fragment is missing or doubled.
        pager.currentItem = 1
        waitFor("the ranking's games") {
            online.all<PlayOnlineListFragment>().single().childFragmentManager.fragments.any { names(recycler(it.view)).isNotEmpty() }
        }
        // Index 2 is the classify page; single() expects exactly one such fragment to exist at
        // once.
        pager.currentItem = 2
        val classify = online.all<PlayOnlineClassifyFragment>().single()
        waitFor("the classify page's games") {
            classify.childFragmentManager.fragments.filterIsInstance<PlayOnlineCommentFragment>().any { names(recycler(it.view)).isNotEmpty() }
        }
        val games = classify.childFragmentManager.fragments.filterIsInstance<PlayOnlineCommentFragment>().single()
        assertEquals("游戏1", names(recycler(games.view)).first())
        // The first game, 游戏1, is expected to open the details with app id "101".
        assertEquals("101", openFirstGame(recycler(games.view)!!))
    }

    @Test
    fun onlinePlaysClassifyPageOpensACategoryWithoutTags() {
        // a second category, as yet without tags
        Backend.start().store().find("homeTemplates", "page", "appH5gameClassify")!!.getAsJsonArray("data").add(JsonObject().apply {
            addProperty("id", 90); addProperty("name", "休闲"); addProperty("level", 1); add("subTab", JsonArray())
        })
        val online = jump<H5GameHomePageActivity>("bm://page.appH5gameHome")
        online.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        val classify = online.all<PlayOnlineClassifyFragment>().single()
        // Re-queried on each call because the category switch replaces the list fragments.
        fun lists() = classify.childFragmentManager.fragments.filterIsInstance<PlayOnlineCommentFragment>()
        waitFor("the classify page's games") { lists().any { names(recycler(it.view)).isNotEmpty() } }
        // This label opens a popup listing the categories; the popup's "休闲" entry is then tapped.
        val category = classify.requireView().findViewById<TextView>(R.id.fragment_play_online_classify_g)
        category.performClick()
        views(shadowOf(app).latestPopupWindow.contentView).first { it is TextView && it.text.toString() == "休闲" }.performClick()
        // no tags, and the one list left holds none of the first category's games
        fun shown(list: Fragment) = (recycler(list.view)?.adapter as? BaseQuickAdapter<*, *>)?.emptyLayout?.let { texts(it) }
        // Waits until exactly one list is left and its empty view shows a text other than "加载中…",
        // so loading has ended.
        waitFor("the category's list") { lists().size == 1 && shown(lists().single()).let { it != null && !it.contains("加载中…") } }
        assertEquals(emptyList<String>(), names(recycler(lists().single().view)))
        assertEquals("休闲", category.text.toString())
        // The label shows the picked category, and the tag list below it is empty.
        assertEquals(0, classify.requireView().findViewById<RecyclerView>(R.id.fragment_play_online_classify_d).adapter!!.itemCount)
    }

    @Test
    fun aGameOfTheStandAlonePageOpensItsDetails() {
        val single = jump<OfficialStandAloneActivity>("bm://page.singleGame")
        val list = single.binding!!.recyclerView
        // Rows are waited for by their view type, BmRecommendAppItemV, because the list mixes
        // other block views.
        waitFor("the rows") { views(list).any { it is BmRecommendAppItemV } }
        (views(list).first { it is BmRecommendAppItemV } as BmRecommendAppItemV).parentLayout.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BmAppDetailActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("appId"))
    }

    @Test
    fun aSearchShowsTheMatchingTagsAndAResultOpensItsGame() {
        // The hint extra is set as a caller passes it; the searches below type their own words.
        val intent = Intent(app, BmSearchActivity::class.java).putExtra("hintString", "三国")
        val activity = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.search_input).setText("策略")
        activity.submitSearch()
        // The first search, "策略", must show a matching tag text in a search list fragment.
        waitFor("the matching tag") { activity.all<AppSearchListFragment>().any { it.view != null && texts(it.requireView()).contains("策略") } }

        // The second search runs in the same activity, so the wait looks for a fragment whose
        // names are exactly ["游戏2"].
        activity.findViewById<EditText>(R.id.search_input).setText("游戏2")
        activity.submitSearch()
        waitFor("the results") { activity.all<AppSearchListFragment>().any { names(recycler(it.view)) == listOf("游戏2") } }
        val results = activity.all<AppSearchListFragment>().first { names(recycler(it.view)) == listOf("游戏2") }
        assertEquals("102", openFirstGame(recycler(results.view)!!))
    }

    /**
     * Keeps only the TextViews among views(view) and answers their texts.
     */
    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }
}
