/*
 * Lets the user turn SMS verification for account trading on or off, keeping the switch in step
 * with a cached flag and the server's answer. A debounced click picks the path from the switch's
 * current state. Turning it on without a bound phone offers to bind one. Turning it on otherwise
 * calls requestEnable(true) at once. Turning it off first needs a code entered in
 * PhoneVerifyDialog. Code sending and checking go through IdentifyingCodeVM, whose result 2
 * triggers requestEnable(false). verifyStatus then stores the new state and sets the switch.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.viewmodel.AtVerifyViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityEnableAtVerifyBinding
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.dialog.DialogFactory
import app.dialog2.PhoneVerifyDialog
import app.prefs.UserManager

/**
 * 回收卖号短信验证开关
 */
@Route(path = "/userCenter/AtEnableVerifyActivity")
class AtEnableVerifyActivity : BmBaseActivity<ActivityEnableAtVerifyBinding>() {

    private val identifyingVM: IdentifyingCodeVM by viewModels()
    private val atVerifyVM by viewModels<AtVerifyViewModel>()

    /**
     * Created on first use by showVerifyCodeDialog and reused after that.
     */
    private var verifyDialog: PhoneVerifyDialog? = null

    override fun getClassName(): String {
        return getString(R.string.at_str_enable_phone_verify)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_enable_at_verify
    }

    override fun initView() {
        // The starting state comes only from the cached flag; the server is not asked here.
        if (PrefsCache.getBoolean("account_transaction_verify_enable_status")) { // 开启状态
            binding?.swPhoneNumberCheck?.setToggleOn()
        } else {
            binding?.swPhoneNumberCheck?.setToggleOff()
        }
        initActionBar()
        binding?.swPhoneNumberCheck?.run {
            clickNoRepeat(1000L) { // 点击可理解为当前状态与点击前状态相反（即点击开启即 当前为关闭状态)
                val user = UserManager.currentUser()
                val swPhoneNumberCheck = binding?.swPhoneNumberCheck ?: return@clickNoRepeat
                // The empty-phone check only blocks turning the setting on. With the switch on,
                // the code path below runs even if no phone is bound.
                if (TextUtils.isEmpty(user?.mobile) && !swPhoneNumberCheck.checked) { // 未绑定手机
                    DialogFactory.createCommonDialog(this@AtEnableVerifyActivity,
                            getString(R.string.str_enable_verify),
                            getString(R.string.str_phone_number_check_tips),
                            getString(R.string.cancel),
                            getString(R.string.str_go_binding)
                    ) { _, index ->
                        if (index == 3) {
                            // Reached only for callback index 3; any other index does nothing
                            // here.
                            RouteNavigator.navigate("/userCenter/BindTelActivity")
                        }
                    }.show()
                    return@clickNoRepeat
                }
                // The click handler never flips the switch itself. Both paths change it later, and
                // only through the verifyStatus observer.
                if (swPhoneNumberCheck.checked) { //  开启状态下关闭操作弹窗二次验证
                    showVerifyCodeDialog()
                } else {
                    // This progress dialog stays up until verifyStatus emits, which dismisses it.
                    showProgressDialog(getString(R.string.loading))
                    atVerifyVM.requestEnable(true)
                }
            }
        }
    }

    override fun loadData() {

    }

    /** The switch's new state from the server, and the code dialog's results (1 sent, 2 passed), as on 账号与安全. */
    override fun observe() {
        atVerifyVM.verifyStatus.observe(this) {
            dismissProgressDialog()
            // A null status leaves both the cached flag and the switch unchanged.
            it?.let { enabled ->
                PrefsCache.putBoolean("account_transaction_verify_enable_status", enabled)
                if (enabled) binding?.swPhoneNumberCheck?.setToggleOn() else binding?.swPhoneNumberCheck?.setToggleOff()
            }
        }
        identifyingVM.checkCodeResult.observe(this) {
            when (it) {
                // The countdown starts only after the code is reported as sent, not when the send
                // action is pressed.
                1 -> verifyDialog?.startCountdown(true, "")
                // The code dialog is closed before the request so the progress dialog shows on its
                // own. This branch is the only place that calls requestEnable(false).
                2 -> {
                    verifyDialog?.cancel()
                    showProgressDialog(getString(R.string.loading))
                    atVerifyVM.requestEnable(false)
                }
            }
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setMiddleTitle(R.string.at_str_enable_phone_verify, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
    }


    private fun showVerifyCodeDialog() {
        // Window setup runs once: the dialog sits at the bottom, spans the full width, takes its
        // content height and has its window background removed.
        if (verifyDialog == null) {
            verifyDialog = PhoneVerifyDialog(this@AtEnableVerifyActivity, {
                val params = CommonParams.commonParams(this@AtEnableVerifyActivity)
                // The code is requested for the current user's mobile, or for an empty string when
                // there is none.
                params["mobile"] = UserManager.currentUser()?.mobile ?: ""
                params["identityType"] = "pellanix"
                params["imei"] = SystemUtil.getImei(this@AtEnableVerifyActivity)
                identifyingVM.sendCode(params)
            }, { phone, code ->
                identifyingVM.verifyCode(phone, code)
            })
            val dialogWindow = verifyDialog?.window
            val lp = dialogWindow?.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT

            dialogWindow?.attributes = lp
            dialogWindow?.setBackgroundDrawable(null)
        }
        // The reused dialog is cleared on each opening so a code typed earlier does not remain in
        // the input.
        verifyDialog?.clearCodeInput()
        verifyDialog?.setTitle("进行操作")
            ?.setContent("关闭回收卖号短信验证")
            ?.setContentColor(R.color.main_color)
            ?.show()
    }
}
