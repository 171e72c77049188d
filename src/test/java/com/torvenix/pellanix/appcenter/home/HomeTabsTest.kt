/*
 * Robolectric tests that start the main activity, reach its home tab fragment and check what its
 * pages show and which screens their taps open. Each test resets Backend first, may edit its
 * store, then builds the screen, so the edits must come before home() for the pages' loads to see
 * them. The helpers chain together. idleUntil polls the main looper until a condition holds.
 * home() and page() find the attached fragments. listWith switches tabs and waits for a row of a
 * given view type. row() binds a detached copy of that row. tap() clicks a view and returns the
 * intent it started.
 */
package com.torvenix.pellanix.appcenter.home

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.shared.download.manager.AppIdUtils
import app.common.util.PrefsCache
import app.prefs.ApiRequests
import app.prefs.UserManager
import com.torvenix.pellanix.welfarecenter.signIn
import com.pellanix.forum.ui.BmVowActivity
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog
import backend.Backend
import com.google.gson.JsonObject
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.home.BmHomeTabFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeCollectionFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeRecommendFragment
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemH
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHeader1SubItem
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.appcenter.ui.activity.GameClassifyActivity
import com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.OfficialStandAloneActivity
import com.torvenix.pellanix.appcenter.ui.activity.openService.OpenServiceActivity
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeBoutiqueFragment
import com.torvenix.pellanix.appcenter.ui.fragment.home.HomeBaseFragment
import org.junit.Assert.assertEquals
import com.torvenix.pellanix.sandbox.ui.activity.InstallModAppActivity
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.appcenter.ui.fragment.openService.OpenServiceTodayFragment
import com.torvenix.pellanix.layOut
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.views
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.appcenter.ui.fragment.PlayOnlineRecommendFragment
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.BmAppShareDetailActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmHomeShareItem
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

    /**
     * Runs before every test, so store edits made by one test, such as corner marks, comments or a
     * user's verification, do not carry into the next.
     */
    @Before
    fun reset() {
        Backend.start().reset()
    }

    /**
     * Polls done() up to 100 times and returns whether it ever held. Each round advances the main
     * looper's clock by 100 ms, which runs everything due by then. That gives at most 10 s of
     * looper time and about 3 s of real sleep.
     */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            // idleFor moves the paused looper's clock forward and runs the posted tasks that fall
            // due, so delayed posts fire without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The real sleep gives threads outside the main looper time to finish work, such as
            // the backend's responses, before the next round.
            Thread.sleep(30)
        }
        // One last check after the 100th round, so a condition met during the final sleep still
        // counts.
        return done()
    }

    private fun home(): BmHomeTabFragment {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist and can get views.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: BmHomeTabFragment? = null
        assertTrue(idleUntil {
            // Only a fragment whose view is created counts, so a tab fragment still being added is
            // skipped until a later round.
            home = main.supportFragmentManager.fragments.filterIsInstance<BmHomeTabFragment>().firstOrNull { it.view != null }
            home != null
        })
        // Non-null here because assertTrue has already failed the test otherwise.
        return home!!
    }

    /**
     * Searches the home fragment's child manager, where its tab pages live, and returns null until
     * a page of type T has a view. Callers poll it inside idleUntil.
     */
    private inline fun <reified T : Fragment> page(home: BmHomeTabFragment): T? =
        home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /** The games of the recommend page's app block, laid out. */
    private fun recommendedGames(home: BmHomeTabFragment): List<BmRecommendAppItemV> {
        var games = emptyList<BmRecommendAppItemV>()
        // Each round lays the recycler out again, because rows that arrive later are only created
        // as children once the list lays out.
        assertTrue(idleUntil {
            val list = page<HomeRecommendFragment>(home)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            // An exact width of 1080 and a height of at most 20000 let the list lay out far more
            // rows than a phone screen, so games lower in the block become child views.
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 1080, 20000)
            // While the page or its list is missing, orEmpty() gives an empty list and the wait
            // goes on.
            games = list?.let { views(it) }.orEmpty().filterIsInstance<BmRecommendAppItemV>()
            games.isNotEmpty()
        })
        return games
    }

    /**
     * Depth-first and in child order, so callers can index the result. For example, a group
     * holding TextView "A" and then a group with TextView "B" yields ["A", "B"]. Buttons and edit
     * texts count as TextViews. Only their text is read, never their hint.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRecommendPageOfTheHomeTabShowsTheHomeLayout() {
        // The main activity and its home tab, with the recommend page as the one that is shown.
        val home = home()
        var list: RecyclerView? = null
        // The wait first needs the page, then its list, then an adapter that is a
        // BaseQuickAdapter. Any missing step counts as zero items.
        assertTrue(idleUntil {
            list = page<HomeRecommendFragment>(home)?.view?.findViewById(R.id.recycler_view)
            ((list?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 // its loading view counts as an item
        })
        // the list has the page's height and shows its rows
        assertTrue(idleUntil { list!!.height > 0 && list!!.childCount > 0 })
    }

    /** The list of a home page, once it holds a row of type. */
    private fun listWith(home: BmHomeTabFragment, tab: Int, page: () -> HomeBaseFragment<*>?, type: Int): RecyclerView {
        (home.requireView().findViewById<LinearLayout>(R.id.home_tab_bar).getChildAt(tab)).performClick()
        // The parameter named page shadows the page<T>() helper inside this method, so page() here
        // calls the lambda the test passed in.
        var list: RecyclerView? = null
        // Waits until the page of the tapped tab exists and its adapter holds at least one
        // position of the wanted type. That also means row(list, type) will find a position
        // afterwards.
        assertTrue(idleUntil {
            list = page()?.view?.findViewById(R.id.recycler_view)
            val adapter = list?.adapter
            (0 until (adapter?.itemCount ?: 0)).any { adapter!!.getItemViewType(it) == type }
        })
        return list!!
    }

    /** The first row of type, bound and laid out as the list lays it out. */
    private fun row(list: RecyclerView, type: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is made by the adapter, not by the list's own layout, so the row is bound
        // even when it is off-screen. It is never attached, so isShown stays false for its views.
        val holder = adapter.createViewHolder(list, type)
        // Binds the first position with this type. first() throws if there is none, so callers
        // reach here only after listWith has seen the type.
        adapter.bindViewHolder(holder, (0 until adapter.itemCount).first { adapter.getItemViewType(it) == type })
        // Same width as the device list, with height capped at 4000, so the row's children get
        // real sizes and tap()'s size check passes.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
        return holder.itemView
    }

    private fun tap(view: View): android.content.Intent {
        // Rows from row() are detached and never isShown, so a measured non-zero size is accepted
        // instead. The message shows the size that failed.
        assertTrue("${view.width}x${view.height} px", view.isShown || view.width > 0 && view.height > 0)
        view.performClick()
        // Runs the click's posted work, such as a startActivity posted after a check, before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, and gives null when nothing was
        // started. Callers that dereference `component!!` then fail at that point.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Every adapter position's view type in order, including header and loading rows the adapter
     * reports.
     */
    private fun rowTypes(list: RecyclerView): List<Int> = (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) }

    @Test
    fun theHomeMenuAndABlocksTitleOpenTheStoresPages() {
        val home = home()
        // Tab 0 holds the recommend page; the wait ends once a row of type 201 exists.
        val list = listWith(home, 0, { page<HomeRecommendFragment>(home) }, 201)
        val menu = row(list, 201)
        val pages = mapOf("游戏分类" to GameClassifyActivity::class.java, "开服" to OpenServiceActivity::class.java,
            "官方单机" to OfficialStandAloneActivity::class.java, "在线玩" to H5GameHomePageActivity::class.java,
            "专题" to AllTopicsActivity::class.java)
        for ((name, screen) in pages) {
            // The entry is the BmHeader1SubItem whose texts include the name. The assertion
            // message is the entry's name, so a failure shows which one opened the wrong page.
            val entry = views(menu).filterIsInstance<BmHeader1SubItem>().first { texts(it).contains(name) }
            assertEquals(name, screen.name, tap(entry).component!!.className)
        }
        // a block's 更多 lists the block's games
        val more = tap(row(list, 306).findViewById(R.id.ll_home_template_title_container))
        assertEquals(BmMoreActivity::class.java.name, more.component!!.className)
        // getIntExtra defaults to 0, so a missing extra fails here rather than passing.
        assertEquals(2, more.getIntExtra("manage_dataid", 0))
    }

    @Test
    fun theRecommendAndBoutiqueListsGoOnBelowTheirLastBlock() {
        // a start before keeps the config's wish icon
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { assertTrue(idleUntil { PrefsCache.getString("wish_icon") == "wish.png" }) }.finish()
        val home = home()
        // Starting the second main activity only after the first has finished, with the wish icon
        // cached, matches the test's own note.
        val recommend = listWith(home, 0, { page<HomeRecommendFragment>(home) }, 304)
        // Forces the adapter's load-more into its loading state, which triggers the next page's
        // request without scrolling to the end.
        recommend.adapter!!.let { (it as HomeMultipleItemRvAdapter).loadMoreModule.loadMoreToLoading() }
        // the last block's games follow it, one a row
        assertTrue(idleUntil { rowTypes(recommend).count { it == 1100 } == 6 })

        // Tab 1 is the boutique page; the wish float is read from the same page fragment the list
        // came from.
        val boutique = listWith(home, 1, { page<HomeBoutiqueFragment>(home) }, 303)
        // its wish float shows
        assertEquals(View.VISIBLE, page<HomeBoutiqueFragment>(home)!!.requireView().findViewById<View>(R.id.rl_wish).visibility)
        (boutique.adapter as HomeMultipleItemRvAdapter).loadMoreModule.loadMoreToLoading()
        // The boutique's following rows have their own type, 1500, and again exactly six must
        // appear.
        assertTrue(idleUntil { rowTypes(boutique).count { it == 1500 } == 6 })
    }

    @Test
    fun aDownloadRowShowsEachGamesOwnCornerMarks() {
        // 精选好游's first game alone has a mark
        val mark = JsonObject().apply { addProperty("cornerMarkUrl", "") }
        // Edits the stored template with dataId "5" in place. Only the first entry of its data
        // array gets a one-element appCornerMarks array, and the second keeps none.
        Backend.start().store().find("homeTemplates", "dataId", "5")!!.getAsJsonArray("data")[0].asJsonObject
            .add("appCornerMarks", com.google.gson.JsonArray().apply { add(mark) })
        val home = home()
        // row() binds a fresh copy of the first type 303 row from the boutique tab.
        val row = row(listWith(home, 1, { page<HomeBoutiqueFragment>(home) }, 303), 303)
        val games = views(row).filterIsInstance<BmRecommendAppItemH>()
        // Only the first two games are compared: the marked one shows its app_left_icon, and the
        // unmarked one hides it with GONE.
        assertEquals(listOf(View.VISIBLE, View.GONE), games.take(2).map { it.findViewById<View>(R.id.app_left_icon).visibility })
    }

    @Test
    fun aNewGameOpenedFromTheServersPageShowsItsDetailsBlocksAndTheirTapsOpenTheirPages() {
        val home = home()
        // The intent comes from tapping the home menu's 开服 entry, so the servers page starts with
        // the extras the menu gives it.
        val servers = Robolectric.buildActivity(OpenServiceActivity::class.java, fromMenu(home, "开服")).setup().get()
        // single() fails unless exactly one OpenServiceTodayFragment is attached.
        val list = servers.supportFragmentManager.fragments.filterIsInstance<OpenServiceTodayFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // layOut runs on each round so that rows loaded late become children the text search can
        // reach.
        assertTrue(idleUntil { layOut(list); texts(list).contains("新游2") })
        // Lets over a second of real time pass before the tap. The same pause comes before every
        // later tap in this test.
        Thread.sleep(1100)
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java,
            tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("新游2") })).setup().get()
        // Flattens the fragment tree depth-first, with each fragment followed by its own children,
        // because the tail fragment sits inside nested managers.
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var tail: AppDetailsTailFragment? = null
        assertTrue(idleUntil {
            tail = all(details.supportFragmentManager).filterIsInstance<AppDetailsTailFragment>().firstOrNull()
            // The wait ends on the last block, 猜你喜欢, becoming visible.
            tail?.baseBinding?.relativeGuessYouLike?.visibility == View.VISIBLE
        })
        val blocks = tail!!.baseBinding!!
        // Lays out the scroll view's content so each block gets a real height before the size
        // checks.
        layOut(blocks.nestedScrollView)
        // 开服 with its server, 公告 with its column's notice, 转游福利, 充值返利 with 双倍返利, 猜你喜欢
        for (block in listOf(blocks.clAppDetailOpenService, blocks.relativeActivityBulletin, blocks.relativeTravelBenefits,
                blocks.relativeRevaluationRebate, blocks.rlAppDetailDoubleRecharge, blocks.relativeGuessYouLike)) {
            // Here isShown can hold, since these views belong to a resumed activity's window. The
            // message names the failing block.
            assertTrue(block.toString(), block.isShown && block.height > 0)
        }
        // "立即\n申请" must match with its line break included. The message prints every text so a
        // mismatch can be read off.
        assertTrue(texts(blocks.root).toString(), texts(blocks.root).containsAll(listOf("S2服", "好游速递第1期", "立即\n申请", "转出返还 50%", "返利翻2倍", "游戏4")))
        fun opened(view: View): android.content.Intent {
            // Drains every intent started so far, so that what is read after the tap comes from
            // this tap alone.
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            // Pauses, taps the laid-out view, runs the posted work, then returns the intent the
            // tap started.
            Thread.sleep(1100); tapLaidOut(view); shadowOf(Looper.getMainLooper()).idle(); return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // 转游福利's page shows the game's plan
        assertTrue(java.net.URL(opened(blocks.tvTravelStatus).getStringExtra("url")).readText().contains("新游2 转游福利</h3><p>转出返还 <font"))
        // The first child of the bulletin content is the notice, and the id it passes must be 1.
        assertEquals(1, opened(blocks.linearActivityBulletinContent.getChildAt(0)).getIntExtra("id", 0))
        assertEquals(RebateActivity::class.java.name, opened(blocks.tvApplyRebate).component!!.className)
        // Matches the first clickable view whose texts include 游戏4; its intent carries appId "104"
        // as a string.
        assertEquals("104", opened(views(blocks.linearGuessYouLike).first { it.hasOnClickListeners() && texts(it).contains("游戏4") }).getStringExtra("appId"))
        // the double rebate's text opens in full and folds again
        assertEquals("查看全部", blocks.viewAllRebate.text.toString())
        // After the pause, one tap switches the label from 查看全部 to 收起.
        Thread.sleep(1100); tapLaidOut(blocks.viewAllRebate)
        assertEquals("收起", blocks.viewAllRebate.text.toString())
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
            // Records the first position of type 616. Rows from pages loaded earlier can come
            // before it, as the existing note says.
            position = (0 until (adapter?.itemCount ?: 0)).firstOrNull { adapter!!.getItemViewType(it) == 616 } ?: -1
            position >= 0
        })
        @Suppress("UNCHECKED_CAST")
        val adapter = list!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds a detached holder at that position so the whole topic block's texts can be read,
        // including parts the screen might not show.
        val row = adapter.createViewHolder(list!!, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        assertTrue(texts(row.itemView).toString(), texts(row.itemView).containsAll(listOf("热门专题", "休闲专题", "轻松好玩的休闲游戏", "策略专题")))
        // a topic opens its details
        val topic = row(list!!, 616).findViewById<View>(R.id.tv_special_single_title).parent as View
        val details = tap(topic)
        assertEquals(ThematicDetailsActivity::class.java.name, details.component!!.className)
        // The extra is read as a string, so "1" is compared, not the number 1.
        assertEquals("1", details.getStringExtra("specialId"))
        // the topic blocks follow the page
        (list!!.adapter as HomeMultipleItemRvAdapter).loadMoreModule.loadMoreToLoading()
        // The failure message is rowTypes as it stood before the wait. Two rows of type 625 must
        // follow after load-more.
        assertTrue(rowTypes(list!!).toString(), idleUntil { rowTypes(list!!).count { it == 625 } == 2 })
    }

    @Test
    fun aRecommendedGamesRowOpensItsDetailsWithItsCommentCount() {
        val store = Backend.start().store()
        // The comment targets app "104" and has id 60, which the reply below points to through
        // commentId. Both are stored before the screen loads.
        store.add("appComments", JsonObject().apply {
            addProperty("id", 60); addProperty("targetId", "104"); addProperty("content", "不错"); addProperty("score", 4)
            addProperty("createTime", 1_700_000_000_000L)
            add("commentCount", JsonObject().apply { addProperty("praiseCount", 0); addProperty("replyCount", 1) })
            add("userInfo", JsonObject().apply { addProperty("userName", "玩家60") })
        })
        store.add("commentReplies", JsonObject().apply { addProperty("commentId", 60); addProperty("content", "同感") })
        val game = recommendedGames(home()).first { texts(it).contains("游戏4") }
        // parentLayout is the game view's clickable container. Its click starts the details
        // activity, which the test then builds from the started intent.
        game.parentLayout.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        // The details show the game's name first; the badge check follows as a separate wait.
        assertTrue(idleUntil { texts(details.window.decorView).contains("游戏4") })
        // the comment tab's badge counts the comment and its reply
        assertTrue(idleUntil { texts(details.window.decorView).contains("2") })
    }

    /** The app with the downloads' database and the storage permissions, as a download needs them. */
    private fun readyToDownload(): android.app.Application {
        val app = RuntimeEnvironment.getApplication()
        // Both are initialised with the test application before any download starts, and the order
        // is kept in every test that downloads.
        BamenDBManager.getInstance().init(app)
        AppIdUtils.init(app)
        // Grants the storage permissions on the shadow application, so the download path finds
        // them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Returned so callers can read the activities this application starts.
        return app
    }

    @Test
    fun aRecommendedGameIsDownloadedFromItsRow() {
        readyToDownload()
        val game = recommendedGames(home()).first { texts(it).contains("游戏1") }
        // The 下载 label is the TextView inside downBtn whose text is exactly 下载. Its click starts
        // the download.
        views(game.downBtn).filterIsInstance<TextView>().first { it.text.toString() == "下载" }.performClick()
        // Waits for the download record of app 101 to reach state 5. get() gives null until the
        // record exists, and `?.` keeps the check false until then.
        assertTrue(idleUntil { AppIdUtils.get(101)?.state == 5 })
        // Only the end of the URL is checked, so the server's host and port may vary.
        assertTrue(AppIdUtils.get(101)!!.downloadUrl.endsWith("download/apk/com.example.game1.apk"))
    }

    @Test
    fun aModGameDownloadedFromTheBoutiquePageInstallsThroughTheModInstallPage() {
        val app = readyToDownload()
        val home = home()
        val list = listWith(home, 1, { page<HomeBoutiqueFragment>(home) }, 303)
        var entry: View? = null
        assertTrue(idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 20000)
            // lastOrNull takes the last 游戏7 text in the order views returns them, and the wait
            // repeats until one exists.
            entry = views(list).filterIsInstance<TextView>().lastOrNull { it.text.toString() == "游戏7" }
            entry != null
        })
        // Climbs from the text to its nearest ancestor with a click listener, which is the view
        // that opens the details.
        while (!entry!!.hasOnClickListeners()) entry = entry!!.parent as View
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, tap(entry!!)).setup().get()
        val button = details.findViewById<View>(R.id.app_detail_bottom_down)
        // The bottom button is tapped only after it shows 下载, so the first tap starts a download.
        assertTrue(idleUntil { texts(button).contains("下载") })
        Thread.sleep(1100)
        tapLaidOut(button)
        // The download record for app 107 reaching state 5 is what the second tap relies on.
        assertTrue(idleUntil { AppIdUtils.get(107)?.state == 5 })
        // Drains intents from the download, so the one read after the second tap is the install
        // page's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        Thread.sleep(1100)
        tapLaidOut(button)
        shadowOf(Looper.getMainLooper()).idle()
        // The second tap on the same bottom button opens InstallModAppActivity for the downloaded
        // game.
        val page = Robolectric.buildActivity(InstallModAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("游戏7", page.binding!!.appNme.text.toString())
        // 安装至MOD hands the downloaded package to the sandbox
        val installs = ArrayList<Any?>()
        val sandbox = object {
            // The subscriber has the default thread mode, so a message posted during the tap is
            // collected on the posting thread before the assertion reads installs.
            @org.greenrobot.eventbus.Subscribe
            fun onMessage(message: android.os.Message) { if (message.what == -3000) installs.add(message.obj) }
        }
        // The default EventBus is shared across the process; unregistering in finally keeps this
        // subscriber out of later tests even when the tap throws.
        org.greenrobot.eventbus.EventBus.getDefault().register(sandbox)
        try { tapLaidOut(page.binding!!.installMod) } finally { org.greenrobot.eventbus.EventBus.getDefault().unregister(sandbox) }
        // single() fails unless exactly one message with what == -3000 was posted. Its AppInfo
        // must carry the same saved path as the download record.
        assertEquals(AppIdUtils.get(107)!!.apksavedpath, (installs.single() as com.torvenix.downframework.data.entity.AppInfo).apksavedpath)
    }

    /** The page that the home menu's entry name opens. */
    private fun fromMenu(home: BmHomeTabFragment, name: String): android.content.Intent =
        tap(views(row(listWith(home, 0, { page<HomeRecommendFragment>(home) }, 201), 201)).filterIsInstance<BmHeader1SubItem>().first { texts(it).contains(name) })

    /** 在线玩's recommend list, opened from the home menu, once it shows its games' 开始玩. */
    private fun onlinePlayList(home: BmHomeTabFragment): RecyclerView {
        // The 在线玩 menu entry's intent starts the online-play page.
        val online = Robolectric.buildActivity(H5GameHomePageActivity::class.java, fromMenu(home, "在线玩")).setup().get()
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            // Takes the first RecyclerView among the recommend fragment's views, and searches
            // again on each round until it exists.
            list = online.supportFragmentManager.fragments.filterIsInstance<PlayOnlineRecommendFragment>().firstOrNull()?.view?.let { views(it) }
                ?.filterIsInstance<RecyclerView>()?.firstOrNull()
            // More than one shown play button is needed before returning. The `== true` turns a
            // missing list into false.
            list?.let { layOut(it); views(it).count { v -> v.id == R.id.tv_item_play && v.isShown } > 1 } == true
        })
        return list!!
    }

    @Test
    fun onlinePlaysStartPlayDownloadsEachGamesOwnApp() {
        // Only play buttons that are shown count, so hidden or recycled ones are skipped.
        val plays = views(onlinePlayList(home())).filter { it.id == R.id.tv_item_play && it.isShown }
        // The index maps each button to its package. For example, the second button has i = 1 and
        // must serve com.example.game2.
        for ((i, play) in plays.withIndex()) {
            val page = tap(play)
            assertEquals(BmWebViewActivity::class.java.name, page.component!!.className)
            // the page loads the game's own package, served as a download
            val connection = java.net.URL(page.getStringExtra("url")).openConnection()
            assertEquals("application/vnd.android.package-archive", connection.contentType)
            // Reads the first zip entry of the served package as text.
            val manifest = java.util.zip.ZipInputStream(connection.getInputStream()).use { it.nextEntry; it.readBytes().decodeToString() }
            assertTrue(manifest, manifest.contains("com.example.game${i + 1}"))
        }
    }

    @Test
    fun theGamesBlocksOfRecommendSingleGamesAndOnlinePlayAreTitledByWhatTheyHold() {
        val home = home()
        val recommend = listWith(home, 0, { page<HomeRecommendFragment>(home) }, 304)
        // The type 306 and 304 rows of the recommend page must carry their own block titles.
        assertTrue(texts(row(recommend, 306)).contains("热门游戏"))
        assertTrue(texts(row(recommend, 304)).contains("为你推荐"))
        val single = Robolectric.buildActivity(OfficialStandAloneActivity::class.java, fromMenu(home, "官方单机")).setup().get()
        // The single-game page's list is laid out on each round until its title appears.
        assertTrue(idleUntil { layOut(single.binding!!.recyclerView); texts(single.binding!!.recyclerView).contains("单机精选") })
        assertTrue(texts(onlinePlayList(home)).contains("热门在线玩"))
    }

    @Test
    fun theBoutiquesSharedGamesOpenTheirSharedPagesAndTheMenuOpensTheShareForm() {
        val home = home()
        // Only visible share items are kept, since the row can hold more items than it shows.
        val shared = views(row(listWith(home, 1, { page<HomeBoutiqueFragment>(home) }, 800), 800)).filterIsInstance<BmHomeShareItem>().filter { it.visibility == View.VISIBLE }
        // The first text of each item is its name, in the order the items sit in the row.
        assertEquals(listOf("游戏2", "游戏3"), shared.map { texts(it).first() })
        // each shows its features (below its name and figures), and none has a row that shows nothing
        assertEquals(listOf("多种兵种自由搭配", "三国题材，策略布阵，百将任选"), shared.map { texts(it)[2] })
        // Collects every visible TextView with a height but empty text, as "name: WxH", so a
        // failure names the game and the view's size.
        assertEquals(emptyList<String>(), shared.flatMap { game ->
            views(game).filter { it is TextView && it.visibility == View.VISIBLE && it.height > 0 && it.text.isEmpty() }.map { "${texts(game).first()}: ${it.width}x${it.height}" }
        })
        for (game in shared) {
            // Each tap's intent builds the shared page, which must show that game's name and
            // 分享达人的分享.
            val page = Robolectric.buildActivity(BmAppShareDetailActivity::class.java, tap(game)).setup().get()
            assertTrue(idleUntil { texts(page.window.decorView).contains(texts(game).first()) })
            assertTrue(texts(page.window.decorView).contains("分享达人的分享"))
        }
        // 分享游戏 is another entry of the same home menu; its page is the share form.
        val form = Robolectric.buildActivity(SharingApplicationActivity::class.java, fromMenu(home, "分享游戏")).setup().get()
        assertEquals("分享", form.binding!!.progress.tvShareButton.text.toString())
    }

    @Test
    fun theBoutiquePagesWishOpensTheVowBoardWithItsWords() {
        // a start before keeps the config's wish icon; the signed-in user is verified and passed the vow exam
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { assertTrue(idleUntil { PrefsCache.getString("wish_icon") == "wish.png" }) }.finish()
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // Marks user 10001, the user the store keeps under that id, as verified in the store.
        Backend.start().store().find("users", "userId", "10001")!!.addProperty("realNameAuthentication", 1)
        // The key joins vow_is_exam with the same user id, recording the exam as passed.
        ApiRequests.getInstance(app).putString("vow_is_exam10001", "1")
        try {
            val home = home()
            listWith(home, 1, { page<HomeBoutiqueFragment>(home) }, 303)
            tapLaidOut(page<HomeBoutiqueFragment>(home)!!.requireView().findViewById(R.id.iv_wish))
            val main = shadowOf(home.requireActivity())
            // Pulls started-for-result intents until the real-name check appears. The sequence
            // ends at null, and first() throws if the dialog never started.
            val check = generateSequence { main.nextStartedActivityForResult }.first { it.intent.component?.className == RealAuthenticationPostDialog::class.java.name }
            val realName = Robolectric.buildActivity(RealAuthenticationPostDialog::class.java, check.intent).setup().get()
            assertTrue(idleUntil { realName.isFinishing })
            // Hands the dialog's result back to the main activity, which then starts the vow
            // board.
            main.receiveResult(check.intent, shadowOf(realName).resultCode, shadowOf(realName).resultIntent)
            // Skips any other started activities until BmVowActivity.
            val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == BmVowActivity::class.java.name }
            val vow = Robolectric.buildActivity(BmVowActivity::class.java, opened).setup().get()
            // Two radio choices mark the board as loaded.
            assertTrue(idleUntil { vow.radioGroup.childCount == 2 })
            layOut(vow.btnSubmit)
            assertTrue(vow.btnSubmit.width > 0 && vow.btnSubmit.height > 0)
            // The submit text and the three hints are compared as strings, with null kept for any
            // that is missing.
            assertEquals(listOf("提交", "请输入游戏名", "描述一下你想要的游戏（选填）", "联系方式（选填）"),
                listOf(vow.btnSubmit.text, vow.etGameName.hint, vow.etDescriptionContent.hint, vow.etVowPhone.hint).map { it?.toString() })
        } finally {
            // Runs even when an assertion fails, so later tests start signed out.
            UserManager.logout()
        }
    }

    @Test
    fun aGamesRowBelowTheRecommendPageAndItsDetailsShowOneSizeAndDownloadCount() {
        val home = home()
        val recommend = listWith(home, 0, { page<HomeRecommendFragment>(home) }, 304)
        val adapter = recommend.adapter as HomeMultipleItemRvAdapter
        adapter.loadMoreModule.loadMoreToLoading()
        assertTrue(idleUntil { rowTypes(recommend).count { it == 1100 } == 6 })
        for ((name, downloads) in listOf("游戏1" to "1000", "游戏4" to "4000")) {
            // Adapter positions count the header rows before the data. For example, with one
            // header and 游戏1 at data index 3, the position is 4.
            val position = adapter.headerLayoutCount + adapter.data.indexOfFirst { it.appInfoData?.app?.name == name }
            // scrolled into view on the screen as it is laid out (rows further down come back detached)
            recommend.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            // findViewHolderForAdapterPosition gives null when the row is not laid out; the scroll
            // and idle above keep it attached.
            val row = recommend.findViewHolderForAdapterPosition(position)!!.itemView
            // The message prints the row's texts. Both the download count and the size must be
            // present.
            assertTrue(texts(row).toString(), texts(row).containsAll(listOf(downloads + "次下载", "1M")))
            // The tap goes to the row's constraint_layout, and its started intent opens the
            // details.
            tapLaidOut(row.findViewById(R.id.constraint_layout))
            val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            // The details must repeat the same size and show the count as 人在玩, for both games in
            // turn.
            assertTrue(idleUntil { texts(details.window.decorView).containsAll(listOf(name, downloads + "人在玩", "1M")) })
        }
    }
}
