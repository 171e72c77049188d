/*
 * Exercises the account screens end to end against the in-process backend. Each edit is typed into
 * views, submitted with a tap, and confirmed by polling either a toast or the changed user record
 * that records("users") returns. setUp resets the backend, clears UserManager, signs in and saves
 * phone 13800000001, so every test starts as the same signed-in user. Editors are reached the way
 * the app reaches them: a row's tap records an intent, which is replayed into a new
 * UpdateUserInfoActivity. tearDown closes whatever a test opened so no screen stays on the
 * EventBus.
 */
package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.prefs.UserManager
import app.shared.core.base.event.WxLoginEvent
import backend.Backend
import com.google.gson.JsonObject
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.usercenter.ui.activity.AtEnableVerifyActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account's password, user name and phone (the user info rows and 账号与安全), binding a
 * WeChat, QQ or Weibo account, and the trade verification switch with its phone check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountSafetyTest {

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
        // clear comes before signIn and savePhone, or it would wipe what they store.
        UserManager.clear()
        signIn()
        UserManager.savePhone("13800000001")
    }

    /** A screen left open stays on the event bus: WeChat's code would start its bind too, whose answer lands in the next test's start. */
    @After
    fun tearDown() = closeOpened()

    /**
     * Looks up the record with userId 10001 on every call, so it reflects backend writes made
     * since; first() fails if there is no such record.
     */
    private fun player() = records("users").first { it.get("userId").asInt == 10001 }

    /** The editor that a row of the user info screen opens, started with the intent the row built. */
    private fun editorOf(row: Int, screen: android.app.Activity = open(UserInfoActivity::class.java)): UpdateUserInfoActivity {
        tapLaidOut(screen.findViewById(row))
        // nextStartedActivityForResult takes the intent the row started, so each editorOf call
        // uses up one started intent.
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        // Only the extras are copied, such as fragment_flag, which picks the editor's form.
        return open(UpdateUserInfoActivity::class.java) { putExtras(intent) }
    }

    /**
     * Sets each view id's text, then clicks button; nextTap is called just before the click, as
     * with the other repeated taps in this file.
     */
    private fun typeAndTap(screen: android.app.Activity, vararg inputs: Pair<Int, String>, button: Int) {
        inputs.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        nextTap()
        screen.findViewById<TextView>(button).performClick()
    }

    @Test
    fun thePasswordRowChangesThePasswordGivenTheOldOne() {
        val editor = editorOf(R.id.relative_change_password)
        val old = R.id.id_et_fragment_update_password_input_old_password
        val new = R.id.id_et_update_password_input_new_password
        // A wrong old password must bring the refusal toast before the right one, "secret01", is
        // tried on the same editor.
        typeAndTap(editor, old to "wrong01", new to "newpass1", button = R.id.id_btn_updatePassword_confirm)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        typeAndTap(editor, old to "secret01", new to "newpass1", button = R.id.id_btn_updatePassword_confirm)
        waitFor("the new password") { player().get("password").asString == "newpass1" }
    }

    @Test
    fun theUserNameRowTakesAFreeName() {
        // A second user already owns "player02", so the first name is refused and "player03" is
        // free.
        Backend.start().store().add("users", JsonObject().apply { addProperty("userId", 10002); addProperty("username", "player02") })
        val editor = editorOf(R.id.id_uit_activity_userInfo_updateUsername)
        val input = editor.findViewById<EditText>(R.id.id_et_fragment_update_username_input_username)
        for (name in listOf("player02", "player03")) {
            input.setText(name)
            // The first name's refusal must not stand for the second name's answer.
            ShadowToast.reset()
            nextTap()
            editor.bamenActionBar!!.rightTitle!!.performClick()
            // Either answer ends the wait, so the loop doesn't hang on the taken name; only the
            // final assert tells which one won.
            waitFor("the answer for $name") { ShadowToast.getTextOfLatestToast() == "用户名已存在" || player().get("username").asString == name }
        }
        assertEquals("player03", player().get("username").asString)
    }

    @Test
    fun thePhoneRowChecksTheOldPhoneThenBindsTheNewOne() {
        val check = editorOf(R.id.relative_user_phone)
        check.findViewById<TextView>(R.id.btn_getIdentifyingCode).performClick()
        // The user types a code once the app has its answer: one still coming could land after the
        // refusal, or in the next test's start.
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == "验证码已发送到手机" }
        // A wrong code comes first, and the refusal toast must appear before the code from
        // codeSentTo is tried.
        typeAndTap(check, R.id.et_identifying_code to "0000", button = R.id.btn_updateTell_next)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        typeAndTap(check, R.id.et_identifying_code to codeSentTo("13800000001"), button = R.id.btn_updateTell_next)
        // Passing the old phone's check finishes this screen and starts the new phone's step,
        // whose intent is replayed into a new editor.
        waitFor("the new phone's screen") { check.isFinishing }
        val change = open(UpdateUserInfoActivity::class.java) { putExtras(shadowOf(check).nextStartedActivity) }
        typeAndTap(change, R.id.et_fragment_update_tel_phone to "13900000002", button = R.id.id_btn_fragment_updateTel_getIdentifyingCode)
        waitFor("the code") { ShadowToast.getTextOfLatestToast() == "验证码已发送到手机" }
        typeAndTap(change, R.id.et_fragment_update_tel_code to codeSentTo("13900000002"), button = R.id.id_btn_fragment_updateTell_confirm)
        waitFor("the new phone") { player().get("phone").asString == "13900000002" }
        // The app keeps the new phone too, and closes the screen (else its answer lands in the next test).
        waitFor("the new phone kept") { change.isFinishing && UserManager.currentUser()?.mobile == "13900000002" }
    }

    @Test
    fun theCancellationRowOfTheConfigOpensItsPage() {
        val page = cancellationPage()
        // The row opens the web view screen with a url that ends in account/written-off.
        assertEquals(com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("account/written-off"))
    }

    @Test
    fun accountAndSafetyOpensItsEditorsAndBindsWeChat() {
        val screen = open(AccountAndSafeActivity::class.java)
        // Each row starts its editor for result; the flags come back in row order, 3 for the
        // password row and 4 for the user name row.
        val editors = listOf(R.id.relative_change_password, R.id.relative_user_name).map { row ->
            screen.findViewById<android.view.View>(row).performClick()
            shadowOf(screen).nextStartedActivityForResult.intent.getIntExtra("fragment_flag", 0)
        }
        assertEquals(listOf(3, 4), editors)
        // The sign-in SDKs are stand-ins: no WeChat client here, and QQ's sign-in is cancelled.
        screen.findViewById<android.view.View>(R.id.relative_weChat).performClick()
        // The WeChat toast is read at once, while QQ's cancel arrives later and is polled.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        screen.findViewById<android.view.View>(R.id.relative_qq).performClick()
        waitFor("the cancel") { ShadowToast.getTextOfLatestToast() == "取消绑定" }
        // WeChat's answer to its sign-in hands on a code.
        EventBus.getDefault().post(WxLoginEvent("wx-code-1"))
        // Binding sets wechatStatus to 1 in the user record, and the row's text follows after.
        waitFor("the binding") { player().get("wechatStatus").asInt == 1 }
        waitFor("the row") { screen.binding!!.tvWeChat.text.toString() == "已绑定" }
    }

    @Test
    fun theTradeVerificationSwitchTurnsOnAndOffAfterThePhoneCheck() {
        val screen = open(AtEnableVerifyActivity::class.java)
        val switch = screen.binding!!.swPhoneNumberCheck
        // Turning the switch on needs no code: one tap checks it and stores recycleSwitch 1.
        switch.performClick()
        waitFor("the switch on") { switch.checked }
        assertEquals(1, records("tradeVerifications").single().get("recycleSwitch").asInt)
        nextTap(1000)
        // Turning it off opens a dialog that asks for an SMS code first.
        switch.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<EditText>(R.id.et_verify_code)
        // A two-digit code is refused synchronously, since the toast is read without waiting.
        code.setText("12")
        dialog.findViewById<TextView>(R.id.btn_check_verify_code).performClick()
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<TextView>(R.id.btn_get_verify_code).performClick()
        // The code request shows up as an smsCodes record for the phone saved in setUp.
        waitFor("the code") { records("smsCodes").any { it.get("mobile").asString == "13800000001" } }
        code.setText(codeSentTo("13800000001"))
        // The dialog's buttons take one tap a second, on the wall clock (an Rx throttle).
        Thread.sleep(1000)
        dialog.findViewById<TextView>(R.id.btn_check_verify_code).performClick()
        waitFor("the switch off") { !switch.checked }
        // single() also proves that turning the switch off updated the one record rather than
        // adding a second.
        assertEquals(0, records("tradeVerifications").single().get("recycleSwitch").asInt)
    }

    @Test
    fun aClosedAccountScreenAndItsWebPageTakeNoLaterWeChatAnswer() {
        val page = cancellationPage()
        open(com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity::class.java) { putExtras(page) }
        // Both screens are closed before the answer is posted, so neither may show the "绑定失败"
        // toast for it.
        closeOpened()
        // WeChat's answer to a sign-in that failed (no code) comes after the screen has closed.
        EventBus.getDefault().post(WxLoginEvent(""))
        assertNotEquals("绑定失败", ShadowToast.getTextOfLatestToast())
    }

    /** The page that 账号与安全's 注销账号 row starts, once the main screen keeps the config's account_written_off_config. */
    private fun cancellationPage(): Intent {
        open(com.torvenix.pellanix.mvp.ui.activity.MainActivity::class.java)
        // MainActivity stores the config asynchronously; the wait ends once
        // account_written_off_config in PrefsCache is non-empty.
        waitFor("the switches") { !app.common.util.PrefsCache.getString("account_written_off_config").isNullOrEmpty() }
        val screen = open(AccountAndSafeActivity::class.java)
        tapLaidOut(screen.findViewById(R.id.id_tv_cancellation_account))
        // The intent the cancellation row started is returned without starting that page.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun theNewPhonesStepShowsItsTwoErrorsAndLeavesNoDialogUp() {
        // The step that the old phone's check opens, with the extras it starts it with.
        val change = open(UpdateUserInfoActivity::class.java) { putExtra("fragment_flag", 7) }
        // With the phone field empty, get-code shows the inline error in tel_error_text and must
        // leave no dialog showing.
        tapLaidOut(change.findViewById(R.id.id_btn_fragment_updateTel_getIdentifyingCode))
        val telError = change.findViewById<TextView>(R.id.tel_error_text)
        waitFor("the phone's error") { telError.isShown && telError.text.toString() == "请输入手机号" }
        assertTrue("a dialog is up", ShadowDialog.getLatestDialog()?.isShowing != true)
        nextTap()
        // Confirming with an empty code shows the second inline error, in code_error_text.
        tapLaidOut(change.findViewById(R.id.id_btn_fragment_updateTell_confirm))
        val codeError = change.findViewById<TextView>(R.id.code_error_text)
        waitFor("the code's error") { codeError.isShown && codeError.text.toString() == "请输入验证码" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun accountAndSafetysFirstRowReadsAsTheNickname() {
        signInOnTheLoginScreen()
        val main = open(com.torvenix.pellanix.mvp.ui.activity.MainActivity::class.java)
        // The Mine tab is found by a label starting with "我的" rather than by its position.
        val tabs = main.binding!!.tabBar
        (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { (it as? TextView)?.text?.startsWith("我的") == true }.performClick()
        waitFor("the Mine tab") { main.findViewById<android.view.View>(R.id.tv_setting)?.isShown == true }
        tapLaidOut(main.findViewById(R.id.tv_setting))
        // Each step replays the intent the previous screen started into a new activity: main, then
        // settings, then the account screen.
        val settings = open(com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity::class.java) { putExtras(startedBy(main)!!) }
        tapText(settings, "账号与安全")
        val screen = open(AccountAndSafeActivity::class.java) { putExtras(startedBy(settings)!!) }
        val row = screen.findViewById<android.view.ViewGroup>(R.id.relative_user_name)
        val nickname = player().get("nickname").asString
        waitFor("the nickname") { screen.binding!!.tvUserNickname.text.toString() == nickname }
        // The row's children must be exactly two TextViews, the label then the nickname; any other
        // child fails the cast.
        assertEquals(listOf("昵称", nickname), (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() })
    }
}
