/*
 * Drives the phone-binding screen in Robolectric against the local Backend and checks the outcome
 * in the Backend's records and in UserManager. Each test resets the Backend and signs in before
 * opening the screen. The screen answers asynchronously, so every check polls with waitFor instead
 * of asserting right after a click.
 */
package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.view.View
import app.prefs.UserManager
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Binding a phone to the signed-in account: a code is sent to a free number, and the code binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BindTelActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class; setUp calls Backend.start() again and resets what it
            // returns, so each test begins from the same records.
            Backend.start()
        }
    }

    @Before
    fun setUp() {
        Backend.start().reset()
        signIn()
    }

    private fun open(): BindTelActivity =
        Robolectric.buildActivity(BindTelActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BindTelActivity::class.java)).setup().get()

    /**
     * Reads user 10001's stored record afresh on each call, so a waitFor polling it sees the
     * latest write; first() throws if that user is absent.
     */
    private fun user() = records("users").first { it.get("userId").asInt == 10001 }

    @Test
    fun aCodeSentToAFreeNumberBindsIt() {
        val binding = open().binding!!
        binding.telInput.setText("13900000002")
        binding.sendCodeButton.performClick()
        waitFor("the code") { records("smsCodes").any { it.get("mobile").asString == "13900000002" } }
        // The send button goes disabled once the countdown runs, so the screen has handled the
        // send answer before the code is typed.
        waitFor("the countdown") { !binding.sendCodeButton.isEnabled }

        // first() takes the code just sent for 13900000002, which is the only smsCodes record
        // after the reset.
        binding.codeInput.setText(records("smsCodes").first().get("code").asString)
        binding.confirmButton.performClick()
        waitFor("the binding") { user().get("phone").asString == "13900000002" }
        // The activity is reached through the root view's context, since open()'s result was not
        // kept.
        waitFor("the screen to close") { binding.root.context.let { (it as BindTelActivity).isFinishing } }
        // The stored record and the cached current user must both carry the new phone.
        assertEquals("13900000002", UserManager.getCurrentUser()!!.phone)
    }

    @Test
    fun aNumberOfAnotherAccountIsRefusedAndAnEmptyOneAskedFor() {
        val binding = open().binding!!
        // The number field is still empty here, so the click only shows the tip.
        binding.sendCodeButton.performClick()
        waitFor("the phone tip") { binding.telErrorText.visibility == View.VISIBLE }
        assertEquals("请输入手机号", binding.telErrorText.text.toString())

        binding.telInput.setText("13800000001")
        binding.sendCodeButton.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "该手机号已被绑定" }
        // No smsCodes record means the refused number was sent no code.
        assertEquals(0, records("smsCodes").size)
    }
}
