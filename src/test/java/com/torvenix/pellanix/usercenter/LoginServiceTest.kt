/*
 * Starts LoginService through Robolectric and checks its start-up sign-in against the local
 * Backend. What the service does depends on what AccountUtils holds: a saved account signs in and
 * fills UserManager, an empty store registers a visitor whose generated credentials are saved
 * back, and a wrong password ends in a LoginOrRegisterFailEvent. Sticky events are cleared before
 * and after each test, so a LoginComplete posted in one test cannot satisfy the next. A registered
 * subscriber collects failure events as they are posted.
 */
package com.torvenix.pellanix.usercenter

import android.content.Intent
import app.core.base.user.account.AccountUtils
import app.prefs.UserManager
import app.util.UserStatsReporter
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.eventbus.usercenter.PushInfo
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.event.LoginOrRegisterFailEvent
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start's login service against the backend stand-in: a stored account signs in, a first
 * start registers a visitor account, and a refused sign-in gives up after its retries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoginServiceTest {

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
        UserStatsReporter.init(RuntimeEnvironment.getApplication())
        UserManager.clear()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun start(): LoginService {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginService::class.java)
        // create() and then startCommand(0, 1), with no flags and start id 1, run onStartCommand;
        // the sign-in then finishes asynchronously.
        return Robolectric.buildService(LoginService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun storedAccountSignsIn() {
        // Only the name and the password are given; the other five fields are empty strings.
        AccountUtils.saveAccount("player01", "secret01", "", "", "", "", "")
        start()
        waitFor("the sign-in") { UserManager.isLogins() != null }
        assertEquals(10001L, UserManager.getCurrentUser()!!.userId)
        assertEquals("Player One", UserManager.getCurrentUser()!!.nickname)
        assertEquals("local-token-player01-0000000000", AccountUtils.query().token)
        // LoginComplete is posted sticky, so it can still be read after the fact, and it must
        // report complete.
        assertTrue(EventBus.getDefault().getStickyEvent(LoginComplete::class.java).complete)
    }

    @Test
    fun aPushClientIdIsSentForTheSignedInUser() {
        AccountUtils.saveAccount("player01", "secret01", "", "", "", "", "")
        start()
        waitFor("the sign-in") { UserManager.isLogins() != null }
        // Posted after the sign-in, the client id is stored against user 10001, whose id the
        // record keeps as a string.
        EventBus.getDefault().post(PushInfo("cid-7"))
        waitFor("the client id") { records("pushClients").any { it.get("userId").asString == "10001" && it.get("getuiClientId").asString == "cid-7" } }
    }

    @Test
    fun firstStartRegistersAVisitor() {
        start()
        waitFor("the visitor's sign-in") { UserManager.isLogins() != null }
        // The registration appends the visitor, so it is the last users record; its generated
        // username and password must match what UserManager and AccountUtils hold.
        val visitor = records("users").last()
        assertEquals(visitor.get("username").asString, UserManager.getCurrentUser()!!.username)
        assertEquals(visitor.get("password").asString, AccountUtils.query().password)
    }

    /**
     * The failure events as they are posted: the main screen of an earlier test stays subscribed
     * and takes the sticky one away.
     */
    class FailEvents {
        val posted = mutableListOf<LoginOrRegisterFailEvent>()

        @Subscribe
        fun onFail(event: LoginOrRegisterFailEvent) {
            posted.add(event)
        }
    }

    @Test
    fun refusedSignInGivesUpAfterTwoRetries() {
        AccountUtils.saveAccount("player01", "wrong", "", "", "", "", "")
        val failures = FailEvents()
        // Registered before start(), so no post is missed; the finally unregisters it even when
        // the wait fails, so it cannot collect a later test's events.
        EventBus.getDefault().register(failures)
        try {
            start()
            waitFor("the failure event") { failures.posted.isNotEmpty() }
        } finally {
            EventBus.getDefault().unregister(failures)
        }
        // single() requires exactly one failure event over all the tries, and that event must have
        // isFlag set.
        assertTrue(failures.posted.single().isFlag)
        assertEquals(null, UserManager.isLogins())
    }
}
