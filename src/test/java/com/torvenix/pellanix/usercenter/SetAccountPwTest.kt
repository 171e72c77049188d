/*
 * Drives SetAccountPwActivity as a phone sign-in's dialog would open it, with a user id and a
 * generated password as extras. It then checks both the backend's users record and the locally
 * signed-in user. Each test starts from a reset backend, a cleared local user and a fresh sign-in,
 * in that order.
 */
package com.torvenix.pellanix.usercenter

import app.common.base.config.AppConfig2
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Setting an account name and password for a signed-in (phone) account, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SetAccountPwTest {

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
        signIn()
    }

    /**
     * Reads record 10001 afresh on every call, so the polling waits below see later updates; first
     * throws if no such record exists.
     */
    private fun player() = records("users").first { it.get("userId").asInt == 10001 }

    @Test
    fun aSignedInAccountSetsItsNameAndPasswordAndSignsInAgain() {
        // As the phone sign-in's dialog opens it, with the generated password.
        val activity = open(SetAccountPwActivity::class.java) {
            putExtra(AppConfig2.KEY_USER_ID, "13800000001")
            putExtra(AppConfig2.KEY_PASSWORD, "p123456")
        }
        activity.binding!!.etUserName.setText("player99")
        activity.binding!!.btnRegisterNameCommit.performClick()
        waitFor("the new name") { player().get("username").asString == "player99" }
        // The stored password is the one passed in as an extra when the screen opened, not
        // anything the test typed.
        assertEquals("p123456", player().get("password").asString)
        waitFor("the sign-in again") { activity.isFinishing }
        // Finishing alone does not show the second sign-in happened; the local user must also
        // carry the new name.
        assertEquals("player99", UserManager.getCurrentUser()!!.username)
    }
}
