/*
 * Drives the trade's browsing screens under Robolectric, with the backend reset and a user signed
 * in before each test. The two listing tests route to the details page, one through RouteNavigator
 * with a bundle and one through JumpRouter with a URL. Each takes the started intent, checks that
 * it targets CommodityDetailsActivity, builds that activity from it, and polls the page's view
 * model until its status text is set. The two search tests edit rows of the backend's tradeGames
 * store before GameSearchActivity opens, then poll the adapter's data until three games are
 * listed.
 */
package com.torvenix.accounttransaction

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.util.RouteNavigator
import app.core.common.jump.JumpRouter
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.signIn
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
 * Browsing the trade: a listing's page as the routes open it (on sale, or sold when the route asks
 * for its state first), and the game search of the trade list with the trade's games, also when
 * retried after a failed load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TradeBrowseTest {

    @Before
    fun setUp() {
        // Reset runs before signIn, so the sign-in is made against the freshly reset backend.
        Backend.start().reset()
        signIn()
    }

    /**
     * Reads the rows from the adapter's data rather than from laid-out views, so rows count even
     * if they were never bound; the cast throws if the list's adapter is not a BaseQuickAdapter.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /**
     * Gathers the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing, so a tree without text views gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun follow(intent: android.content.Intent): CommodityDetailsActivity {
        // Checks the target class first, so a route that opened some other page fails here;
        // component!! throws if the intent names no component.
        assertEquals(CommodityDetailsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CommodityDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aListingOnSaleOpensFromItsRouteWithItsDetailsAndPrice() {
        // As the web page's bridge opens it.
        RouteNavigator.navigate(Bundle().apply { putString("id", "9001") }, "/transaction/CommodityDetailsActivity")
        // The bundle route starts the page from the application, so the intent is taken from the
        // application's shadow.
        val page = follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val viewModel = ViewModelProvider(page).get(CommodityDetailsViewModel::class.java)
        // The listing loads asynchronously, so the test polls until the status text is set and
        // only then compares it exactly.
        waitFor("the listing") { viewModel.statusText.get() != null }
        assertEquals("去购买 (688.00八门币)", viewModel.statusText.get())
        // The title is searched among all texts of the decor view, so the check holds wherever the
        // layout places it.
        waitFor("the title") { texts(page.window.decorView).contains("满级大号 全套时装") }
    }

    @Test
    fun aSoldListingOpenedByTheSystemRouteIsAskedForItsStateAndShownSold() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JumpRouter.openUrl(host, "bm://account.goods.detail?id=9003", null)
        // The URL route starts the page from the host activity, so the intent is read from the
        // host's shadow, not the application's.
        val page = follow(shadowOf(host).nextStartedActivity)
        val viewModel = ViewModelProvider(page).get(CommodityDetailsViewModel::class.java)
        waitFor("the listing") { viewModel.statusText.get() != null }
        assertEquals("已出售", viewModel.statusText.get())
        // The sold state is checked twice: once as the status text and once as the separate
        // soldFlag field.
        assertEquals(true, viewModel.soldFlag.get())
    }

    @Test
    fun theGameSearchListsTheTradesGames() {
        // A game that comes without its name is listed after the named ones.
        Backend.start().store().find("tradeGames", "gameId", "302")!!.addProperty("gameName", "")
        // As the trade list's search box opens it.
        val page = Robolectric.buildActivity(GameSearchActivity::class.java).setup().get()
        val list = page.binding!!.searchRecyclerview
        waitFor("all games") { rows(list).size == 3 }
        // Rows are compared by appName, so the game with the emptied name must still be listed, as
        // an empty string in the last place.
        assertEquals(listOf("天刀GM版", "星海征途", ""), rows(list).map { (it as AtSearchEntity).appName })
    }

    @Test
    fun theGameSearchsRetryAfterAFailedLoadFetchesTheGames() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // The original network info is kept, so it can be put back before the retry; with no
        // active network the first load fails.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A game row without its name breaks the stand-in's answer.
        val game = Backend.start().store().find("tradeGames", "gameId", "301")!!
        // remove returns the removed value, which is added back under the same key before the
        // retry.
        val name = game.remove("gameName")
        val page = Robolectric.buildActivity(GameSearchActivity::class.java).setup().get()
        val retry = { page.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) }
        // The lambda looks the view up again on each poll, because the failure page may not exist
        // yet; isShown also requires every parent to be visible.
        waitFor("the timeout page") { retry()?.isShown == true }
        game.add("gameName", name)
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // By now both the network and the game name have been restored, so the retried load
        // differs from the first one only in those two things.
        tapLaidOut(retry().parent as View)
        waitFor("all games") { rows(page.binding!!.searchRecyclerview).size == 3 }
    }
}
