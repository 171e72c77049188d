/*
 * Runs the real-name certification screen. It reads moduleCode and authentication_type from the
 * launching intent, uses moduleCode to pick the title, and passes both values to RealNameVM. It
 * then asks the view model for the ID card number. The view model's loading LiveData drives the
 * progress dialog. When submitSuccess emits, the activity marks the user as authenticated in prefs
 * and in UserManager, refreshes phone data, and returns RESULT_OK before finishing.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBinding
import com.torvenix.pellanix.usercenter.vm.RealNameVM
import app.core.common.base.config.DataBindingConfig
import app.common.util.ToastUtils
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.util.holder.BooleanHolder
import app.shared.base.binding.BindingKeys
import org.greenrobot.eventbus.EventBus

@Route(path = "/userCenter/RealNameActivity")
class RealNameActivity : BmBaseActivity<ActivityRealNameBinding>(){

    private val viewModel: RealNameVM by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initActionBar() {
        // Missing extras fall back to "" and -1, and the view model receives these defaults
        // unchanged.
        val moduleCode = intent?.getStringExtra("moduleCode") ?: ""
        val certificationType = intent?.getIntExtra("authentication_type", -1) ?: -1
        binding?.actionBar?.apply {
            this.setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)

            // Reward and exchange module codes both show the new title; any other code, including
            // "", shows the regular title.
            when {
                TextUtils.equals("reward_real_name_type", moduleCode) -> {
                    setMiddleTitle(R.string.real_name_new_title, "#000000")
                }
                TextUtils.equals("exchange_real_name_type", moduleCode) -> {
                    setMiddleTitle(R.string.real_name_new_title, "#000000")
                }
                else -> {
                    setMiddleTitle(R.string.real_name_title, "#000000")
                }
            }
            backBtn?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
        viewModel.initModule(moduleCode, certificationType)
    }

    /**
     * Returns the new title no matter which moduleCode the screen was opened with.
     */
    override fun getClassName(): String = getString(R.string.real_name_new_title)

    override fun getLayoutId(): Int = R.layout.activity_real_name

    override fun observe() {
        viewModel.loading.observe(this, {
            if (it) {
                showProgressDialog(getString(R.string.loading))
            } else {
                dismissProgressDialog()
            }
        })

        // The emitted value is never read, so every emission is handled as a success.
        viewModel.submitSuccess.observe(this, {
            EventBus.getDefault().post(BooleanHolder(true))
            // 实名认证成功之后，更新本地存储的用户信息
            ApiRequests.getPrefs(this).putString("isAuthentication", 1.toString())
            // Both flags are stored as the string "1", not as an integer.
            ApiRequests.getPrefs(this).putString("isIdAuthentication", 1.toString())
            // 刷新用户信息
            UserManager.idAuthFlag = 1
            UserManager.authFlag = 1
            // 刷新个人信息
            CommonDataRefreshUtil.refreshPhone()
            ToastUtils.show("认证成功")
            // The Intent carries no extras, so the caller only receives the result code.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        })
    }

    override fun initView() {
        initActionBar()
        viewModel.getIDCardNumber()
    }

    /**
     * Nothing is loaded here because the first request, getIDCardNumber, is made in initView.
     */
    override fun loadData() { }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The view model is registered as the config's model and also under BindingKeys.viewModel,
        // so the layout can bind to it.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BindingKeys.viewModel, viewModel)
        return dataBindingConfig
    }
}
