/*
 * Drives both sign-in screens with real taps against the local Backend. The results are checked
 * where they end up: UserManager's current user, the AccountUtils account record and the user_info
 * preferences. Set-up resets the Backend, initialises the stats reporter, clears the stored user
 * and drops sticky EventBus events, so each test starts signed out. Answers are asynchronous, so
 * checks poll with waitFor, while the empty-field tips are asserted right after the click.
 */
package com.torvenix.pellanix.usercenter

import android.view.View
import app.core.base.user.account.AccountUtils
import app.dialog.CommonDialog
import app.prefs.UserManager
import app.util.UserStatsReporter
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The sign-in screens (account and password, phone and code) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoginActivityTest {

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
        // The stats reporter is initialised with the application before any screen of the test is
        // opened.
        UserStatsReporter.init(RuntimeEnvironment.getApplication())
        UserManager.clear()
        // Sticky events from an earlier test would otherwise be delivered to a screen that
        // registers here.
        EventBus.getDefault().removeAllStickyEvents()
    }

    /** A sign-in screen left open would sign in again on a later test's registration. */
    @After
    fun tearDown() = closeOpened()

    @Test
    fun accountAndPasswordSignIn() {
        val activity = open(LoginActivity::class.java)
        val binding = activity.binding!!
        binding.etUsername.setText("player01")
        binding.etPassword.setText("secret01")
        binding.tvLogin.performClick()
        // isLogins() turns non-null once signed in; the user id is a Long, hence 10001L.
        waitFor("the sign-in") { UserManager.isLogins() != null }
        assertEquals(10001L, UserManager.getCurrentUser()!!.userId)
        // The account record is polled on its own, since it is written separately from the current
        // user.
        waitFor("the account record") { AccountUtils.query().token == "local-token-player01-0000000000" }
        assertEquals("secret01", AccountUtils.query().password)
        // The signed-in user's stored JSON keeps no password.
        assertTrue(!BaseApplication.getAppContext().getSharedPreferences("user_info", 0).getString("user", "")!!.contains("secret01"))
        // The sign-in screen finishes itself after a successful sign-in.
        waitFor("the screen to close") { activity.isFinishing }
    }

    @Test
    fun emptyFieldsAreAskedForAndAnUnknownAccountOffersRegistration() {
        val binding = open(LoginActivity::class.java).binding!!
        binding.tvLogin.performClick()
        // Empty fields are caught on the screen itself: the tip is visible at once, with no wait.
        assertEquals(View.VISIBLE, binding.tvUsernameTips.visibility)
        assertEquals("请输入用户名或手机号", binding.tvUsernameTips.text.toString())

        binding.etUsername.setText("player01")
        binding.tvLogin.performClick()
        // With only the username filled in, the password tip shows next.
        assertEquals(View.VISIBLE, binding.tvPasswordTips.visibility)

        binding.etUsername.setText("nobody")
        binding.etPassword.setText("whatever")
        binding.tvLogin.performClick()
        // An unknown account brings up a CommonDialog offering registration and leaves no user
        // signed in.
        waitFor("the registration offer") { (ShadowDialog.getLatestDialog() as? CommonDialog)?.isShowing == true }
        assertTrue(UserManager.isLogins() == null)
    }

    @Test
    fun phoneAndCodeSignInCreatesTheAccountAndAWrongCodeIsRefused() {
        val activity = open(VerificationCodeLoginActivity::class.java)
        val binding = activity.binding!!
        binding.phoneInput.setText("13900000009")
        binding.getCodeView.performClick()
        waitFor("the code") { records("smsCodes").any { it.get("mobile").asString == "13900000009" } }

        // A code other than the one stored is refused with a toast, and nobody is signed in.
        binding.codeInput.setText("000000")
        nextTap()
        binding.loginButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(UserManager.isLogins() == null)

        // The stored code for 13900000009 then signs in a user that carries this phone.
        binding.codeInput.setText(records("smsCodes").first().get("code").asString)
        nextTap()
        binding.loginButton.performClick()
        waitFor("the sign-in") { UserManager.isLogins() != null }
        assertEquals("13900000009", UserManager.getCurrentUser()!!.phone)
    }
}
