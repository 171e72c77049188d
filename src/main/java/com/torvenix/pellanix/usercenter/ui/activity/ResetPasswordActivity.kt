/*
 * Handles the last step of resetting a password. Phone, SMS code and status arrive as intent
 * extras under the companion keys. On confirm, the activity reads the new password, adds it to the
 * common request params and calls ResetPasswordVM, then shows a progress dialog. Any
 * statusLiveData emission closes that dialog, but only a non-null value counts as success. On
 * success it saves the account with the new password, posts a sticky Close event, stores the
 * password in SimpleUserCache and finishes. Typing in the password field hides the error label.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.Close
import com.torvenix.pellanix.usercenter.databinding.ActivityResetPasswordBinding
import com.torvenix.pellanix.usercenter.vm.userinfo.ResetPasswordVM
import app.shared.core.base.text.TextWatcherAdapter
import app.common.util.CommonParams
import app.common.util.AppInfoUtils2
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.prefs.UserManager
import app.core.base.user.account.AccountUtils
import app.login.view.UserInfoCache
import org.greenrobot.eventbus.EventBus

class ResetPasswordActivity : BmBaseActivity<ActivityResetPasswordBinding>() {
  private val viewModel: ResetPasswordVM by viewModels()

  private var phone: String? = null

  private var identifyingCode: String? = null

  private var identifyingStatus: String? = null

  /**
   * Set on each confirm click and read again in the status observer, so the account saved on
   * success holds the password that was submitted.
   */
  private var password: String? = null

  override fun getClassName(): String {
    return getString(R.string.reset_password)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_reset_password
  }

  override fun initView() {
    identifyingCode = intent.getStringExtra(IDENTIFYING_CODE_KEY)
    phone = intent.getStringExtra(IDENTIFYING_TEL_KEY)
    identifyingStatus = intent.getStringExtra(IDENTIFYING_STATUS_KEY)
    binding?.actionBar?.apply {
      setMiddleTitle(R.string.reset_password, "#000000")
      setActionBarBackgroundColor("#ffffff")
      setBackBtnResource(R.drawable.back_black)
      backBtn?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
          finish()
        }
      })
    }
    binding?.passwordInput?.apply {
      // Any edit to the field hides a previously shown error label.
      addTextChangedListener(ErrorHidingWatcher(binding!!))
    }
    binding?.confirmButton?.apply {
      setClickNoRepeat(1000L) {
        // Null text becomes "", so password is non-null after this line.
        password = (binding?.passwordInput?.text ?: "").toString()
        // Empty input shows the error and returns before any request is made or dialog shown.
        if (TextUtils.isEmpty(password)) {
          binding?.idTvActivityResetPasswordShowPasswordErr?.apply {
            this.setText(R.string.empty_password)
          }
          binding?.idTvActivityResetPasswordShowPasswordErr?.visibility = View.VISIBLE
          return@setClickNoRepeat
        }
        val user = UserManager.userEntity
        // With no user entity, nothing is sent and no dialog appears, so the click has no visible
        // effect.
        user?.let {
          val map = CommonParams.map(this@ResetPasswordActivity, user).toMutableMap()
          map["phone"] = phone ?: ""
          map["smsCaptcha"] = identifyingCode ?: ""
          map["password"] = password ?: ""
          // Null extras are sent as "".
          viewModel.resetPassword(map, identifyingStatus ?: "")
          // The dialog is dismissed only by the statusLiveData observer.
          showProgressDialog(this@ResetPasswordActivity.resources.getString(R.string.loading))
        }
      }
    }
  }

  override fun observe() {
    viewModel.statusLiveData.observe(this@ResetPasswordActivity, object : androidx.lifecycle.Observer<Int?> {
      override fun onChanged(integer: Int?) {
        // The dialog is dismissed before the null check, so it also closes when the status is
        // null.
        dismissProgressDialog()
        if (integer != null) {
          ToastUtils.showToast(this@ResetPasswordActivity, "密码重置成功")
          UserInfoCache.telephone.let { phone ->
            AccountUtils.query().let {
              // The token, landingTime and expires values are taken from the account that
              // AccountUtils.query returns. They are saved together with the new password and the
              // phone from UserInfoCache, not the phone extra.
              AccountUtils.saveAccount(phone,
                  password, AppInfoUtils2.getClientInfo(this@ResetPasswordActivity),
                  AppInfoUtils2.getClientExtra(this@ResetPasswordActivity), it.token, it.landingTime, it.expires)
              // Posted as sticky, so a subscriber that registers later still receives the Close
              // event.
              EventBus.getDefault().postSticky(Close(true, phone, password ?: ""))
              val entity = UserManager.userEntity
              SimpleUserCache.save(entity?.userId, password, "")
            }
          }
          finish()
        }
      }
    })
  }

  override fun loadData() {

  }

  companion object {
    const val IDENTIFYING_TEL_KEY = "key_identifying_tel"
    const val IDENTIFYING_CODE_KEY = "key_identifying_code"
    const val IDENTIFYING_STATUS_KEY = "key_identifying_status"
  }

  class ErrorHidingWatcher(private val binding: ActivityResetPasswordBinding) :
    TextWatcherAdapter() {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      super.beforeTextChanged(s, start, count, after)
      // INVISIBLE keeps the label's space, so the layout does not shift when the error is hidden.
      binding.idTvActivityResetPasswordShowPasswordErr.visibility = View.INVISIBLE
    }
  }
}
