package com.torvenix.pellanix.welfarecenter

import com.torvenix.pellanix.tapLaidOut
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.base.config.BmConstants
import app.core.common.jump.JumpRouter
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rebate page as the app's links open it: the records tab with the user's applications, and the guide link. */
@RunWith(RobolectricTestRunner::class)
class RebateHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    @Test
    fun theRecordsLinkOpensTheRecordsTabAndTheGuideOpensTheWebPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        JumpRouter.openUrl(host, "bm://rebate.application.list", null)
        // Built from the intent the link started, so the activity sees the extras that choose its
        // tab.
        val page = Robolectric.buildActivity(RebateActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(1, page.binding!!.viewPager.currentItem)
        // single() requires exactly one records fragment to be attached.
        val records = page.supportFragmentManager.fragments.filterIsInstance<RebateApplyRecordFragment>().single()
        val list = records.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the records list to fill with the user's two applications.
        waitFor("the user's applications") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }

        // The first tab's title goes back to the games to apply for.
        val titles = ArrayList<android.view.View>()
        // Finds the tab title by its text inside the indicator; single() fails if none or several
        // views match.
        page.binding!!.magicIndicator.findViewsWithText(titles, "返利申请", android.view.View.FIND_VIEWS_WITH_TEXT)
        tapLaidOut(titles.single())
        assertEquals(0, page.binding!!.viewPager.currentItem)

        page.binding!!.actionBar.rightTitle!!.performClick()
        val guide = shadowOf(page).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, guide.component!!.className)
        // The guide URL is the rebate guide constant with platformId=1 as its first parameter.
        assertTrue(guide.getStringExtra("url")!!.startsWith(BmConstants.GUIDE_REBATES_URL + "?platformId=1"))
    }
}
