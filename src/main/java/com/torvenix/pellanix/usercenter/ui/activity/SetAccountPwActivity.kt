/*
 * Lets a signed-in user set an account name and password, then signs in again with them and stores
 * the new session. initView fills the fields from intent extras, and the commit button validates
 * the name and sends the new credentials along with the old password. A true successLiveData
 * starts newLogin with the same username and password fields. Each non-null userInfoLiveData
 * result goes to saveUserInfo, which spreads the token to several global holders, saves the
 * profile, reports stats, posts a sticky LoginComplete and closes the screen. The username and
 * password fields are set on click and read back by both later steps, so they must not change in
 * between.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBinding
import com.torvenix.pellanix.usercenter.vm.SetAccountPwVM

import com.jakewharton.rxbinding2.widget.RxTextView
import app.common.base.config.AppConfig2
import app.lib.common.tools.util.EmojiUtils
import shared.app.core.base.utils.SoftInputUtils
import app.util.UserStatsReporter
import app.core.base.common.data.MenuStateHolder
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.prefs.UserManager
import shared.network.config.RequestHeaders

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * @description: 设置账号和密码
 */
@Route(path = "/userCenter/SetAccountPwActivity")
class SetAccountPwActivity : BmBaseActivity<ActivitySetAccountPwBinding>() {
    /**
     * Created lazily by viewModels and scoped to this activity; its two LiveData streams drive the
     * rest of the flow.
     */
    val viewModel by viewModels<SetAccountPwVM>()

    //账号
    private var username: String? = null
    //密码
    private var password: String? = null

    /**
     * Comes from the intent extra and is sent back as oldPassword; a missing extra stays null and
     * becomes the text "null" through toString.
     */
    private var oldPassword: String? = null

    /**
     * The page name comes from a string resource.
     */
    override fun getClassName(): String {
        return getString(R.string.bm_set_account_pw_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_account_pw
    }

    override fun initView() {
        initActionBar()
        val intent = intent
        if (intent != null) {
            val account = intent.getStringExtra(AppConfig2.usernameKey)
            oldPassword = intent.getStringExtra(AppConfig2.passwordKey)
            binding?.etUserName?.setText(account)
            binding?.etUserPassword?.setText(oldPassword)
        }
    }

    override fun loadData() {
        onClick()
    }

    override fun observe() {
        // This stream fires after newLogin; null results are ignored.
        viewModel.userInfoLiveData.observe(this) {
            it?.let {
                saveUserInfo(it)
            }
        }
        // The dialog is dismissed whatever the result, but only true starts the login, which
        // reuses the values captured when the commit button was tapped.
        viewModel.successLiveData.observe(this) {
            dismissProgressDialog()
            if (it) {
                ToastUtils.showToast(this, "设置成功")
                var params = CommonParams.stringParams(this)
                params["accountNumber"] = username.toString()
                params["password"] = password.toString()
                viewModel.newLogin(params)
            }
        }
    }

    /**
     * Sets the back icon, the black title on a white bar, and makes the back button close the
     * screen.
     */
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle("设置账密", "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    /**
     * Called from loadData, so listeners are attached after the view is built.
     */
    private fun onClick() {
        binding?.let { viewBinding ->
            RxTextView.textChanges(viewBinding.etUserName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<CharSequence> { text ->
                    if (null == text || TextUtils.isEmpty(text.toString())) {
                        // Hides the clear icon while the name field is empty and shows it as soon
                        // as it holds text.
                        viewBinding.ivUserNameClear.visibility = View.GONE
                    } else  {
                        viewBinding.ivUserNameClear.visibility = View.VISIBLE
                    }
                })
            viewBinding.btnRegisterNameCommit.setClickNoRepeat {
                SoftInputUtils.hideSoftInput(this)
                // The trim predicate drops spaces and control characters at both ends, so "
                // bob\t" becomes "bob"; the password is kept as typed.
                username = viewBinding.etUserName.text.toString().trim { it <= ' ' }
                password = viewBinding.etUserPassword.text.toString()
                // An invalid name shows the rule and returns before any dialog or request.
                if (!EmojiUtils.isValidUsername(username)) {
                    ToastUtils.showText(this, R.string.username_rule)
                    return@setClickNoRepeat
                }
                showProgressDialog(resources.getString(R.string.loading))
                var params = CommonParams.params(this)
                // Uses the current user's token; with no current user this sends the text "null".
                params["token"] = UserManager.current()?.token.toString()
                params["username"] = username.toString()
                params["password"] = password.toString()
                params["oldPassword"] = oldPassword.toString()
                viewModel.modifyUsernamePassword(params)
            }
            // The clear icon empties both the name and the password fields.
            viewBinding.ivUserNameClear.setClickNoRepeat {
                viewBinding.etUserName.setText("")
                viewBinding.etUserPassword.setText("")
            }
            viewBinding.ivPasswordToggle.setClickNoRepeat(0L) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (viewBinding.ivPasswordToggle.isChecked) {
                    viewBinding.etUserPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    viewBinding.etUserPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // 光标移动到文本末尾
                viewBinding.etUserPassword.setSelection(viewBinding.etUserPassword.text.toString().length)
            }
        }

    }

    /**
     * The token is written to AppConstants first, and RequestHeaders, MenuStateHolder and
     * AppConfig2 then read it from there, so that order must stay.
     */
    private fun saveUserInfo(user: BmUserInfo) {
        var BM_token: String? = null
        if (null != user.userToken) {
            BM_token = user.userToken!!.token
            AppConstants.userToken = user.userToken!!.token
            RequestHeaders.token = AppConstants.userToken
            MenuStateHolder.tokenState.update(AppConstants.userToken)
            AppConfig2.token = AppConstants.userToken
            UserManager.saveToken(user.userToken!!.token)
        }
        // Only a response with userDetail saves the profile, reports, notifies and finishes;
        // without it the screen stays open.
        if (null != user.userDetail) {
            UserManager.saveUserId(user.userDetail!!.userId.toLong())
            UserManager.saveUsername(user.userDetail!!.username)
            run { UserManager.saveUsernameStatus(user.userDetail!!.usernameStatus) }
            UserManager.savePassword(password)
            UserManager.saveBirthday(user.userDetail!!.birthday)
            UserManager.saveNickname(user.userDetail!!.nickname)
            UserManager.saveSex(user.userDetail!!.sex.toString())
            UserManager.savePhone(user.userDetail!!.phone)
            UserManager.saveUsernameStatus(user.userDetail!!.usernameStatus)
            UserManager.saveAvatar(user.userDetail!!.avatar)
            UserManager.saveDiscountPlan(user.userDetail!!.discountPlan)
            UserManager.saveLoggedIn(true)
            // The timestamp is in whole seconds, so 12345678 ms is sent as "12345".
            UserStatsReporter.report(
                user.userDetail!!.username,
                password,
                AppInfoUtils2.getChannel(this),
                AppInfoUtils2.getVersion(this),
                BM_token,
                (System.currentTimeMillis() / 1000).toString(),
                user.userToken!!.expiresIn.toString()
            )
            // Posted sticky so subscribers that register later still receive the completed login.
            EventBus.getDefault().postSticky(LoginComplete(true))
            // 保存用户信息到本地
            SimpleUserCache.save(
                SimpleUser(
                    user.userDetail!!.username,
                    password//用户输入的密码
                )
            )
            // Runs last, after everything is saved and the event is posted.
            finish()
        }
    }
}
