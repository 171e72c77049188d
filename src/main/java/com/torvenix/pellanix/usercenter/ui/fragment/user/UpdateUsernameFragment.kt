/*
 * Lets the user type a new username, checks it locally, submits it through UserInfoVM, and on
 * success updates the stored account data and returns the new name to the calling activity. The
 * save button on the host action bar calls submitUsername, which stores the typed text in the
 * username field before validating it. observe reads that same field when the view model reports
 * result 7, so the name that gets stored is the one that was submitted. Any edit in the input
 * hides the error label left by a failed validation.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import app.shared.core.base.text.TextWatcherAdapter
import app.common.util.AppInfoUtils2
import app.common.util.ToastUtils
import app.common.util.SimpleUserCache
import app.prefs.UserManager
import app.lib.common.tools.util.EmojiUtils
import app.util.UserStatsReporter
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.UserInfoVM

class UpdateUsernameFragment : LazyVmFragment<FragmentUpdateUsernameBinding>() {

    companion object {
        fun newInstance(): UpdateUsernameFragment {

            val args = Bundle()
            val fragment = UpdateUsernameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // 获取用户名
    private var username: String? = null
    private val viewModelLazy = viewModels<UserInfoVM>()
    private val viewModel: UserInfoVM
        get() = viewModelLazy.value


    override fun getLayoutId(): Int {
        return R.layout.fragment_update_username
    }

    override fun lazyInit() {
        baseBinding?.idEtFragmentUpdateUsernameInputUsername?.addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // INVISIBLE hides the error label but keeps its space, so the layout does not
                // shift while the user types.
                baseBinding?.idTvFragmentUpdateUsernameShowTelErr?.visibility = View.INVISIBLE
            }
        })

        val activity = activity
        // submitUsername is reached only through the right-title listener set here, so saving
        // works only inside UpdateUserInfoActivity.
        if (activity is UpdateUserInfoActivity) {
            val actionBar = activity.bamenActionBar
            if (actionBar != null) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                actionBar.setMiddleTitle(R.string.update_username, "#000000")
                actionBar.setRightTitle(R.string.save, "#000000")
                actionBar.backBtn?.setOnClickListener { this@UpdateUsernameFragment.activity?.finish() }
                actionBar.rightTitle?.setOnClickListener { submitUsername() }
            }
        }

    }

    override fun observe() {
        // Any result other than 7 just closes the progress dialog.
        viewModel.operationResult.observe(this) {
            dismissProgressDialog()
            if (it == 7) { // 如果返回回来的是修改用户名
                ToastUtils.showResource(R.string.update_username_success)

                // The stored record is rebuilt from the current one. When its token is empty, the
                // token, landing time and expiry are written as empty strings. The password is
                // carried over unchanged, while the device id and channel are read again.
                val bean = UserStatsReporter.query()
                val pwdTemp = if (TextUtils.isEmpty(bean.token)) "" else bean.token
                val tokenTemp = if (TextUtils.isEmpty(bean.token)) "" else bean.landingTime
                val expiresTemp = if (TextUtils.isEmpty(bean.token)) "" else bean.expires

                // 修改缓存
                UserStatsReporter.save(username, bean.password, AppInfoUtils2.getDeviceId(activity), AppInfoUtils2.getChannel(activity), pwdTemp, tokenTemp, expiresTemp)

                // 修改登录时缓存的账号密码
                SimpleUserCache.save(username, bean.password, UserManager.instance.userInfo?.userId)

                // The in-memory user state takes the new name too, so later reads from UserManager
                // see it without a reload.
                UserManager.instance.username = username
                UserManager.instance.loginState = 2

                //修改成功之后返回数据并关闭页面
                val intent = Intent()
                // The caller receives the new name under the key updateName with RESULT_OK.
                intent.putExtra("updateName", username)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }

    }


    private fun submitUsername() {
        // When the binding is null, the save tap does nothing.
        baseBinding?.let { binding ->
            username = binding.idEtFragmentUpdateUsernameInputUsername.text.toString()
            // The empty check runs before the format rule, and either failure shows its message in
            // the error label and stops without sending anything.
            if (TextUtils.isEmpty(username)) {
                binding.idTvFragmentUpdateUsernameShowTelErr.setText(R.string.empty_username)
                binding.idTvFragmentUpdateUsernameShowTelErr.visibility = View.VISIBLE
                return
            }
            if (!EmojiUtils.isValidUsername(username)) {
                binding.idTvFragmentUpdateUsernameShowTelErr.setText(R.string.username_rule)
                binding.idTvFragmentUpdateUsernameShowTelErr.visibility = View.VISIBLE
                return
            }
            username?.let {
                // The progress dialog opened here is closed in observe when operationResult emits.
                viewModel.updateUserName(username!!)
                showProgressDialog(resources.getString(R.string.loading))
            } ?: let {
                ToastUtils.showToast(activity, "修改失败")
            }
        }
    }
}
