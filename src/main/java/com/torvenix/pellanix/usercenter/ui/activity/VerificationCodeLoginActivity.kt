/*
 * Logs a user in with a phone number and an SMS code. The get-code click sends the number through
 * CodeLoginVM. A result of 1 starts a countdown on countdownHandler, which keeps the button
 * disabled until it reaches zero. The login click submits the phone and code, and a returned user
 * info goes to storeUserInfo, which copies the token into several global holders and then calls
 * saveUserDetail. saveUserDetail fills UserManager, reports the login and posts sticky login
 * events. It then either finishes or, when the account has no password, generates one through
 * autoSetPassword.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.BmUserToken
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBinding
import com.torvenix.pellanix.usercenter.vm.CodeLoginVM
import app.core.base.common.event.LoginStateEvent
import app.main.core.common.event.RefreshUserEvent
import app.main.core.common.event.UserStateEvent
import app.common.util.AppBrand
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.SimpleUserCache
import app.common.util.ToastUtils
import app.core.base.common.data.MenuStateHolder
import app.dialog.ConfirmDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.common.base.config.AppConfig2
import app.main.core.user.login.contract.LoginActions
import app.main.core.account.login.ui.LoginProgressDialog
import app.util.UserStatsReporter
import app.datacollect.report.DataReporter
import app.datacollect.store.TokenStore
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/VerificationCodeLoginActivity")
class VerificationCodeLoginActivity : BmBaseActivity<ActivityVerificationLoginBinding>(), LoginActions {

    override fun getClassName(): String = resources.getString(R.string.sms_verification_code_login)

    override fun getLayoutId(): Int = R.layout.activity_verification_login

    /**
     * Re-read from phoneInput on every get-code or login click, so it always reflects the text at
     * the moment of the last click.
     */
    var phone: String? = null

    /**
     * Set only in storeUserInfo, when the response carries a non-empty token; saveUserDetail and
     * autoSetPassword read it later, and while it is null they fall back to empty strings.
     */
    var userToken: BmUserToken? = null

    var loginViewModel: CodeLoginVM? = null

    /**
     * Seconds left before another code can be requested; the handler decrements it before
     * displaying it and puts it back to 60 once it reaches 0.
     */
    var countdown : Int = 60

    @SuppressLint("SetTextI18n")
    override fun initView( ) {
        // The app name is prepended to the user-agreement label text.
        binding?.aboutUserView?.text = AppBrand.getAppName(this) + resources.getString(R.string.about_user)
        onClick()
    }

    override fun initViewModel( ) {
        loginViewModel = getActivityViewModel(CodeLoginVM::class.java)
    }

    override fun observe( ) {
        // Only a value of 1 counts as a sent code; any other value just closes the progress dialog
        // opened by the get-code click.
        loginViewModel?.getCodeSentResult()?.observe(this){
            if(it == 1) onCodeSent()
            else dismissProgressDialog()
        }

        // Errors only close the progress dialog here, so a failed request leaves the screen as it
        // was.
        loginViewModel?.getErrorMsg2()?.observe(this){
            dismissProgressDialog()
        }
    }

    private fun onClick( ) {
        binding?.backButton?.setClickNoRepeat {
            finish()
        }
        binding?.getCodeView?.setClickNoRepeat {
            phone = binding?.phoneInput?.text.toString()
            if(TextUtils.isEmpty(phone)){
                ToastUtils.showText(this, R.string.empty_tel)
            }else{
                showProgressDialog(resources.getString(R.string.loading))
                // Common request parameters come first, then the phone number and identity type
                // are added for the code request.
                var params = CommonParams.getStringParams(this)
                params["mobile"] = phone.toString()
                params["identityType"] = "pellanix"
                loginViewModel?.send2Mobile(params)
            }
        }

        binding?.loginButton?.setClickNoRepeat {
            phone = binding?.phoneInput?.text.toString()
            if(TextUtils.isEmpty(phone)){
                ToastUtils.showText(this, R.string.empty_tel)
            }else{
                var code = binding?.codeInput?.text.toString()
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showText(this, R.string.empty_identifying_code)
                }else{
                    showProgressDialog(resources.getString(R.string.loading))
                    var params = CommonParams.getStringParams(this)
                    // Booleans are sent as strings, so true becomes "true".
                    params["autogenerationUsername"] = true.toString()
                    params["phone"] = phone.toString()
                    params["smsCaptcha"] = code.toString()
                    // A null result closes the dialog here; a non-null one goes to storeUserInfo,
                    // which closes the dialog itself before saving anything.
                    loginViewModel?.smsCaptcha(params)?.observe(this){
                        it?.let { userInfo ->
                             storeUserInfo(userInfo)
                        }?:dismissProgressDialog()
                    }
                }
            }
        }

        binding?.clearButton?.setClickNoRepeat {
            binding?.phoneInput?.setText("")
        }
        // Opens the web view route with the brand's agreement URL; the hint view below does the
        // same with the policy URL.
        binding?.aboutUserView?.setClickNoRepeat {
            var bundle = Bundle()
            bundle.putString("url", AppBrand.getUserAgreementUrl(this))
            bundle.putString("title", getString(R.string.about_user))
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }
        binding?.hintView?.setClickNoRepeat {
            var bundle = Bundle()
            bundle.putString("url", AppBrand.getPolicyUrl(this))
            bundle.putString("title", getString(R.string.abouthint))
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }

        binding?.phoneInput?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the phone field holds text, and clearing
                // the field hides it again through this same callback.
                if(s != null && !TextUtils.isEmpty(s.toString())) binding?.clearButton?.visibility = View.VISIBLE else binding?.clearButton?.visibility = View.GONE
            }

        })
    }

    override fun loadData(){
    }

    override fun onPermissionResult(userPermissionInfo: UserPermissionInfo?) {
        // A state of "0" stops here, and nothing is saved; a null info passes this check, but the
        // let below then skips it.
        if(userPermissionInfo?.state != null&&userPermissionInfo.state == "0"){
            return
        }
        val builder = GsonBuilder()
        // Serializes msg to JSON and parses it back as a map of strings, turning whatever shape
        // msg has into the string map MenuStateHolder stores.
        val gson = builder.enableComplexMapKeySerialization() .create()
        userPermissionInfo?.let {
            val jsonMap = gson.toJson(it.msg)
            MenuStateHolder.save(gson.fromJson<HashMap<String, String>>(jsonMap, object : TypeToken<HashMap<String, String?>?>() {}.type))
        }
    }

    override fun onRequestFailed(message: String?) {}
    /**
     * Each message decrements countdown, redraws the label and disables the button, then
     * reschedules itself 1000 ms later while countdown is above 0. Starting from 60, the labels
     * show 59 down to 1; the message that brings it to 0 resets it to 60, restores the text and
     * re-enables the button.
     */
    @SuppressLint("HandlerLeak")
    val countdownHandler: Handler = object : Handler( ) {
        override fun handleMessage(msg: Message) {
            countdown--
            binding?.getCodeView?.text = Html.fromHtml("<font color='#ff0000'>$countdown" + "s后</font>" + "<font color='#000000'>重新获取</font>")
            binding?.getCodeView?.isEnabled = false
            if (countdown > 0) {
                sendMessageDelayed(obtainMessage(), 1000)
            } else {
                countdown = 60
                binding?.getCodeView?.setText(R.string.get_identifying_code)
                binding?.getCodeView?.isEnabled = true
            }
        }
    }


    override fun onDestroy( ) {
        super.onDestroy()
        // Dropping pending messages stops the countdown from touching the binding after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The token is stored before the detail so that saveUserDetail and autoSetPassword can read
     * userToken; an empty detail leaves the user logged in with a token but without profile fields
     * or events.
     */
    private fun storeUserInfo(userInfo: BmUserInfo) {
        //重新设置用户信息
        dismissProgressDialog()
        if (!AppCheckHelpers.isEmpty(userInfo)) {
            if (!AppCheckHelpers.isEmpty(userInfo.userToken)) {
                userToken = userInfo.userToken
                UserManager.currentToken = userInfo.userToken.token
                AppConstants.token = userInfo.userToken.token
                TokenStore.token = AppConstants.token
                MenuStateHolder.tabStore.tokenHolder.saveToken(AppConstants.token)
            }

            if (!AppCheckHelpers.isEmpty(userInfo.userDetail)) {
                saveUserDetail(userInfo.userDetail)
            }
        }
    }

    private fun onCodeSent() {
        dismissProgressDialog()
        // The first message is sent at once, so the button is disabled as soon as the send is
        // confirmed.
        countdownHandler.sendMessage(countdownHandler.obtainMessage())
        ToastUtils.showText(this, R.string.send_identifying_code_to_tel_success)
    }

    private fun saveUserDetail(bmNewUserInfo: BmNewUserInfo) {
        // The activity serves as both context and LoginActions, so onPermissionResult and
        // onRequestFailed above receive the dialog's callbacks.
        val progress = LoginProgressDialog(this, this)
        // Menu state is saved as null before the new user's fields are written.
        MenuStateHolder.save(null)
        UserManager.setId(bmNewUserInfo.userId.toLong())
        UserManager.setUsername(bmNewUserInfo.username)
        UserManager.setUsernameStatus(bmNewUserInfo.usernameStatus)
        UserManager.setQq("")
        UserManager.setBirthday(bmNewUserInfo.birthday)
        UserManager.setNickname(bmNewUserInfo.nickname)
        UserManager.setSex(bmNewUserInfo.sex.toString())
        UserManager.setPhone(bmNewUserInfo.phone)
        UserManager.setRegistered(true)
        UserManager.setAvatar(bmNewUserInfo.avatar)
        UserManager.setRealNameAuthentication(bmNewUserInfo.realNameAuthentication)
        UserManager.setWeiChat(bmNewUserInfo.wechatStatus)
        UserManager.setQqStatus(bmNewUserInfo.qqStatus)
        UserManager.setWeiBo(bmNewUserInfo.weiboStatus)
        UserManager.setIsVipUser(bmNewUserInfo.discountPlan)
        //用户登陆的时候上报一次数据
        val token = if (TextUtils.isEmpty(userToken?.token))  "" else userToken?.token
        val tokenTime = (System.currentTimeMillis() / 1000).toString()

        //过期时间
        val expiresIn = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()

        // The login is reported with an empty password; autoSetPassword reports it again with the
        // generated one.
        UserStatsReporter.reportLogin(bmNewUserInfo.username, "", AppInfoUtils2.getDeviceId(this), AppInfoUtils2.getChannel(this), token, tokenTime, expiresIn)
       // Sticky posts let subscribers that register after this point still receive the latest
       // login state.
       EventBus.getDefault().postSticky(LoginComplete(true))
        EventBus.getDefault().postSticky(LoginStateEvent(true))
        EventBus.getDefault().postSticky(RefreshUserEvent())
        EventBus.getDefault().postSticky( UserStateEvent(true))
        progress.show()
        checkSystemUserInList()
        // With passwordStatus 0, the activity stays open until the password dialog closes it;
        // otherwise it finishes along with the current LoginActivity, if any.
        if (bmNewUserInfo.passwordStatus == 0) {
            //没密码就要去生成密码
            autoSetPassword()
        } else {
            finish()
            LoginActivity.getCurrent()?.finish()
        }
    }

    private fun autoSetPassword() {
        // A random password is generated and sent with the token, which is an empty string when
        // userToken or its token is null.
        val pwd = NumberUtils.randomPassword()
        val params = CommonParams.getObjectParams(this)
        params["token"] = if (userToken?.token == null) "" else userToken?.token.orEmpty()
        params["password"] =  pwd
        loginViewModel?.setPassword(params)?.observe(this) {
            // Only the exact string "success" counts; any other value, including null, shows the
            // failure toast.
            if (TextUtils.equals(it, "success")) {
                //密码生成成功
                val token = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.token
                val tokenTime = (System.currentTimeMillis() / 1000).toString()
                //过期时间
                val expiresIn = if (TextUtils.isEmpty(userToken?.token)) "" else userToken?.expiresIn.toString()

                val user = UserManager.systemUserCache
                UserStatsReporter.reportLogin(user?.username, pwd, AppInfoUtils2.getDeviceId(this), AppInfoUtils2.getChannel(this), token, tokenTime, expiresIn)
                // The cached username and new password are kept as the simple user for later
                // reuse.
                val userInfo = SimpleUser(UserManager.systemUserCache?.username, pwd)
                SimpleUserCache.saveSimpleUser(userInfo)
                // The confirm dialog is skipped when the activity is already finishing, so it
                // never attaches to a closing window.
                if(!this@VerificationCodeLoginActivity.isFinishing())
                    runOnUiThread {
                        DialogFactory.createConfirmDialog(this@VerificationCodeLoginActivity, UserManager.systemUserCache?.username?:"", pwd, object : ConfirmDialog.OnClickListener {
                            override fun onClick(dialog: ConfirmDialog?, button: Int) {
                                // Button 3 opens the set-password screen with the username and
                                // generated password, and button 1 saves a screenshot of the
                                // dialog; the activity finishes after either one.
                                if (button == 3) {
                                    val bundle = Bundle()
                                    bundle.putString(AppConfig2.KEY_USER_ID, UserManager.systemUserCache?.username)
                                    bundle.putString(AppConfig2.KEY_PASSWORD, pwd)
                                    RouteNavigator.navigate(bundle , "/userCenter/SetAccountPwActivity")
                                } else if (button == 1 && dialog != null) {
                                    dialog.saveScreenshot()
                                }
                                if (!isFinishing)
                                    this@VerificationCodeLoginActivity.finish()
                            }
                        }).show()
                    }
            } else {
                // On failure the activity stays open with the user logged in and no password
                // saved.
                ToastUtils.showToast(this,"密码生成失败，请重试")
            }
        }
    }


    /**
     *  检查该用户是否已经在列表中，不在则上报用户信息
     */
    private fun checkSystemUserInList() {
        // A null cached id becomes the string "null", which then matches no real entry. The list
        // is scanned one entry at a time, so an empty list also leads to a report.
        val userId = (UserManager.systemUserCache?.id).toString()
        val userList = PrefsCache.getList("UserList", "ListSize", "userId")
        val size = userList.size
        var isContained = false
        for (i in 0 until size) {
            if (TextUtils.equals(userId, userList[i])) {
                isContained = true
                break
            }
        }
        if (!isContained) {
            DataReporter.getInstance().reportUserInfo(this)
        }
    }

}
