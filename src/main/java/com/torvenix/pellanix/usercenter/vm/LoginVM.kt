/*
 * A login-screen view model that reads credentials from the bound layout, checks them and sends
 * login and account requests through LoginRepo as flows collected in viewModelScope. Call
 * setActivity first. Validation, the account picker and the password toggle all use the stored
 * binding, and they silently do nothing while it is null. Results arrive in two ways: shared
 * LiveData fields for account login, token lookup and user checks, and a new LiveData returned by
 * each call for phone, third-party, password and configuration requests. Failures go either to
 * errorLiveData, for ApiException only, or to handlerError.
 */
package com.torvenix.pellanix.usercenter.vm

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.dialog.UserListPopup
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.ToastUtils
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginVM : BaseViewModel(){
    @SuppressLint("StaticFieldLeak")
    private var activity: BmBaseActivity<ActivityLoginBinding>? = null
    private var binding: ActivityLoginBinding? = null
    /**
     * Set by validateAndLogin to the trimmed field text. They keep the values from the most recent
     * attempt.
     */
    var username: String? = null
    var password: String? = null

    private val repo by lazy { LoginRepo() }

    // user info from the account login
    val userInfoLiveData = MutableLiveData<BmUserInfo>()
    val newUserInfoLiveData = MutableLiveData<BmNewUserInfo>()
    /**
     * Holds the integer result of checkUser exactly as the repo emits it.
     */
    val checkResultLiveData = MutableLiveData<Int>()
    /**
     * Shared by newLogin, thirdPartyLogin and byTokenGetUserInfo. Throwables that are not
     * ApiException are caught by their catch blocks and dropped.
     */
    val errorLiveData = MutableLiveData<ApiException>()

    fun newLogin(params: Map<String, Any?>) {
        viewModelScope.launch {
            // On success the user info goes to userInfoLiveData. postValue lets the flow emit from
            // any dispatcher.
            repo.newLogin(params)
                .catch { e -> if (e is ApiException) errorLiveData.postValue(e) }
                .collect { info -> userInfoLiveData.postValue(info) }
        }
    }

    /**
     * Each call returns a fresh LiveData, so the caller must observe the returned instance. On
     * failure it receives null after handlerError runs.
     */
    fun phoneFlash(params: Map<String, Any>): MutableLiveData<BmUserInfo?> {
        val liveData = MutableLiveData<BmUserInfo?>()
        viewModelScope.launch {
            repo.phoneFlash(params)
                .catch { e ->
                    handlerError(e)
                    liveData.postValue(null)
                }
                .collect { info -> liveData.postValue(info) }
        }
        return liveData
    }

    fun sendPushClientId(params: Map<String, String>) {
        viewModelScope.launch {
            repo.sendPushClientId(params)
                .catch { e -> handlerError(e) }
                .collect { }
        }
    }

    /**
     * Maps the outcome to the strings "success" or "fail". "success" is posted once for every item
     * the flow emits.
     */
    fun setPassword(params: Map<String, Any>): MutableLiveData<String?> {
        val liveData = MutableLiveData<String?>()
        viewModelScope.launch {
            repo.setPassword(params)
                .catch { e ->
                    handlerError(e)
                    liveData.postValue("fail")
                }
                .collect { liveData.postValue("success") }
        }
        return liveData
    }

    fun setActivity(activity: BmBaseActivity<ActivityLoginBinding>?) {
        this.activity = activity
        // A null activity gives a null binding.
        binding = activity?.binding
    }

    fun thirdPartyLogin(path: String, params: Map<String, String>): MutableLiveData<BmUserInfo?> {
        val thirdUserInfoLD = MutableLiveData<BmUserInfo?>()
        viewModelScope.launch {
            repo.thirdPartyLogin(path, params)
                .catch { e -> if (e is ApiException) errorLiveData.postValue(e) }
                .collect { info -> thirdUserInfoLD.postValue(info) }
        }
        return thirdUserInfoLD
    }

    fun configuration(identityType: String, params: Map<String, String>): MutableLiveData<ConfigurationInformationInfo?> {
        val configurationLD = MutableLiveData<ConfigurationInformationInfo?>()
        viewModelScope.launch {
            repo.configuration(identityType, params)
                .catch { e ->
                    handlerError(e)
                    configurationLD.postValue(null)
                }
                .collect { info -> configurationLD.postValue(info) }
        }
        return configurationLD
    }

    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            repo.checkUser(params)
                .catch { e -> handlerError(e) }
                .collect { result ->
                    checkResultLiveData.postValue(result)
                }
        }
    }

    /**
     * Check network availability before validate and perform login.
     */
    fun checkNetworkAndLogin(view: View) {
        // The network check runs before any field validation, and the toast uses the clicked
        // view's context.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(view.context, view.context.resources.getString(R.string.network_err))
            return
        }
        validateAndLogin()
    }

    /**
     * Fetch user info by token.
     */
    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params)
                .catch { e -> if (e is ApiException) errorLiveData.postValue(e) }
                .collect { info -> newUserInfoLiveData.postValue(info) }
        }
    }

    /**
     * Show account picker popup.
     */
    fun showAccountPicker(view: View) {
        val userListPopup = UserListPopup(view.context)
        // The popup is anchored to the username field. The listener is attached right after
        // showing it.
        userListPopup.show(activity?.binding?.etUsername)
        userListPopup.listener = object : UserListPopup.OnUserSelectedListener {
            override fun onUserSelected(user: SimpleUser?) {
                // A chosen account fills both fields. The cursor is then moved to the end of each
                // field.
                binding?.etUsername?.setText(user?.username)
                binding?.etPassword?.setText(user?.password)
                binding?.etUsername?.text?.let { username ->
                    binding?.etUsername?.setSelection(username.length)
                }
                binding?.etPassword?.text?.let { password ->
                    binding?.etPassword?.setSelection(password.length)
                }
            }
        }
    }

    /**
     * Validate input and perform login with account identifier.
     */
    fun validateAndLogin() {
        // The predicate trims leading and trailing characters up to and including space, so "
        // bob\t" becomes "bob".
        username = binding?.etUsername?.text.toString().trim { it <= ' ' }
        password = binding?.etPassword?.text.toString().trim { it <= ' ' }
        
        // The username is checked first and the method returns early. One call therefore sets at
        // most one tip, and tips shown earlier stay visible.
        if (TextUtils.isEmpty(username)) {
            binding?.tvUsernameTips?.text = activity?.resources?.getString(R.string.empty_username_or_tel)
            binding?.tvUsernameTips?.visibility = View.VISIBLE
            return
        }

        if (TextUtils.isEmpty(password)) {
            binding?.tvPasswordTips?.visibility = View.VISIBLE
            binding?.tvPasswordTips?.setText(activity?.getString(R.string.empty_password))
            return
        }

        // The event is recorded only after both fields pass validation.
        activity?.let { EventReporter.tracker.trackEvent(it, "登录页", "登录") }
        activity?.showProgressDialog(activity?.applicationContext?.getString(R.string.loging_ing))

        // Credentials are added on top of the common public parameters. The "" fallbacks only
        // apply if the fields were somehow null.
        val map = CommonParams.getPublicParams(activity)
        
        map["accountNumber"] = username ?: ""
        map["password"] = password ?: ""

        // The result arrives later in userInfoLiveData or errorLiveData. Nothing in this class
        // dismisses the progress dialog.
        newLogin(map)
    }

    /**
     * Toggle password visibility.
     */
    fun togglePasswordVisibility(view: View) {
        // A checked box shows the password as plain text, and an unchecked box masks it again.
        if (binding?.cbShowPassword?.isChecked == true) {
            binding?.etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding?.etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor at the end of the password after switching the transformation.
        binding?.etPassword?.text?.let {
            binding?.etPassword?.setSelection(it.length)
        }
    }
}
