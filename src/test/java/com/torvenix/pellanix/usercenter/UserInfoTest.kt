/*
 * Opens the user-details, nickname editor, real-name check and real-name details screens for the
 * seeded user 10001 and checks both what they show and what reaches that user's record. setUp
 * resets the Backend, signs in and saves a nickname, phone and sex locally, and the details screen
 * shows them as saved. Edits are checked on the record that player() reads and, where the screen
 * updates it too, on UserManager. Tests that need another state of the user add properties to the
 * record before opening a screen, and that screen then loads them. tearDown closes every screen
 * the test opened, because the WeChat test posts a WxLoginEvent.
 */
package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs.UserManager
import app.shared.core.base.event.WxLoginEvent
import backend.Backend
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.tapLaidOut
import com.torvenix.pellanix.ui.activity.GameFreeActivity
import com.torvenix.pellanix.usercenter.ui.activity.AuthenticationMsgActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.welfarecenter.records
import com.torvenix.pellanix.welfarecenter.signIn
import com.torvenix.pellanix.welfarecenter.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The user's details and their editing, and the real-name check, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserInfoTest {

    /**
     * Starts the Backend once for the class; setUp calls start() again for the handle it resets.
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
        Backend.start().reset()
        signIn()
        UserManager.saveNickname("Player One")
        UserManager.savePhone("13800000001")
        // The sex "1" is shown as 男 on the details screen.
        UserManager.saveSex("1")
    }

    /** A screen left open stays on the event bus, where a later test's WeChat code starts its bind too. */
    @After
    fun tearDown() = closeOpened()

    /**
     * Reads the record afresh on each call, so it sees what a screen has saved since the last
     * read.
     */
    private fun player() = records("users").first { it.get("userId").asInt == 10001 }

    @Test
    fun theDetailsShowAndTheNicknameRowOpensItsEditor() {
        val activity = open(UserInfoActivity::class.java)
        val texts = shownTexts(activity)
        assertTrue(texts.containsAll(listOf("Player One", "男", "13800000001")))

        tapLaidOut(activity.findViewById(R.id.id_uit_activity_userInfo_updateNickname))
        // The editor is started for a result, so it is found among the activities started for a
        // result.
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UpdateUserInfoActivity::class.java.name, editor.intent.component!!.className)
        // The flag 5 selects the nickname editor, as the editor tests open it.
        assertEquals(5, editor.intent.getIntExtra("fragment_flag", 0))

        // The real-name row opens the check; the WeChat row binds through WeChat's client.
        tapLaidOut(activity.findViewById(R.id.relative_authentication))
        val check = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RealNameActivity::class.java.name, check.component!!.className)
        assertEquals("common_real_name_type", check.getStringExtra("moduleCode"))
        tapLaidOut(activity.findViewById(R.id.relative_weChat))
        // No WeChat client is installed on the test device, so the tap ends in this toast and
        // binds nothing.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewNicknameIsSavedWithoutSpaces() {
        val activity = open(UpdateUserInfoActivity::class.java) { putExtra("fragment_flag", 5) }
        activity.findViewById<EditText>(R.id.id_et_fragment_update_nickname_input_nickname).setText("New Name")
        // The action bar's right title is the save button.
        activity.bamenActionBar!!.rightTitle!!.performClick()
        // "New Name" is saved as "NewName", with its space removed before it is sent.
        waitFor("the nickname") { player().get("nickname").asString == "NewName" }
        waitFor("the screen to close") { activity.isFinishing }
        // The local user takes the new nickname as well as the record.
        assertEquals("NewName", UserManager.getCurrentUser()!!.nickname)
    }

    @Test
    fun aNicknameMustBeGivenAndHoldNoAmpersand() {
        val activity = open(UpdateUserInfoActivity::class.java) { putExtra("fragment_flag", 5) }
        val save = activity.bamenActionBar!!.rightTitle!!
        // With the nickname empty, the error line shows and nothing is sent.
        save.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.id_tv_fragment_update_nickname_show_nickname_err).visibility)

        activity.findViewById<EditText>(R.id.id_et_fragment_update_nickname_input_nickname).setText("A&B")
        save.performClick()
        assertEquals("昵称暂不支持&符号，请重新输入~", ShadowToast.getTextOfLatestToast())
        // A refused nickname leaves the record as it was seeded.
        assertEquals("Player One", player().get("nickname").asString)
    }

    @Test
    fun aNameAndIdCardPassTheRealNameCheck() {
        // As the account screen opens it for a game's check by name and ID card (the user's type 2).
        player().addProperty("realNameType", 2)
        val activity = open(RealNameActivity::class.java) {
            putExtra("moduleCode", "common_real_name_type")
            putExtra("authentication_type", 2)
        }
        val binding = activity.binding!!
        // The name and ID card given before come first; a late answer would clear what was typed.
        waitFor("the form's data") { binding.vm!!.etUserName.value != null }
        binding.nameInput.setText("张三")
        // Name and ID card are typed only after the form's data has arrived, so that they are not
        // overwritten.
        binding.idNumberInput.setText("110101199001011234")
        binding.submitButton.performClick()
        // A passed check sets realNameAuthentication to 1 on the record.
        waitFor("the check") { player().get("realNameAuthentication").asInt == 1 }
        waitFor("the screen to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The screen returns RESULT_OK, and the local flag records the check as well.
        assertEquals(1, UserManager.authFlag)
    }

    @Test
    fun theRealNameCheckByPhoneAsksForEveryField() {
        val activity = open(RealNameActivity::class.java) {
            putExtra("moduleCode", "common_real_name_type")
            // Type 1 is the check by phone, which also asks for a phone number and a code.
            putExtra("authentication_type", 1)
        }
        val binding = activity.binding!!
        waitFor("the form's data") { binding.vm!!.etUserName.value != null }
        // Each tap reports only the first empty field, in the order name, phone, code, so three
        // taps fill the form one field at a time.
        binding.submitButton.performClick()
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast())
        binding.nameInput.setText("张三")
        binding.idNumberInput.setText("110101199001011234")
        binding.submitButton.performClick()
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast())
        binding.phoneInput.setText("13800000001")
        binding.submitButton.performClick()
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast())
        // A form still missing its code keeps the screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aCheckedUserSeesTheNameAndIdCardGiven() {
        player().addProperty("realName", "张三")
        // The ID card is stored already masked, and the screen shows it as it is stored.
        player().addProperty("idCard", "110101********1234")
        val binding = open(AuthenticationMsgActivity::class.java).binding!!
        waitFor("the name") { binding.realNameText.text.toString() == "张三" }
        assertEquals("110101********1234", binding.idCardText.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aWeChatBindIsKeptAsTheBindAndNotAsTheRealName() {
        // A real-named user who never bound WeChat.
        UserManager.setRealNameStatus(1)
        // Being real-named does not mark WeChat as bound.
        assertEquals("未绑定", open(UserInfoActivity::class.java).binding!!.tvWeChatStatus.text.toString())
        // Closes the first details screen, so that it does not also take the WeChat code.
        closeOpened()
        // A user not real-named binds WeChat: 个人资料 and 账号与安全 read it as bound, the real-name state stays.
        UserManager.setRealNameStatus(0)
        tapLaidOut(open(UserInfoActivity::class.java).findViewById(R.id.relative_weChat))
        // Posts the code that the WeChat client would deliver; the details screen opened just
        // before takes it and starts the bind.
        EventBus.getDefault().post(WxLoginEvent("wx-code-1"))
        waitFor("the bind") { ShadowToast.getTextOfLatestToast() == "微信认证成功~" }
        val binding = open(UserInfoActivity::class.java).binding!!
        // The bind is shown as bound while the real-name status stays 未认证.
        assertEquals(listOf("已绑定", "未认证"), listOf(binding.tvWeChatStatus, binding.tvAuthenticationStatus).map { it.text.toString() })
        assertEquals("已绑定", open(AccountAndSafeActivity::class.java).binding!!.tvWeChat.text.toString())
        // The free-game screen's receive button still asks for the real-name check, so the bind
        // did not count as one.
        open(GameFreeActivity::class.java).binding!!.receiveButton.performClick()
        assertTrue(dialogTexts().contains("完成实名认证即可获得价值648元的充值卡"))
    }
}
