/*
 * Lets a signed-in user change their password by entering the old one and a new one, then signs
 * them in again with the new one. A confirm tap in onClick checks both fields, sends them to
 * userInfoViewModel.updatePassword and shows a progress dialog. When the update reports success,
 * observe() writes the new password into several stores and calls loginViewModel.newLogin. When
 * that login returns, the new token is saved and the host activity is closed. The newPassword
 * field carries the submitted value between these steps, the forgot-password link leads to phone
 * recovery or phone binding, and two toggles switch password masking.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM
import app.net.client.NetworkConfig
import app.util.UserStatsReporter
import app.core.common.base.config.DataBindingConfig
import app.lib.common.base.media.MatisseCallback
import app.core.base.common.data.MenuStateHolder
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import app.login.view.UserInfoCache

/**
 * 设置新密码界面
 */
class UpdatePasswordFragment : LazyVmFragment<FragmentUpdatePasswordBinding>(), MatisseCallback,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onClick before the update request is sent, and read later by both observers, so it
     * always holds the value from the most recent confirm tap.
     */
    private var newPassword: String = ""

    //用户信息ViewModel
    private val userInfoViewModel by viewModels<UserInfoVM>()

    private val loginViewModel: LoginVM by viewModels()

    /**
     * Binds the layout to userInfoViewModel and passes this fragment as the layout's listener
     * binding variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), userInfoViewModel)
        config.addBindingParam(BindingKeys.listener, this)
        return config
    }

    override fun getLayoutId(): Int = R.layout.fragment_update_password

    /**
     * The action bar is styled only when the host is UpdateUserInfoActivity, and its back button
     * closes the whole host activity rather than just this fragment. Both toggles share this
     * fragment as their listener, and onCheckedChanged tells them apart by view id.
     */
    override fun lazyInit() {
        val activity = activity
        if (activity is UpdateUserInfoActivity) {
            val actionBar = activity.bamenActionBar
            if (actionBar != null) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                if (actionBar.backBtn != null) {
                    actionBar.backBtn?.setOnClickListener { v: View? ->
                        val hostActivity = this@UpdatePasswordFragment.activity
                        if (hostActivity != null) {
                            hostActivity.finish()
                        }
                    }
                }
            }
        }

        baseBinding?.idEtUpdatePasswordOldPasswordToggle?.setOnCheckedChangeListener(this)
        baseBinding?.idEtUpdatePasswordPasswordToggle?.setOnCheckedChangeListener(this)
    }


    /**
     * A non-empty phone number sends the user to phone-based recovery in "modify" mode. Otherwise
     * a dialog asks them to bind a phone first. If getUserInfoByNameOrTel returns null, nothing
     * happens.
     */
    private fun checkBoundTel() {
        if (!TextUtils.isEmpty(UserManager.currentUser()?.tel)) {
            // Each time data arrives, the returned username and id are cached before
            // FindPasswordByTelActivity starts, and then this activity finishes.
            userInfoViewModel.getUserInfoByNameOrTel()?.observe(this, Observer {
                val data: BmNewUserInfo = it
                UserInfoCache.saveUsername(data.username)
                UserInfoCache.saveUserId(data.id)

                val intent = Intent(
                    activity, FindPasswordByTelActivity::class.java
                )
                intent.putExtra("key_tel", UserManager.currentUser()?.tel)
                intent.putExtra("status", "modify")
                startActivity(intent)
                if (activity != null) {
                    activity?.finish()
                }
            })

        } else {
            //解决线上crash问题
            activity?.let {
                // The dialog is created only while the fragment is attached to an activity. Only
                // the positive button is handled here, and it opens BindTelActivity.
                DialogFactory.createDialog(
                    it,
                    getString(R.string.binding_prompt),
                    getString(R.string.next_times),
                    getString(R.string.bind),
                    object : CommonDialog.DialogClickListener {
                        override fun onViewClick(dialog: CommonDialog?, which: Int) {
                            if (which == CommonDialog.BUTTON_POSITIVE) {
                                startActivity(Intent(activity, BindTelActivity::class.java))
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * Together these observers form the update-then-relogin chain. The second step starts only
     * after the first reports success.
     */
    override fun observe() {
        // 观察UserInfoVM中的数据
        userInfoViewModel.operationResult.observe(this, Observer<Int?> { operationNumber ->
            dismissProgressDialog()
            when (operationNumber) {
                // Code 5 is handled as a successful update. Any other code only dismisses the
                // progress dialog.
                5 -> {
                    ToastUtils.showResource(R.string.update_password_success)
                    UserManager.savePassword(newPassword)

                    // Keeps the stored username, token, landing time and expiry, and replaces only
                    // the password and device fields.
                    val userStats = UserStatsReporter.query()
                    UserStatsReporter.save(
                        userStats.username, newPassword,
                        AppInfoUtils2.getDeviceId(activity),
                        AppInfoUtils2.getDeviceModel(activity),
                        userStats.token, userStats.landingTime,
                        userStats.expires
                    )
                    //设置完新密码后，覆盖历史记录
                    val cacheUserName: String? = UserManager.currentUser()?.username
                    SimpleUserCache.update(cacheUserName, newPassword, "")

                    // Signs in again using the stored username and the new password. The result is
                    // delivered to userInfoLiveData below.
                    var params = CommonParams.getPublicParams(baseActivity)
                    params["accountNumber"] = userStats.username ?: ""
                    params["password"] = newPassword ?: ""
                    loginViewModel.newLogin(params)
                }
            }
        })

        // The token is saved only when it is non-empty and the activity is still alive. The
        // activity finishes in every case, including a null result, so a failed relogin still
        // closes the screen.
        loginViewModel.userInfoLiveData.observe(this) {
            if (it != null) {
                if (!AppCheckHelpers.isEmpty(it.userToken) && !ActivityUtils.isDestroyed(activity)) {
                    UserManager.saveToken(it.userToken.token)
                    // AppConstants is assigned first because NetworkConfig and MenuStateHolder
                    // both copy their value from it.
                    AppConstants.accessToken = it.userToken.token
                    NetworkConfig.accessToken = AppConstants.accessToken
                    MenuStateHolder.instance.userToken.update(AppConstants.accessToken)
                    // Converts milliseconds to whole seconds by integer division, so 1700000000123
                    // becomes "1700000000".
                    val landingTime = (System.currentTimeMillis() / 1000).toString()
                    UserStatsReporter.save(
                        UserManager.currentUser()?.username,
                        newPassword,
                        AppInfoUtils2.getDeviceId(activity),
                        AppInfoUtils2.getDeviceModel(activity),
                        it.userToken.token,
                        landingTime,
                        it.userToken.expiresIn.toString()
                    )
                }
            }

            activity?.finish()
        }
    }

    /**
     * A checked toggle shows the text as typed through HideReturnsTransformationMethod, and an
     * unchecked toggle masks it. The state is read from the binding's toggle rather than from the
     * isChecked parameter, and nothing happens if the binding is gone.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.id_et_updatePassword_old_password_toggle -> {
                val baseBinding = baseBinding ?: return
                if (baseBinding.idEtUpdatePasswordOldPasswordToggle.isChecked) {
                    baseBinding.idEtFragmentUpdatePasswordInputOldPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    baseBinding.idEtFragmentUpdatePasswordInputOldPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

            R.id.id_et_updatePassword_password_toggle -> {
                val baseBinding = baseBinding ?: return
                if (baseBinding.idEtUpdatePasswordPasswordToggle.isChecked) {
                    baseBinding.idEtUpdatePasswordInputNewPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    // 使用密码输入模式
                    baseBinding.idEtUpdatePasswordInputNewPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
        }
    }

    /**
     * Returns early when detached, because event tracking and the progress dialog need an
     * activity.
     */
    override fun onClick(v: View?) {
        val activity = activity ?: return

        when (v?.id) {
            R.id.id_btn_updatePassword_confirm -> {
                EventReporter.EventTracker.trackEvent(activity,
                    "\u6211\u7684-\u8bbe\u7f6e", "修改密码-确定")
                val baseBinding = baseBinding ?: return
                // 原密码
                val oldPassword: String = baseBinding.idEtFragmentUpdatePasswordInputOldPassword.text.toString()

                // An empty old password shows an inline error and stops here, so no request is
                // sent.
                if (TextUtils.isEmpty(oldPassword)) {
                    baseBinding.idTvFragmentUpdatePasswordShowOldPasswordErr.setText(R.string.empty_password)
                    baseBinding.idTvFragmentUpdatePasswordShowOldPasswordErr.setVisibility(View.VISIBLE)
                    return
                }
                // 新密码
                newPassword = baseBinding.idEtUpdatePasswordInputNewPassword.text.toString()

                if (TextUtils.isEmpty(newPassword)) {
                    baseBinding.idTvUpdatePasswordShowNewPasswordErr.setText(R.string.empty_password)
                    baseBinding.idTvUpdatePasswordShowNewPasswordErr.setVisibility(View.VISIBLE)
                    return
                }
                // The request is sent before the progress dialog appears. The dialog is dismissed
                // by the operationResult observer.
                userInfoViewModel.updatePassword(oldPassword, newPassword)
                showProgressDialog(resources.getString(R.string.loading))
            }

            R.id.tv_forget_password -> {
                checkBoundTel()
            }
        }
    }


    companion object {

        /**
         * Passes an empty Bundle, and this fragment reads no arguments from it.
         */
        fun newInstance(): UpdatePasswordFragment {
            val bundle = Bundle()
            val fragment = UpdatePasswordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
