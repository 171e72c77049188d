/*
 * Starts password recovery from a username or phone number typed by the user. The next-step button
 * checks that the input is not empty and has no Chinese characters, shows a progress dialog, and
 * asks ForgetPasswordVM for the user by sending the common params plus "accountNumber". The
 * observer passes a non-null result to handleUserInfo. That method caches the username and id,
 * then opens FindPasswordByTelActivity only when the input matches the user and a phone is bound.
 * initViewModel must run before any click for the request to be made.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInputuserinfoForFindpwdBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.FindPasswordByTelActivity
import com.torvenix.pellanix.usercenter.vm.ForgetPasswordVM
import app.shared.core.base.text.TextWatcherAdapter
import app.lib.common.tools.util.EmojiUtils
import app.common.util.CommonParams
import app.common.util.QqHelper
import app.common.util.ToastUtils
import app.login.view.UserInfoCache

@Route(path = "/userCenter/InputUserInfoForFindPasswordActivity") //输入用户信息进行密码找回
class InputUserInfoForFindPasswordActivity : BmBaseActivity<ActivityInputuserinfoForFindpwdBinding>() {

    /**
     * Assigned in initViewModel and null until then; the click handler reaches it only through
     * safe calls.
     */
    private var forgetPasswordViewModel: ForgetPasswordVM? = null
    /**
     * Holds the text from the last next-step click; handleUserInfo compares it with the returned
     * phone and username.
     */
    private var account: String? = null

    override fun getClassName(): String = getString(R.string.forget_pwd_1)
    override fun getLayoutId(): Int {
        return R.layout.activity_inputuserinfo_for_findpwd
    }

    override fun initView() {
        init()
        initListeners()
    }


    override fun loadData() {
    }


    override fun initViewModel() {
        super.initViewModel()
        forgetPasswordViewModel = getActivityViewModel(ForgetPasswordVM::class.java)
    }


    private fun init() {
        binding?.actionbar?.run {
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
        }
    }

    private fun initListeners() {
        binding?.actionbar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.etUsernameOrTel?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Any edit hides the error message that the empty-input check shows.
                binding?.tvMsg?.visibility = View.INVISIBLE
            }
        })
        // 下一步
        binding?.btnNextStep?.setClickNoRepeat {
            account = binding?.etUsernameOrTel?.text.toString()
            if (TextUtils.isEmpty(account)) {
                binding?.tvMsg?.setText(R.string.empty_username_or_tel)
                binding?.tvMsg?.visibility = View.VISIBLE
                return@setClickNoRepeat
            }

            // 添加输入校验
            if (EmojiUtils.containsChinese(account)) {
                ToastUtils.showToast(this, getString(R.string.not_support_chinese))
                return@setClickNoRepeat
            }
            showProgressDialog(resources.getString(R.string.loading))
            val baseEncryptParamsMap = CommonParams.build(this)
            baseEncryptParamsMap["accountNumber"] = account ?: ""
            // Each click adds a new observer, tied to this activity's lifecycle, to the LiveData
            // returned by the call. A null result only closes the dialog and shows no message.
            forgetPasswordViewModel?.getUserInfoByNameOrTel(baseEncryptParamsMap)?.observe(this, Observer {
                if (it != null) {
                    handleUserInfo(it)
                } else {
                    dismissProgressDialog()
                }
            })
        }

        binding?.tvQqConcat?.setClickNoRepeat {
            // The visible label text is itself the QQ contact passed to QqHelper.
            QqHelper.openQqChat(this@InputUserInfoForFindPasswordActivity, binding?.tvQqConcat?.text.toString())
        }
    }


    private fun handleUserInfo(it: BmNewUserInfo) {
        dismissProgressDialog()
        // The username and id are cached before the match check, so they are stored even when the
        // account turns out not to match.
        UserInfoCache.setUsername(it.username)
        UserInfoCache.setUserId(it.id)

        // The input must equal the phone or the username exactly, case included. For example,
        // typing "alice" for the username "Alice" shows the not-bound toast.
        if (account != it.phone && account != it.username) {
            ToastUtils.showToast(this@InputUserInfoForFindPasswordActivity, getString(R.string.phone_not_bind_account))
        } else if (!TextUtils.isEmpty(it.phone) && !TextUtils.equals("null", it.phone)) {
            val intent = Intent(this@InputUserInfoForFindPasswordActivity, FindPasswordByTelActivity::class.java)
            intent.putExtra("key_tel", it.phone)
            intent.putExtra("status", "reset")
            startActivity(intent)
            // Finishing here takes this screen off the stack, so going back from the reset screen
            // skips it.
            finish()
        } else {
            ToastUtils.showToast(this, getString(R.string.not_bind_phone))
        }
    }
}
