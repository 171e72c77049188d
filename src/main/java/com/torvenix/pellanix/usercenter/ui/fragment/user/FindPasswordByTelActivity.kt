/*
 * Sends and checks the SMS code through IdentifyingCodeVM and reacts to its successLiveData. A
 * value of 1 disables the get-code button; a value of 2 opens ResetPasswordActivity and finishes
 * this screen. The phone is read once in initView and kept in tel, so the send, the check and the
 * next screen all use the same number. The typed code is read again from the input when moving on.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.login.view.UserInfoCache
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.ResetPasswordActivity
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM

/**
 * The find-password step after the account look-up: a code goes to the account's phone ("key_tel"),
 * and the checked code opens ResetPasswordActivity with the phone, the code and "status".
 */
class FindPasswordByTelActivity : BmBaseActivity<ActivityFindpasswordByTelBinding>() {

    private val viewModel: IdentifyingCodeVM by viewModels()
    /**
     * Empty until initView reads the extra, and stays empty if the extra is missing.
     */
    private var tel: String = ""

    override fun getClassName(): String = getString(R.string.find_password_by_tel)

    override fun getLayoutId(): Int = R.layout.activity_findpassword_by_tel

    override fun initView() {
        tel = intent.getStringExtra("key_tel") ?: ""
        // Also written to UserInfoCache.telephone, which code outside this screen can read.
        UserInfoCache.telephone = tel
        binding?.tvTel?.text = tel
        binding?.actionBar?.setMiddleTitle(R.string.find_password, "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.getCodeView?.setClickNoRepeat {
            val map = CommonParams.build(this)
            map["mobile"] = tel
            // Every code request from this screen carries this same identityType.
            map["identityType"] = "pellanix"
            viewModel.send2Mobile(map)
        }
        binding?.nextButton?.setClickNoRepeat {
            val code = binding?.codeInput?.text.toString()
            // An empty code is refused with a toast, and no request is sent.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showText(this, R.string.empty_identifying_code)
            } else {
                viewModel.checkIdentifyingCode(tel, code)
            }
        }
    }

    override fun loadData() {
    }

    override fun observe() {
        // Only 1 and 2 are handled; any other value does nothing.
        viewModel.successLiveData.observe(this) {
            when (it) {
                1 -> binding?.getCodeView?.isEnabled = false
                2 -> {
                    // status is copied unchanged from this screen's own intent and may be null.
                    startActivity(Intent(this, ResetPasswordActivity::class.java)
                        .putExtra(ResetPasswordActivity.IDENTIFYING_TEL_KEY, tel)
                        .putExtra(ResetPasswordActivity.IDENTIFYING_CODE_KEY, binding?.codeInput?.text.toString())
                        .putExtra(ResetPasswordActivity.IDENTIFYING_STATUS_KEY, intent.getStringExtra("status")))
                    // Finishing removes this step, so going back from the reset screen skips it.
                    finish()
                }
            }
        }
    }
}
