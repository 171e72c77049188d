package com.torvenix.pellanix.usercenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity
import com.torvenix.pellanix.mvp.ui.activity.MainActivity
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity
import com.torvenix.pellanix.mvp.ui.activity.user.MyGameActivity
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment
import com.torvenix.pellanix.welfarecenter.ui.activity.EarnBeansCenterActivity
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Mine tab of the main screen: its header's entries and its menu, on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MineTabTest {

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
        UserManager.clear()
        // A sign-in that an earlier test posted would refresh the header's user (its phone).
        EventBus.getDefault().removeAllStickyEvents()
        signIn()
    }

    /** The main screen with its Mine tab shown, once the header's coin balance has come. */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.binding!!.tabBar
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text?.startsWith("我的") == true }.performClick()
        waitForText(main, "12.00")
        return main
    }

    @Test
    fun theMineTabShowsItsMenuAndItsRowsOpenTheirScreens() {
        val main = mineTab()
        waitForText(main, "赚豆中心")
        tapText(main, "赚豆中心")
        assertEquals(EarnBeansCenterActivity::class.java.name, startedBy(main)!!.component!!.className)
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolled to its end again while the server's menu takes the place of the one built in.
        waitFor("the menu's end") {
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            shownTexts(main).contains("我的游戏")
        }
        tapText(main, "我的游戏")
        assertEquals(MyGameActivity::class.java.name, startedBy(main)!!.component!!.className)
    }

    @Test
    fun theMineHeaderOpensTheUsersScreens() {
        val main = mineTab()
        val opened = listOf(R.id.ll_bmb, R.id.tv_message, R.id.ll_card, R.id.ll_vip_center, R.id.tv_bind_tel, R.id.tv_real_name, R.id.tv_nickname)
            .map { id ->
                main.findViewById<View>(id).performClick()
                startedBy(main)?.component?.className
            }
        assertEquals(
            listOf(MyEightGateCoinActivity::class.java, MessageCenterActivity::class.java, CouponPackageActivity::class.java,
                VipCenterActivity::class.java, BindTelActivity::class.java, RealNameActivity::class.java, UserInfoActivity::class.java)
                .map { it.name },
            opened
        )
    }
}
