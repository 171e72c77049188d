/*
 * Drives the phone registration, password-recovery and account-name screens and checks each
 * outcome both on screen and in the Backend's records. Each test opens a screen with open, types
 * into its binding's fields and taps, then polls with waitFor until the answer shows as a toast, a
 * dialog, a finishing screen or a changed users or smsCodes record. The Backend is started once
 * for the class and reset before every test, and UserManager is cleared, so no record or sign-in
 * carries over. Codes are read back from smsCodes with codeSentTo rather than predicted, and
 * nextTap sits between two taps on one screen so the click throttle lets the second through.
 */
package com.torvenix.pellanix.usercenter

import android.view.View
import app.common.base.config.AppConfig2
import app.prefs.UserManager
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.usercenter.ui.activity.InputUserInfoForFindPasswordActivity
import com.torvenix.pellanix.usercenter.ui.activity.RegisterByTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.ResetPasswordActivity
import com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity
import com.torvenix.pellanix.usercenter.ui.fragment.user.FindPasswordByTelActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Registering by phone, finding a password (account, code to its phone, new password) and the rule
 * of an account name, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SignInAndPasswordTest {

    /**
     * Starts the Backend once, before any test of the class runs; setUp then calls start() again
     * only to get the handle it resets.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        // Puts the records back to their seed before every test: the user 10001, player01, with
        // phone 13800000001 and password secret01, which the assertions below rely on.
        Backend.start().reset()
        // Leaves every test signed out; the account-name test signs in for itself.
        UserManager.clear()
    }

    /**
     * Compares as strings, so the numeric userId 10001 matches "10001"; it gives null when no
     * users record has that value.
     */
    private fun user(field: String, value: String) = records("users").firstOrNull { it.get(field).asString == value }

    @Test
    fun aCodeSentToAFreeNumberRegistersItsAccount() {
        val activity = open(RegisterByTelActivity::class.java)
        // Sends the wrong code 0000 first, so the test can show that no users record exists before
        // the real code goes in.
        val form = activity.binding!!
        // A wrong code is refused after the code's answer, and makes no account.
        registerByPhone(form, "13900000005", "secret05", code = "0000")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(user("phone", "13900000005"))
        // Only the code field changes; the phone and password that registerByPhone typed stay, so
        // this second tap registers with them.
        form.etIdentifyingCode.setText(codeSentTo("13900000005"))
        form.btnNext.performClick()
        waitFor("the account") { user("phone", "13900000005") != null }
        // The account keeps the password that was typed, secret05.
        assertEquals("secret05", user("phone", "13900000005")!!.get("password").asString)
        waitFor("the screen to close") { activity.isFinishing }
    }

    @Test
    fun registeringAsksForTheNumberAndOffersSignInForATakenOne() {
        val binding = open(RegisterByTelActivity::class.java).binding!!
        // With the phone field empty, the tap only shows the hint and sends no code.
        binding.tvGetIdentifyingCode.performClick()
        assertEquals(View.VISIBLE, binding.tvTelHint.visibility)
        assertEquals("请输入手机号", binding.tvTelHint.text.toString())

        binding.etTel.setText("13800000001")
        binding.tvGetIdentifyingCode.performClick()
        // 13800000001 is the seeded user's phone, so the form offers sign-in in a dialog instead
        // of sending a code.
        waitFor("the offer to sign in") { "该手机号已注册" in dialogTexts() }
        // An empty smsCodes table shows that no code went out for the taken number.
        assertTrue(records("smsCodes").isEmpty())
    }

    @Test
    fun anAccountWithAPhoneGoesOnToTheCodeStep() {
        val activity = open(InputUserInfoForFindPasswordActivity::class.java)
        // player01 is looked up by name, and its phone 13800000001 is handed to the code step.
        activity.binding!!.etUsernameOrTel.setText("player01")
        activity.binding!!.btnNextStep.performClick()
        waitFor("the code step") { activity.isFinishing }
        val next = startedBy(activity)!!
        assertEquals(FindPasswordByTelActivity::class.java.name, next.component!!.className)
        assertEquals("13800000001", next.getStringExtra("key_tel"))
        assertEquals("reset", next.getStringExtra("status"))
    }

    @Test
    fun findingAPasswordAsksForTheAccountAndRefusesAnUnknownOne() {
        val activity = open(InputUserInfoForFindPasswordActivity::class.java)
        val binding = activity.binding!!
        // With the account field empty, tvMsg shows at once and no request is made.
        binding.btnNextStep.performClick()
        assertEquals(View.VISIBLE, binding.tvMsg.visibility)

        binding.etUsernameOrTel.setText("nobody")
        // Moves the throttle's last tap back so that the next click is not ignored.
        nextTap()
        binding.btnNextStep.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        // The screen stays open, so the user can correct the account.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theCodeSentToThePhoneOpensThePasswordReset() {
        // Gives the screen the extras that the account step passes: the phone, and "reset" as the
        // status.
        val activity = open(FindPasswordByTelActivity::class.java) {
            putExtra("key_tel", "13800000001")
            putExtra("status", "reset")
        }
        val binding = activity.binding!!
        binding.getCodeView.performClick()
        // The code exists only once the tap's request has been answered, so the test waits before
        // reading it.
        waitFor("the code") { records("smsCodes").isNotEmpty() }

        binding.codeInput.setText("000000")
        nextTap()
        binding.nextButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code keeps the user on the code step.
        assertFalse(activity.isFinishing)

        binding.codeInput.setText(codeSentTo("13800000001"))
        nextTap()
        binding.nextButton.performClick()
        waitFor("the reset step") { activity.isFinishing }
        val next = startedBy(activity)!!
        assertEquals(ResetPasswordActivity::class.java.name, next.component!!.className)
        // The checked code travels on to the reset screen, which sends it with the new password.
        assertEquals(codeSentTo("13800000001"), next.getStringExtra(ResetPasswordActivity.IDENTIFYING_CODE_KEY))
    }

    @Test
    fun theCheckedCodeSetsANewPassword() {
        // Seeds the code record that the reset screen's 123456 is checked against, so this test
        // starts at the reset step.
        Backend.start().store().add("smsCodes", JsonObject().apply {
            addProperty("mobile", "13800000001")
            addProperty("code", "123456")
        })
        val activity = open(ResetPasswordActivity::class.java) {
            putExtra(ResetPasswordActivity.IDENTIFYING_TEL_KEY, "13800000001")
            putExtra(ResetPasswordActivity.IDENTIFYING_CODE_KEY, "123456")
            putExtra(ResetPasswordActivity.IDENTIFYING_STATUS_KEY, "reset")
        }
        val binding = activity.binding!!
        binding.confirmButton.performClick()
        // With the password empty, the error line shows and nothing is sent.
        assertEquals(View.VISIBLE, binding.idTvActivityResetPasswordShowPasswordErr.visibility)

        binding.passwordInput.setText("newsecret")
        // Moves the throttle's last tap back 1000 ms, more than the default 400, before the
        // confirm tap.
        nextTap(1000)
        binding.confirmButton.performClick()
        // Polls the seeded user's record until it holds newsecret.
        waitFor("the new password") { user("userId", "10001")!!.get("password").asString == "newsecret" }
        waitFor("the screen to close") { activity.isFinishing }
    }

    /** As the phone sign-in's dialog opens it, with the generated password. */
    private fun openSetAccount() = open(SetAccountPwActivity::class.java) {
        putExtra(AppConfig2.KEY_USER_ID, "13800000001")
        putExtra(AppConfig2.KEY_PASSWORD, "p123456")
    }

    @Test
    fun anAccountNameBreakingTheRuleIsNotSent() {
        // Signs in first, so the account screen has a user to rename.
        signIn()
        val binding = openSetAccount().binding!!
        binding.etUserName.setText("ab")
        binding.btnRegisterNameCommit.performClick()
        // The rule message shows at once, and the record still names player01, so nothing was
        // sent.
        assertEquals("用户名需为6-16位字母或数字", ShadowToast.getTextOfLatestToast())
        assertEquals("player01", user("userId", "10001")!!.get("username").asString)
    }
}
