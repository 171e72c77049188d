/*
 * Runs Robolectric tests of the shared cloud archive pages against a local backend that is reset
 * and signed into before each test. Each page is built from the intent that a router or an earlier
 * page started, so the tests also exercise that navigation. Server responses arrive
 * asynchronously, so `waitFor` polls until the rows or text appear. `rows` reads what the adapters
 * have loaded, and `row` forces a layout so that view holders exist to click. Results that live on
 * the server side are checked through `records` on the backend store. The static
 * `MODInstalledAppUtils.mLists` decides whether a game counts as installed in the sandbox, and the
 * tests that fill it also clear it.
 */
package com.torvenix.pellanix.sandbox

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.RouteNavigator
import app.dialog.CommonDialog
import app.core.common.jump.JumpRouter
import app.shared.download.manager.AppIdUtils
import backend.Backend
import com.bamen.bean.PackageAppData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsTailFragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditFileActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity
import com.torvenix.pellanix.sandbox.ui.activity.cloud.PlayerArchiveActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import java.io.File
import java.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The shared cloud archives: the players' archives (listed shares), a share's details, a game's
 * archive list, and the audit of shares (the games with shares waiting, and a game's shares
 * taken up and passed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SandboxArchivesTest {
    /**
     * A getter, so the application is fetched again on every use rather than captured once when
     * the test instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from the same seeded store. The tests below change share statuses and
        // add shares, and they rely on the seeded share ids 1, 2, 3 and 5.
        Backend.start().reset()
        // The list is static and outlives a test. It is emptied here so that an entry left by a
        // test that failed before its own clear cannot make a game look installed.
        MODInstalledAppUtils.mLists.clear()
        // Sign-in runs after the reset, so the session is created against the freshly reset
        // backend.
        signIn()
    }

    /**
     * Reads the adapter's backing data, not the views on screen, so the count reflects loaded
     * items even before any layout. Header views are not part of this data.
     */
    private fun rows(list: RecyclerView): List<*> = (list.adapter as BaseQuickAdapter<*, *>).data

    /**
     * Measuring with 0 (unspecified) and laying out at 1080×1920 makes the RecyclerView bind
     * holders for the visible positions. Positions are adapter positions and count headers. The
     * `!!` fails the test if the position is not bound.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun thePlayersArchivesListTheListedSharesAndARowOpensItsDetails() {
        // A bare host activity supplies the context for the route. The route's started intent is
        // then used to build the archive page itself.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JumpRouter.openUrl(host, "bm://page.playerArchiveList", null)
        val page = Robolectric.buildActivity(PlayerArchiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The list sits in the page's first fragment, not in the activity's own layout.
        val list = page.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Three is the number of listed shares in the seeded data.
        waitFor("the listed shares") { rows(list).size == 3 }

        row(list, 0).performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ArchiveDetailsActivity::class.java.name, details.component!!.className)
        // The first listed share has id 1. A missing extra would read as the default 0 and fail
        // the check.
        assertEquals(1L, details.getLongExtra("shareArchiveId", 0))
    }

    @Test
    fun aSharesDetailsShowItAndTheOtherListedSharesOfItsGameAndItsArchiveIsDownloaded() {
        // Marks com.game.one as installed in the sandbox. Without this entry, a download only
        // shows the need-the-MOD hint, as a later test shows.
        MODInstalledAppUtils.mLists.add(PackageAppData("com.game.one"))
        val intent = Intent(app, ArchiveDetailsActivity::class.java).putExtra("shareArchiveId", 5L)
        val page = Robolectric.buildActivity(ArchiveDetailsActivity::class.java, intent).setup().get()
        // The title is filled in from an asynchronous response. Waiting on it means the share's
        // data has been bound before the other fields are read.
        waitFor("the share's details") { page.binding!!.tvArchiveTitle.text.toString() == "Last boss" }
        assertEquals("Player One", page.binding!!.tvUserName.text.toString())
        assertEquals("v2.3.1", page.binding!!.tvAppVersion.text.toString())
        // The other shares of the game leave out the share on show, so only "Boss cleared" is
        // expected.
        assertEquals(listOf("Boss cleared"), rows(page.binding!!.recyclerView).map { (it as com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity).title })

        // 下载存档: the share's file, as stored, in the game's save folder.
        val save = File(app.cacheDir.parent, "shahe/data/user/0/com.game.one/files/save/slot1.sav")
        // The path being watched sits under the parent of cacheDir, inside the game's folder in
        // the sandbox data tree.
        tapLaidOut(page.binding!!.tvFileDown)
        // It asks first once the user's own archives of the game are known.
        val ask = { (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing && it.positiveButton?.text?.toString() == page.getString(R.string.continue_download) } }
        // Both outcomes are accepted, because the question appears only when the user's own
        // archives finish loading before the tap.
        waitFor("the download or its question") { save.exists() || ask() != null }
        // The safe calls make this a no-op when the download went ahead without asking.
        ask()?.positiveButton?.performClick() // 继续下载
        // The file stands before its bytes are written in it.
        waitFor("the archive in place") { save.exists() && save.length() > 0 }
        // The seeded archive holds the share's title as its save file text.
        assertEquals("Last boss", save.readText())
        // The archive is stored as Base64 under the share's key. `single` fails unless exactly one
        // object has that key.
        val stored = records("ossObjects").single { it.get("key").asString == "game-share-archive/5.zip" }.get("content").asString
        // The downloaded zip is kept byte for byte at externalCacheDir/downloadCloud.zip,
        // alongside the extracted save.
        assertArrayEquals(Base64.getDecoder().decode(stored), File(app.externalCacheDir, "downloadCloud.zip").readBytes())
        // Cleared here as well as in setUp, so later tests see the game as not installed.
        MODInstalledAppUtils.mLists.clear()
    }

    @Test
    fun aGamesArchiveListShowsItsListedSharesARowOpensItsDetailsAndADownloadNeedsTheMod() {
        // The bundle carries the game's name, id 5 and package. The page reads these to load that
        // game's shares.
        RouteNavigator.navigate(Bundle().apply {
            putString("tag_app_name", "Forest Quest")
            putInt("tag_app_id", 5)
            putString("packageName", "com.game.one")
        }, "/modManager/CloudFileListActivity")
        val page = Robolectric.buildActivity(CloudFileListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.binding!!.recyclerViewCloud
        // Two shares in the data. Row positions are shifted by one by the game's head.
        waitFor("the game's shares") { rows(list).size == 2 }

        // The game's head comes first, then its shares.
        tapLaidOut(row(list, 2))
        // Position 2 is data[1], the second share, which is share 5.
        assertEquals(5L, shadowOf(page).nextStartedActivity.getLongExtra("shareArchiveId", 0))
        // A share's download, while the game isn't in the MOD, says where the archive is used.
        tapLaidOut(row(list, 1).findViewById(R.id.tv_file_down))
        assertEquals(page.getString(R.string.archive_need_mod_install_hint), (ShadowDialog.getLatestDialog() as CommonDialog).contentView.text.toString())
    }

    @Test
    fun theAuditListsTheGamesWithSharesWaitingAndOpensAGamesShares() {
        val page = Robolectric.buildActivity(ArchiveAuditActivity::class.java, Intent(app, ArchiveAuditActivity::class.java)).setup().get()
        val list = page.binding!!.recyclerView
        // In the seeded data only one game has shares waiting.
        waitFor("the games under audit") { rows(list).size == 1 }

        row(list, 0).performClick()
        // The whole bean is passed as a serializable extra. The audit file page reads it back, as
        // gameUnderAudit builds it.
        val game = shadowOf(page).nextStartedActivity.getSerializableExtra("ArchiveAuditBean") as ArchiveAuditBean
        assertEquals("Sky Racer", game.app.name)
        assertEquals(1, game.unAuditNum)
    }

    @Test
    fun aFullAuditPageLoadsTheNextWithoutRepeatingTheGamesShown() {
        val store = Backend.start().store()
        // Nine more games with a share waiting fill the first page (10 games).
        for (appId in 7..15) store.add("archiveShares", store.find("archiveShares", "id", "3")!!.deepCopy().apply { addProperty("appId", "$appId") })
        val page = Robolectric.buildActivity(ArchiveAuditActivity::class.java, Intent(app, ArchiveAuditActivity::class.java)).setup().get()
        val list = page.binding!!.recyclerView
        // The clock stands still, so no frame lays the list out and asks for the next page yet.
        repeat(300) { if (rows(list).size < 10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(10, rows(list).size)
        // The stand-in lists every game on each page: with their shares taken up, the next page is empty.
        store.findAll("archiveShares", "status", "0").forEach { it.addProperty("status", 1) }
        // Bringing the last row into view is what asks the load-more module for the next page.
        list.scrollToPosition(9)
        // End is the status the adapter reaches after an empty page, so loading has finished.
        waitFor("the next page") { page.mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // Still 10 rows, so nothing was appended a second time.
        assertEquals(10, rows(list).size)
    }

    @Test
    fun theAuditsSearchSuggestsTheGamesAndThePickedOneIsListedAlone() {
        // Share 2 waits again, which puts a second game under audit.
        Backend.start().store().find("archiveShares", "id", "2")!!.addProperty("status", 0)
        val page = Robolectric.buildActivity(ArchiveAuditActivity::class.java, Intent(app, ArchiveAuditActivity::class.java)).setup().get()
        val binding = page.binding!!
        waitFor("the games under audit") { rows(binding.recyclerView).size == 2 }

        // Both seeded names contain "e", so one letter matches both games.
        binding.idIbIncludeViewSearchInputKey.setText("e")
        waitFor("the suggestions") { binding.rvVagueSearch.visibility == View.VISIBLE && page.fuzzySearchList.size == 2 }
        assertEquals(listOf("Forest Quest", "Sky Racer"), page.fuzzySearchList.map { it.name })
        // Lays out the suggestion list so its view holders exist.
        com.torvenix.pellanix.layOut(binding.rvVagueSearch)
        // Position 1 is Sky Racer, after the ordering asserted above.
        tapLaidOut((binding.rvVagueSearch.findViewHolderForAdapterPosition(1) as com.torvenix.pellanix.appcenter.data.bean.search.AutoTipsViewHolder).clickContainer)
        waitFor("the game alone") { rows(binding.recyclerView).size == 1 }
        assertEquals("Sky Racer", (rows(binding.recyclerView)[0] as ArchiveAuditBean).app.name)
    }

    /**
     * Matches the seeded waiting share 3: game id 6, Sky Racer, package com.game.two.
     */
    private fun gameUnderAudit(): Intent = Intent(app, ArchiveAuditFileActivity::class.java)
        .putExtra("ArchiveAuditBean", ArchiveAuditBean().apply {
            app = AppEntity().apply { id = 6; name = "Sky Racer" }
            androidPackage = AppPackageEntity().apply { packageName = "com.game.two" }
            unAuditNum = 1
        })

    @Test
    fun aModeratorPassesAShareAndItIsListed() {
        val page = Robolectric.buildActivity(ArchiveAuditFileActivity::class.java, gameUnderAudit()).setup().get()
        val list = page.binding!!.recyclerView
        // One share in the data. It sits at position 1 because position 0 is the header.
        waitFor("the game's shares under audit") { rows(list).size == 1 }

        row(list, 1).findViewById<View>(R.id.tv_check).performClick()
        val verdict = ShadowDialog.getLatestDialog()
        // Picks pass in the verdict dialog, then confirms it.
        verdict.findViewById<RadioGroup>(R.id.rg_examine_result).check(R.id.rb_examine_pass)
        verdict.findViewById<View>(R.id.tv_examine_confirm).performClick()

        // Status 1 is the listed state for share 3.
        waitFor("the share to be listed") { records("archiveShares").single { it.get("id").asInt == 3 }.get("status").asInt == 1 }
    }

    @Test
    fun aRejectionNeedsOneOfTheReasonsAndTakesTheShareOff() {
        val page = Robolectric.buildActivity(ArchiveAuditFileActivity::class.java, gameUnderAudit()).setup().get()
        val list = page.binding!!.recyclerView
        // The reasons are awaited too, because the dialog's reject path needs them loaded.
        waitFor("the shares and the reasons") { rows(list).size == 1 && page.reaSonList?.size == 2 }

        row(list, 1).findViewById<View>(R.id.tv_check).performClick()
        val verdict = ShadowDialog.getLatestDialog()
        verdict.findViewById<RadioGroup>(R.id.rg_examine_result).check(R.id.rb_examine_reject)
        verdict.findViewById<View>(R.id.tv_examine_confirm).performClick()
        // Confirming a rejection with no reason chosen leaves the dialog open.
        assertEquals(true, verdict.isShowing)

        // The radio with view id 2 stands for the second loaded reason. Its id is what the backend
        // records, as checked below.
        verdict.findViewById<RadioGroup>(R.id.rg_examine_reason).check(2)
        verdict.findViewById<View>(R.id.tv_examine_confirm).performClick()
        // Status 2 marks the share as taken off.
        waitFor("the share to be taken off") { records("archiveShares").single { it.get("id").asInt == 3 }.get("status").asInt == 2 }
        assertEquals(page.reaSonList[1].id.toString(), records("archiveShares").single { it.get("id").asInt == 3 }.get("reason").asString)
    }

    @Test
    fun takingUpAShareOfAGameInTheSandboxMarksItsRow() {
        // Taking up a share here needs com.game.two to count as installed in the sandbox.
        MODInstalledAppUtils.mLists.add(PackageAppData("com.game.two"))
        val page = Robolectric.buildActivity(ArchiveAuditFileActivity::class.java, gameUnderAudit()).setup().get()
        val list = page.binding!!.recyclerView
        waitFor("the game's shares under audit") { rows(list).size == 1 }

        row(list, 1).findViewById<View>(R.id.tv_start_check).performClick()
        // The adapter's own row bean is updated, and the backend record is checked separately
        // below.
        waitFor("the row taken up") { (rows(list)[0] as ArchiveAuditFileBean.CloudArchiveShareVosBean).auditStatus == 1 }
        assertEquals(1, records("archiveShares").single { it.get("id").asInt == 3 }.get("auditStatus").asInt)
        MODInstalledAppUtils.mLists.clear()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun installOnAGamesPlayersArchivesDownloadsTheGameIntoTheMod() {
        // The download path uses the app id records and the database, so both are set up first.
        AppIdUtils.init(app)
        BamenDBManager.getInstance().init(app)
        // Granting storage write up front keeps a permission request from stopping the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // MOD tab → 热门MOD → Forest Quest → its details → 玩家存档
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.binding!!.tabBar
        // Finds the tab by its text among the tab bar's children.
        tapLaidOut((0 until tabs.childCount).map { tabs.getChildAt(it) }.first { it is TextView && it.text.toString() == "MOD" })
        waitFor("the MOD tab") { main.supportFragmentManager.fragments.any { it is SandboxHomeFragment && it.isResumed } }
        val hot = main.supportFragmentManager.fragments.filterIsInstance<SandboxHomeFragment>().single().baseBinding!!.modRecyclerView
        // Forest Quest is the fifth of the five hot MODs. Scrolling to it lets it be bound.
        waitFor("the hot MODs") { rows(hot).size == 5 }
        hot.scrollToPosition(4)
        tapLaidOut(row(hot, 4))
        val details = Robolectric.buildActivity(BmAppDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        var archives: View? = null
        waitFor("the players' archives") {
            // The tail fragment may sit one level down in a child fragment manager, so children
            // and parents are both searched.
            archives = details.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<AppDetailsTailFragment>().firstOrNull()?.baseBinding?.includeCloudArchiving?.root
            archives?.visibility == View.VISIBLE
        }
        Thread.sleep(1100)
        tapLaidOut(archives!!)
        // The same intent builds a fresh archive page in each round below.
        val archivesPage = shadowOf(details).nextStartedActivity
        // 安装 from a share's 下载 dialog, then the page's bottom button, each on a fresh page
        for (fromDialog in listOf(true, false)) {
            // Clears the previous round's app record so that each round downloads the game anew.
            AppIdUtils.removeApp(AppIdUtils.get(5)) // the record and package of the way before
            // Resetting toasts makes the wait below see only this round's toast.
            ShadowToast.reset()
            val page = Robolectric.buildActivity(CloudFileListActivity::class.java, archivesPage).setup().get()
            waitFor("the game's shares") { rows(page.binding!!.recyclerViewCloud).size == 2 }
            Thread.sleep(1100) // the page's button takes no tap within 400 ms of the last one
            if (fromDialog) {
                tapLaidOut(row(page.binding!!.recyclerViewCloud, 1).findViewById(R.id.tv_file_down))
                val ask = ShadowDialog.getLatestDialog() as CommonDialog
                // The install choice may be either button, so it is picked by its text.
                tapLaidOut(listOf(ask.positiveButton, ask.negativeButton).single { it.text.toString() == page.getString(R.string.install) })
            } else {
                tapLaidOut(page.binding!!.btDownAndStart)
            }
            // This toast comes after the download finishes, when adding the game to the sandbox
            // engine fails.
            waitFor("the sandbox engine's answer") { ShadowToast.getTextOfLatestToast() == "《Forest Quest》添加失败：沙盒引擎不可用" }
            val game = AppIdUtils.get(5)!!
            assertTrue(game.downloadUrl.endsWith("download/apk/com.game.one.apk"))
            // The saved APK opens as a zip whose manifest mentions com.game.one, so the real file
            // was downloaded.
            assertTrue(java.util.zip.ZipFile(game.apksavedpath).use { zip -> zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readBytes().decodeToString() }.contains("com.game.one"))
        }
    }
}
