package com.torvenix.pellanix.appcenter.more

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.common.jump.JumpRouter
import backend.Backend
import com.pellanix.greendaolib.db.BamenDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.pellanix.appcenter.ui.activity.ThreeLevelClassificationActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.GameClassifyFragment
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The game list screens that JumpRouter opens from a "bm://" link (more, tab and classification
 * pages, the online-play and single-game homes, the topics) and the search, against the backend
 * stand-in's blocks ("homeTemplates").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GameListScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Resets the store before each test so that changes made by one test do not reach the next.
     */
    @Before
    fun reset() {
        // Resets the store before each test.
        Backend.start().reset()
        // The local database, as the app's start opens it.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
    }

    /** The screens the links started: ended with the test, so that none answers a later test's events. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs through the controllers in start order; the list belongs to this test's instance, so it
     * begins empty for each test.
     */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Takes the oldest unread started intent, fails on a null one, and records the controller
     * before answering the set-up activity.
     */
    private fun <T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { screens.add(it) }.get()
    }

    private fun <T : Activity> jump(url: String): T {
        JumpRouter.openUrl(host, url, null)
        return started()
    }

    /**
     * Searches depth first in child order, and gives null for a null view or a tree without a
     * RecyclerView.
     */
    private fun recycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    /** The list's rows (a loading or error view, shown in their place, counts as an item). */
    private fun rows(view: View?): Int = (recycler(view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    /**
     * Finds the list itself from any ancestor view, and a missing list or a foreign adapter gives
     * an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun names(view: View?): List<String> =
        ((recycler(view)?.adapter as? BaseQuickAdapter<AppInfoEntity, *>)?.data ?: emptyList()).map { it.app.name }

    /**
     * Only fragments added directly to the activity, not their child fragments.
     */
    private inline fun <reified F : Fragment> FragmentActivity.fragments(): List<F> =
        supportFragmentManager.fragments.filterIsInstance<F>()

    /**
     * Shared by the more page and the topic's games, which both hold these six apps in this order.
     */
    private val firstSix = listOf("游戏1", "游戏2", "游戏3", "游戏4", "游戏5", "游戏6")

    @Test
    fun theMorePageListsTheAppsOfItsBlock() {
        // single() requires exactly one list fragment on the more page.
        val activity = jump<BmMoreActivity>("bm://page.category?manage_dataid=3&title=休闲")
        waitFor("the block's apps") { names(activity.fragments<AppCommonListFragment>().single().view).isNotEmpty() }
        assertEquals(firstSix, names(activity.fragments<AppCommonListFragment>().single().view))
    }

    @Test
    fun aTabPageMakesOneListPerTabOfItsTemplate() {
        val activity = jump<AppCommonIndicatorActivity>("bm://page.tab?pageCode=multi-tab-mod&title=MOD")
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The pager must reach exactly two tabs before the first list fragment is taken.
        waitFor("the tabs") { (pager.adapter?.count ?: 0) == 2 }
        val first = activity.fragments<AppCommonListFragment>().first()
        waitFor("the first tab's apps") { names(first.view).isNotEmpty() }
        // The first tab of "multi-tab-mod" holds only 游戏2 and 游戏3.
        assertEquals(listOf("游戏2", "游戏3"), names(first.view))
    }

    @Test
    fun theGameClassificationAndTheClassificationPagesShowOnePartPerTab() {
        val classify = jump<GameClassifyActivity>("bm://page.tab?title=游戏分类&pageCode=multi-tab-mod")
        waitFor("the classifications") { classify.fragments<GameClassifyFragment>().size == 2 }

        // Given selectSelling=策略, the pager is expected to open on index 1 rather than 0.
        val levels = jump<ThreeLevelClassificationActivity>("bm://page.newTab?title=MOD&code=multi-tab-mod&selectSelling=策略")
        val pager = levels.findViewById<ViewPager>(R.id.view_pager)
        waitFor("the tabs") { (pager.adapter?.count ?: 0) == 2 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theOnlinePlayAndSingleGameHomesShowTheirBlocks() {
        val online = jump<H5GameHomePageActivity>("bm://page.appH5gameHome")
        // Any row count above zero passes, so this checks only that the block list has filled.
        waitFor("the online-play blocks") { rows(online.fragments<PlayOnlineRecommendFragment>().single().view) > 0 }

        val single = jump<OfficialStandAloneActivity>("bm://page.singleGame")
        waitFor("the single-game blocks") { rows(single.binding?.recyclerView) > 0 }
    }

    @Test
    fun aTopicOfTheTopicListShowsItsDetailsAndGames() {
        val topics = jump<AllTopicsActivity>("bm://page.special.list")
        val list = topics.binding!!.recyclerView
        waitFor("the topics") { (list.adapter?.itemCount ?: 0) == 2 }
        // The item click is called directly for position 0 instead of tapping a row.
        topics.onItemClick(list.adapter as BaseQuickAdapter<*, *>, list, 0)

        val details = started<ThematicDetailsActivity>()
        waitFor("the topic's games") { details.fragments<ThematicGameFragment>().any { names(it.view).isNotEmpty() } }
        assertEquals(firstSix, names(details.fragments<ThematicGameFragment>().single().view))
        // The topic's text is searched in the whole window, not only in the fragment.
        assertEquals(true, texts(details.window.decorView).contains("轻松好玩的休闲游戏"))

        // its share asks for a topic's share text; the share SDK's stand-in ends it cancelled
        details.findViewById<com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar>(R.id.toolbar).rightBtn!!.performClick()
        // The wait ends once the latest toast reads "分享取消".
        waitFor("the share's end") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "分享取消" }
    }

    @Test
    fun aSearchListsTheGamesWhoseNameHoldsTheWord() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmSearchActivity::class.java).putExtra("hintString", "三国")
        val activity = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.search_input).setText("游戏1")
        activity.submitSearch()
        waitFor("the results") { activity.fragments<AppSearchListFragment>().any { names(it.view).isNotEmpty() } }
        // Matching is on the name holding the word, so 游戏1 and 游戏10 to 游戏12 qualify and no other
        // game does.
        assertEquals(listOf("游戏1", "游戏10", "游戏11", "游戏12"), names(activity.fragments<AppSearchListFragment>().single().view))
    }

    @Test
    fun aSearchRefusedForItsEmojiLeavesTheInputWorking() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BmSearchActivity::class.java)
        // Recorded so that the screen is ended after this test.
        val activity = Robolectric.buildActivity(BmSearchActivity::class.java, intent).setup().also { screens.add(it) }.get()
        val input = activity.findViewById<EditText>(R.id.search_input)
        // The text ends in a surrogate pair, which the search refuses.
        input.setText("游戏\uD83D\uDE00")
        // Submits the search through the keyboard's search action instead of submitSearch().
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The refusal is expected to show the emoji_is_search string as a toast.
        assertEquals(activity.getString(R.string.emoji_is_search), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // the input, emptied, hides its clear button again
        input.setText("")
        // Clearing the text must hide the clear button again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clear_button).visibility)
    }

    /**
     * Collects texts depth first in child order; a view that is neither a TextView nor a ViewGroup
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
