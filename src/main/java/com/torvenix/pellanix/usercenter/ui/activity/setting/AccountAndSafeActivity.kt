/*
 * Shows the account and security settings: bound phone, nickname, real-name status,
 * WeChat/QQ/Weibo bindings, an account-cancellation entry and the transaction verification switch.
 * Views reach onClick through the click listener handed to data binding. That method opens child
 * screens with request codes, which onActivityResult applies back to the views and stored flags,
 * or starts binding flows in BindThirdAccountVM, whose LiveData observe() turns into "bound" rows.
 * Enabling the switch calls changeVerifyStatus(true) directly. Disabling it first needs an SMS
 * code checked through PhoneVerifyDialog and IdentifyingCodeVM. EventBus is registered in initView
 * and unregistered in onDestroy, and onResume re-reads UserManager into the views.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.viewmodel.AtVerifyViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBinding
import com.torvenix.pellanix.usercenter.ui.activity.AuthenticationMsgActivity
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.BindThirdAccountVM
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import com.umeng.socialize.UMShareAPI
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import app.lib.common.base.media.MatisseCallback
import app.core.common.base.config.DataBindingConfig
import app.shared.core.base.event.WxLoginEvent
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.dialog2.PhoneVerifyDialog
import app.lib.common.tools.util.EmojiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 账号与安全设置
 */
@Route(path = "/userCenter/AccountAndSafeActivity")
class AccountAndSafeActivity : BmBaseActivity<ActivityAccountAndSafeBinding>(), MatisseCallback {
    /**
     * Drives third-party binding; its platformName, bindResult, shareMedia and umShareAPI are used
     * in observe() and onActivityResult.
     */
    private val bindThirdAccountVM: BindThirdAccountVM by viewModels()

    /**
     * Its verifyStatus LiveData is the source for the switch: the observer caches it, toggles the
     * switch and broadcasts it.
     */
    private val atVerifyViewModel: AtVerifyViewModel by viewModels()    //开关是否开启交易验证
    private val identifyingCodeVM: IdentifyingCodeVM by viewModels()    //发送验证码

    /**
     * onActivityResult only acts on requestCodeUpdateName and requestCodeRealName; the phone and
     * password codes are only passed to startActivityForResult.
     */
    val requestCodeUpdateName = 1002 //修改用户名请求码
    private val requestCodeUpdatePhone = 1004 //修改手机请求码
    private val requestCodeUpdatePassword = 1005//修改密码请求码
    private val requestCodeRealName = 1006 //实名认证

    /**
     * Created on the first showVerifyCodeDialog call and reused afterwards, so the window setup
     * runs once and later opens only reset the dialog.
     */
    private var verifyCodeDialog: PhoneVerifyDialog? = null

    /**
     * Last WeChat code sent to bindWithCode, kept to drop a repeated WxLoginEvent carrying the
     * same code.
     */
    private var wxOpenId: String? = null


    /**
     * Any Int posted on EventBus arrives here; only a value equal to
     * CommonDataRefreshUtil.errorCode refreshes the phone text from UserManager.
     */
    @Subscribe
    fun onEvent(changeUserInfo: Int) {
        if (changeUserInfo == CommonDataRefreshUtil.errorCode) {
            val userInfo = UserManager.getInstance()
            if (binding != null) {
                binding?.tvUserName?.text = EmojiUtils.formatPhone(userInfo?.phone)
            }
        }
    }

