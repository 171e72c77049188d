package com.torvenix.pellanix.appcenter.details

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.config.BmConstants
import app.core.common.jump.JumpRouter
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameLabelActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import java.io.Serializable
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
import org.robolectric.shadows.ShadowToast

/**
 * A game's details screen and the screens it opens (its versions, its tags, the report form),
 * each started with the intent the details screen builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppDetailScreensTest {

    /** The screen the link is tapped on (JumpRouter starts screens from an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Resetting first gives every test the same starting records, so records("userReports")
        // holds only reports sent by the current test.
        Backend.start().reset()
        BamenDBManager.getInstance().init(app) // as the Application does; the details screen reads its drafts
        // Sign-in comes after the reset, so every test runs with a signed-in user.
        signIn()
    }

    /**
     * Collects text depth-first in child order, so a container holding two TextViews yields their
     * texts in layout order. A TextView subclass such as Button counts as one entry, and views
     * that are neither TextViews nor ViewGroups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theGameDetailsShowTheGameOfTheLink() {
        // Robolectric records the startActivity call instead of running it, so the next line can
        // pop the intent that JumpRouter built for appId 101.
        JumpRouter.openUrl(host, "bm://app.details?appId=101", null)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
        // The check runs through waitFor instead of once because the name appears only after the
        // screen has loaded its data.
        waitFor("the game's name") { texts(activity.window.decorView).contains("游戏1") }
    }

    @Test
    fun theRecentUpdatesListTheVersionsOfTheGame() {
        // With i = 1 the record has id 1, version "1.1" and content "更新1", so the two records have
        // different versions and texts.
        val records = (1..2).map { i ->
            AppVersionRecordsEntity().apply { id = i; appId = 101; name = "游戏1"; version = "1.$i"; content = "更新$i"; publishTime = "2026-12-0$i" }
        }
        // The cast makes putExtra take its Serializable overload, because the ArrayList's static
        // type here is not one that Intent accepts directly.
        val intent = Intent(app, RecentUpdatesActivity::class.java)
            .putExtra("versionRecords", ArrayList(records) as Serializable).putExtra("startMode", 0).putExtra("jumpUrl", "")
        val activity = Robolectric.buildActivity(RecentUpdatesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly 2 items, one per record, means the adapter adds no header or footer rows.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun theTagsOfTheGameOpenTheirLists() {
        // The two tags have ids 5 and 6, so the click below can be traced back to the second tag.
        val tags = listOf(TagsEntity().apply { id = 5; name = "角色扮演" }, TagsEntity().apply { id = 6; name = "策略" })
        val intent = Intent(app, GameLabelActivity::class.java).putExtra("title", "游戏1").putExtra("tagList", ArrayList(tags) as Serializable)
        val activity = Robolectric.buildActivity(GameLabelActivity::class.java, intent).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.tag_container)
        // Each tag is shown as one TextView, in the order the tags were passed.
        assertEquals(listOf("角色扮演", "策略"), texts(container))

        // Child 1 is "策略", whose id is 6, so the intent it starts should carry 6.
        container.getChildAt(1).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AppCommonIndicatorActivity::class.java.name, next.component!!.className)
        assertEquals("tagname", next.getStringExtra("pageCode"))
        // The default 0 differs from both tag ids, so a missing extra fails this check.
        assertEquals(6, next.getIntExtra("manage_dataid", 0))
    }

    /**
     * Builds the report screen for game 101 and user 10001, then returns only once its three
     * reasons are listed.
     */
    private fun report(): AppReportActivity {
        val intent = Intent(app, AppReportActivity::class.java)
            .putExtra("gameName", "游戏1").putExtra("gameDownloads", 12000).putExtra("gameSize", "10MB")
            .putExtra("targetId", 101L).putExtra("userId", 10001L).putExtra("targetUserId", 0L).putExtra("appDetails", "appDetails")
        val activity = Robolectric.buildActivity(AppReportActivity::class.java, intent).setup().get()
        val reasons = activity.findViewById<RecyclerView>(R.id.report_reason_rv)
        // The adapter may not be set yet while the screen loads, so a null adapter counts as zero
        // items.
        waitFor("the reasons") { (reasons.adapter?.itemCount ?: 0) == 3 }
        return activity
    }

    private fun choose(activity: AppReportActivity, position: Int) {
        val reasons = activity.findViewById<RecyclerView>(R.id.report_reason_rv)
        // Calls the screen's own item listener with the adapter, the list and a position, so no
        // row has to be laid out or tapped.
        activity.onItemClick(reasons.adapter as BaseQuickAdapter<*, *>, reasons, position)
    }

    @Test
    fun aReportOfTheGameIsSentWithItsReason() {
        val activity = report()
        // The game's name comes from the gameName extra.
        assertEquals("游戏1", activity.findViewById<TextView>(R.id.game_title).text.toString())
        // A report of the game, not of a share, names no sharer.
        assertEquals("", activity.findViewById<TextView>(R.id.nike_name).text.toString())
        choose(activity, 0)
        // Typed into et_content, this text is expected back as supplementalReason in the stored
        // report.
        activity.findViewById<TextView>(R.id.et_content).text = "广告太多"
        // The action bar's right title acts as the submit button.
        activity.binding!!.actionBar!!.rightTitle!!.performClick()
        // The screen finishing is the sign that the report was accepted.
        waitFor("the report") { activity.isFinishing }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        // single() fails if the report was stored zero times or more than once.
        val sent = records("userReports").single()
        // Choosing position 0 sends the reason "广告", and the Long extra 101L is stored as the
        // string "101".
        assertEquals("广告", sent.get("reason").asString)
        assertEquals("101", sent.get("targetId").asString)
        assertEquals("广告太多", sent.get("supplementalReason").asString)
    }

    @Test
    fun aReportNeedsAReasonAndAnInfringementOneAContact() {
        val activity = report()
        // With no reason chosen, submitting only shows the report_content prompt.
        activity.binding!!.actionBar!!.rightTitle!!.performClick()
        assertEquals(app.getString(R.string.report_content), ShadowToast.getTextOfLatestToast())

        // The reason at position 1 still fails without a contact, because none was entered.
        choose(activity, 1)
        activity.binding!!.actionBar!!.rightTitle!!.performClick()
        assertEquals(app.getString(R.string.need_edit_link_way), ShadowToast.getTextOfLatestToast())
        // Neither failed attempt closes the screen or stores a report.
        assertTrue(!activity.isFinishing)
        assertTrue(records("userReports").isEmpty())
    }

    @Test
    fun theDiscountAndCloudPhoneBadgesOpenTheirPages() {
        // The intent this link starts is used for the first page: game 101, whose badge is the
        // discount one.
        JumpRouter.openUrl(host, "bm://app.details?appId=101", null)
        // 游戏1's discount, and the cloud phone's appointment on the page that the MOD tab's cloud phone opens.
        val discount = shadowOf(app).nextStartedActivity to R.id.tv_app_discount
        // appId is passed as the string "503" together with modInto = true, and is paired with the
        // appointment badge to tap on that page.
        val cloudPhone = Intent(app, BmAppDetailActivity::class.java).putExtra("appId", "503").putExtra("modInto", true) to R.id.tv_appointment_official
        // For each page, builds the screen, waits for the badge to show, taps it, and keeps the
        // badge with the intent started from that activity.
        val pages = listOf(discount, cloudPhone).map { (intent, badge) ->
            val activity = Robolectric.buildActivity(BmAppDetailActivity::class.java, intent).setup().get()
            waitFor("the badge") { activity.findViewById<View>(badge).visibility == View.VISIBLE }
            tapLaidOut(activity.findViewById(badge))
            activity.findViewById<TextView>(badge) to shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(BmWebViewActivity::class.java.name, BmWebViewActivity::class.java.name), pages.map { it.second.component!!.className })
        // Both URLs must start with their base address followed by platformId=1; later query
        // parameters are not checked.
        assertTrue(pages[0].second.getStringExtra("url")!!.startsWith(BmConstants.ZK_DISCOUNTGAME + "?platformId=1"))
        assertTrue(pages[1].second.getStringExtra("url")!!.startsWith(BmConstants.CLOUD_PHONE_APPOINTMENT + "?platformId=1"))
        // The cloud phone's badge reads 预约 in white on its orange fill.
        val word = pages[1].first
        // Comparing a pair reports a wrong text and a wrong colour in one failure.
        assertEquals(app.getString(R.string.detail_appointment) to Color.WHITE, word.text.toString() to word.currentTextColor)
    }
}
