/*
 * Shows the signed-in user's real-name verification details. initView styles the action bar and
 * sets a notice whose leading asterisk is colored. It then asks the view model for the real-name
 * record, using the common request params plus the user token. observe copies the returned name
 * and ID card number into their text views once the record passes the validity check.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAuthenticationMsgBinding
import app.common.util.CommonParams
import app.prefs.UserManager
import app.core.common.data.check.AppCheckHelpers

@Route(path = "/userCenter/AuthenticationMsgActivity")
class AuthenticationMsgActivity : BmBaseActivity<ActivityAuthenticationMsgBinding>() {

    private val viewModel: ModuleRealNameViewModel by viewModels()


    override fun getLayoutId(): Int = R.layout.activity_authentication_msg

    override fun getClassName(): String = getString(R.string.real_name_title)

    override fun initView() {
        binding?.actionBar?.run {
            setMiddleTitle(R.string.real_name_title, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        binding?.noticeText?.text = buildNoticeSpan()

        val map = CommonParams.getCommonParams(this)
        // With no stored user or no token, the token is sent as an empty string, so the request is
        // still made.
        map["token"] = UserManager.getUserInfo()?.token ?: ""
        viewModel.getUserRealNameInfo(map)
    }

    /**
     * 构建带红色星号的提示文案
     */
    private fun buildNoticeSpan(): SpannableString {
        val spannText = SpannableString("* 本次实名配合公安系统联网认证，用户身份信息高度保密不会泄露给任何机构及个人，身份信息仅作为认证用途；")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5343")).apply {
            // This runs while the span is created. The range 0 to 1 colors only the first
            // character, the asterisk, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // uncolored.
            spannText.setSpan(this, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannText
    }

    override fun observe() {
        viewModel.realNameLiveData.observe(this) {
            if (!AppCheckHelpers.isInvalid(it)) {
                // Each field is written only when it is non-empty, so a record missing one value
                // leaves that view's existing text in place.
                if (!TextUtils.isEmpty(it?.name)) {
                    binding?.realNameText?.text = it?.name
                }
                if (!TextUtils.isEmpty(it?.idCard)) {
                    binding?.idCardText?.text = it?.idCard
                }
            }
        }
    }

    override fun loadData() {

    }
}