    @Subscribe
    fun wxLoginEvent(wx: WxLoginEvent) {
        // The progress dialog is dismissed before the checks, so it closes on failure, duplicate
        // and success alike.
        dismissProgressDialog()
        if (AppCheckHelpers.isFailed(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.showToast(this, "绑定失败")
        } else {
            // Example: wxOpenId holds "abc" and a second event brings "abc", so the method returns
            // without binding; an event with "xyz" replaces it and binds with "xyz".
            if (!TextUtils.isEmpty(wxOpenId) && TextUtils.equals(wxOpenId, wx.code)) {
                return
            }
            wxOpenId = wx.code
            wxOpenId?.let {
                bindThirdAccountVM.bindWithCode("wechat", it)
            }
        }
    }

    /**
     * A null view or an unmatched id falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        val user = UserManager.getInstance()
        when (v?.id) {
            R.id.relative_user_name -> {  //昵称
                // The nickname editor opens unless getUserNameState() is 2; a null user gives
                // null, which is not 2, so the editor opens.
                if (user?.getUserNameState() != 2) {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 4)
                    startActivityForResult(intent, requestCodeUpdateName)
                }
            }
            R.id.relative_user_phone -> {  //手机号
                // With a phone the editor opens for a result; without one BindTelActivity starts
                // with no result, and onResume shows the change on return.
                if (!TextUtils.isEmpty(user?.phone)) {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 1)
                    startActivityForResult(intent, requestCodeUpdatePhone)
                } else {
                    this.startActivity(Intent(this, BindTelActivity::class.java))
                }
            }

            R.id.relative_change_password -> {  //修改密码
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 3)
                startActivityForResult(intent, requestCodeUpdatePassword)
            }

            R.id.relative_weChat -> {   //微信
                bindThirdAccountVM.bindWeixin(this)
            }
            R.id.relative_qq -> {   //QQ
                bindThirdAccountVM.bindQq(this)
            }
            R.id.relative_sina -> {     //微博
                bindThirdAccountVM.bindSina(this)
            }
            R.id.relative_authentication -> {   //实名认证
                // Status 1 only shows stored details; any other value opens RealNameActivity, and
                // a RESULT_OK return marks the user verified in onActivityResult.
                if (UserManager.getAuthenticationStatus() == 1) {
                    //已经认证了
                    startActivity(Intent(this, AuthenticationMsgActivity::class.java))
                } else {
                    val intent = Intent(this, RealNameActivity::class.java)
                    intent.putExtra("moduleCode", "common_real_name_type")
                    intent.putExtra("authentication_type", UserManager.getAuthenticationType())
                    startActivityForResult(intent, requestCodeRealName)
                }

            }

            R.id.id_tv_cancellation_account -> {
                val gotoCancellationUrl = Bundle()
                // The URL comes from the same cache key refreshAccountInfo checks before it makes
                // this entry visible.
                gotoCancellationUrl.putString("url", PrefsCache.getString("account_written_off_config"))
                RouteNavigator.navigateWithExtras(gotoCancellationUrl, "/webModule/WebViewActivity")
            }

            R.id.sw_phone_number_check -> {
                val userManager = UserManager.getInstance()
                // The switch is not toggled here; checked is read as its current state, and the
                // shown state changes only when verifyStatus arrives.
                val swPhoneNumberCheck = binding?.swPhoneNumberCheck ?: return
                // Enabling with no bound phone only offers phone binding and returns without a
                // server call; disabling does not depend on a phone.
                if (TextUtils.isEmpty(userManager?.phone) && !swPhoneNumberCheck.checked) {
                    //没有绑定手机号
                    DialogFactory.createCommonDialog(
                        this,
                        this.getString(R.string.str_enable_verify),
                        this.getString(R.string.str_phone_number_check_tips),
                        this.getString(R.string.cancel),
                        this.getString(R.string.str_go_binding),
                        BindTelDialogClickListener()
                    ).show()
                    return
                }

                if (swPhoneNumberCheck.checked) {
                    //关闭前需短信验证
                    showVerifyCodeDialog()
                } else {
                    // This progress dialog is closed by the verifyStatus observer.
                    showProgressDialog(getString(R.string.loading))
                    atVerifyViewModel.changeVerifyStatus(true)
                }

                //账号交易校验开关

            }
        }
    }

    /**
     * The first lambda sends the SMS code and the second submits phone and code to checkCode; the
     * results come back through sendCodeResult and checkCodeResult in observe().
     */
    private fun showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = PhoneVerifyDialog(this, {
                //发送验证码事件
                val map = CommonParams.getPublicParams(this)
                val user = UserManager.getInstance()
                // With no phone an empty string is sent as the mobile number.
                val phone = user?.phone ?: ""
                map["mobile"] = phone
                map["identityType"] = "pellanix"
                map["imei"] = SystemUtil.getImei(this)
                identifyingCodeVM.sendCode(map)

            }) { phone, code ->
                //提交事件
                identifyingCodeVM.checkCode(phone, code)
            }
            // The window is set to bottom, full width, wrap height and no background; this is done
            // only when the dialog is created, because the instance is reused.
            val params = verifyCodeDialog?.window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            verifyCodeDialog?.window?.attributes = params
            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }
        // reset runs before every show because the same dialog instance is shown again after
        // earlier attempts.
        verifyCodeDialog?.reset()
        verifyCodeDialog?.setTitleText("进行操作")?.setContentText("关闭回收卖号短信验证")
            ?.setButtonColor(R.color.main_color)
            ?.show()
    }

    /**
     * 绑定手机号弹窗点击监听
     */
    class BindTelDialogClickListener :
        CommonDialog.DialogClickListener {
        /**
         * As a nested (not inner) class it holds no reference to the activity, so it opens phone
         * binding by route path.
         */
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only BUTTON_POSITIVE opens phone binding.
            if (which == CommonDialog.BUTTON_POSITIVE) {
                RouteNavigator.navigate("/userCenter/BindTelActivity")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the resultCode check so the share SDK also receives cancelled or failed
        // results; the safe call skips this when umShareAPI is null.
        bindThirdAccountVM.umShareAPI?.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        if (requestCode == requestCodeUpdateName) {
            // A missing or empty name leaves the nickname view unchanged.
            if (data == null || TextUtils.isEmpty(data.getStringExtra("updateName"))) return
            val updateName = data.getStringExtra("updateName")
            binding?.tvUserNickname?.text = updateName
        } else if (requestCode == requestCodeRealName) {
            // Writes "1" to isAuthentication and isIdAuthentication and sets both UserManager
            // statuses, so the auth row click and refreshAccountInfo later treat the user as
            // verified.
            binding?.tvAuthentication?.text = "已认证"
            ApiRequests.getInstance(ApiRequests.Prefs, this)
                .putString("isAuthentication", "${1}")
            ApiRequests.getInstance(ApiRequests.Prefs, this).putString("isIdAuthentication", "1")
            UserManager.setAuthenticationStatus(1)
            UserManager.setIdAuthenticationStatus(1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, which is how changes made in screens started without
        // a result appear.
        refreshAccountInfo()
    }

    override fun initView() {
        // Needed for onEvent and wxLoginEvent; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        // The switch first shows the cached value; requestVerifyStatus then fetches the current
        // one, which the observer writes back to the cache and the switch.
        if (PrefsCache.getBoolean("account_transaction_verify_enable_status")) {
            binding?.swPhoneNumberCheck?.setToggleOn()
        } else {
            binding?.swPhoneNumberCheck?.setToggleOff()
        }

        initActionBar()
        atVerifyViewModel.requestVerifyStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getClassName(): String {
        return getString(R.string.account_and_safe)
    }

    override fun observe() {
        // Only "sina" and "qq" are handled, and any other value is ignored; WeChat success arrives
        // through bindResult.
        bindThirdAccountVM.platformName.observe(this, Observer {
            it?.let { platformName ->
                binding?.let { dataBinding ->
                    when (platformName) {
                        "sina" -> {
                            dataBinding.tvWeibo.text = "已绑定"
                            dataBinding.relativeSina.setClickable(false)
                            UserManager.setSinaBindStatus(1)
                            ToastUtils.show("微博绑定成功")
                        }
                        "qq" -> {
                            dataBinding.tvQq.text = "已绑定"
                            dataBinding.relativeQq.setClickable(false)
                            UserManager.setQqBindStatus(1)
                            ToastUtils.show("QQ绑定成功")
                        }
                    }
                }

            }
        })
        bindThirdAccountVM.bindResult.observe(this, Observer {
            // Only true updates the row; false leaves the WeChat row as it is and shows nothing.
            if (it) {
                binding?.tvWeChat?.text = "已绑定"
                binding?.relativeWeChat?.setClickable(false)
                UserManager.setWeChatBindStatus(1)
                ApiRequests.getInstance(ApiRequests.Prefs, this)
                    .putString("isAuthentication", "${1}")
                ToastUtils.showToast(this, "微信认证成功~")
            }
        })
        /**
         * 账号交易校验开关
         */
        atVerifyViewModel.verifyStatus.observe(this, Observer {
            // Dismissed before the null check, so a null status still closes the progress dialog.
            dismissProgressDialog()
            it?.let {
                PrefsCache.putBoolean("account_transaction_verify_enable_status", it)
                binding?.swPhoneNumberCheck?.let { switch ->
                    if (it) {
                        switch.setToggleOn()
                    } else {
                        switch.setToggleOff()
                    }
                }

                val atVerifyBean = AccountTransactionVerifyBean()
                // recycleSwitch is 1 for on and 0 for off, so EventBus subscribers receive the new
                // state as an int.
                atVerifyBean.recycleSwitch = if (it) 1 else 0
                EventBus.getDefault().post(atVerifyBean)
            }

        })
        /**
         * 发送验证码
         */
        identifyingCodeVM.sendCodeResult.observe(this, Observer {
            // Elvis binds tighter than ==, so this reads (it ?: 0) == 1; null counts as 0 and only
            // 1 starts the countdown.
            if (it ?: 0 == 1) {
                verifyCodeDialog?.startCountdown(false, "")
            }
        })
        identifyingCodeVM.checkCodeResult.observe(this, Observer {
            // A null result is read as 0 and ignored; 1 restarts the countdown with true, and 2
            // closes the dialog and requests the switch off.
            when (it ?: 0) {
                1 -> {
                    verifyCodeDialog?.startCountdown(true, "")
                }
                2 -> {
                    ToastUtils.showShort(this, "验证成功")
                    verifyCodeDialog?.cancel()
                    atVerifyViewModel.changeVerifyStatus(false)
                }
            }

        })

        bindThirdAccountVM.shareMedia.observe(this, Observer {
            it?.let {
                // Each platform value emitted removes that platform's stored OAuth authorization
                // through UMShareAPI, with no callback.
                UMShareAPI.get(this).deleteOauth(this, it, null)
            }

        })
    }


    /**
     * Left empty: initial data comes from requestVerifyStatus in initView and from
     * refreshAccountInfo in onResume.
     */
    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_and_safe
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), null)
        // Passing this activity as clickListener is how layout clicks reach onClick.
        config.addBindingParam(BindingKeys.clickListener, this)
        return config
    }

    private fun initActionBar() {
        binding?.actionBar?.let { actionBar ->
            actionBar.setActionBarBackgroundColor("#ffffff")
            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.setMiddleTitle(R.string.account_and_safe, "#000000")
            // The back button only finishes the activity; no result is set.
            actionBar.getBackBtn()?.setOnClickListener {
                finish()
            }
        }
    }

    private fun refreshAccountInfo() {
        binding?.let { dataBinding ->
            val userManager = UserManager.getInstance()
            if (TextUtils.isEmpty(userManager?.phone)) {
                // The phone row is visible only while no phone is bound.
                dataBinding.relativeUserPhone.visibility = View.VISIBLE
            } else {
                dataBinding.relativeUserPhone.visibility = View.GONE
            }
            dataBinding.tvUserName.text = EmojiUtils.formatPhone(userManager?.phone)
            dataBinding.tvUserNickname.text = userManager?.nickname
            val isAuthentication = UserManager.getAuthenticationStatus()

            // Only status 1 changes the text; any other value leaves the layout default.
            if (1 == isAuthentication) {
                dataBinding.tvAuthentication.text = "已认证"
            }

            // Each platform with bind status 1 gets a non-clickable row and the bound text;
            // nothing here makes a row clickable again.
            if (userManager?.getWeChatBindStatus() == 1) {
                dataBinding.relativeWeChat.isClickable = false
                dataBinding.tvWeChat.text = "已绑定"
            }

            if (userManager?.getQqBindStatus() == 1) {
                dataBinding.relativeQq.isClickable = false
                dataBinding.tvQq.text = "已绑定"
            }

            if (userManager?.getSinaBindStatus() == 1) {
                dataBinding.relativeSina.isClickable = false
                dataBinding.tvWeibo.text = "已绑定"
            }

            val cancellationAccountConfig = PrefsCache.getString("account_written_off_config")
            // The cancellation entry is only ever made visible here, when the cached URL is
            // non-empty; it is never hidden again.
            if (!TextUtils.isEmpty(cancellationAccountConfig)) {
                binding?.idTvCancellationAccount?.visibility = View.VISIBLE
            }
        }
    }

}
