/*
 * Changes the user's phone number through BindTelVM in two steps: an SMS code request, then a
 * confirm. The layout is data-bound to the view model, with this fragment as its click listener,
 * so onClick copies the phone and code fields into the view model before it calls sendCode or
 * moreBinding. observe reacts to resultCode: 4 starts the resend countdown and calls send2Mobile,
 * 1 shows a toast, and 12 caches the new number and closes the activity. The handler ticks once a
 * second until the counter reaches zero, and onDestroy clears its pending messages.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.core.common.base.config.DataBindingConfig
import app.lib.common.base.media.MatisseCallback
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.shared.base.binding.BindingKeys
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.BindTelVM

class UpdateTelFragment : LazyVmFragment<FragmentUpdateTelBinding>(), MatisseCallback {

    private val bindViewModel: BindTelVM by viewModels()
    /**
     * Seconds left before the code can be requested again; handler decrements it and resets it to
     * 60 when it reaches zero.
     */
    private var countdown = 60

    /* 验证码倒计时 */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Decremented before display, so the first tick shows 59s and ticks repeat every 1000
            // ms while above zero; the tick that reaches 0 writes 0s and then at once restores the
            // label and re-enables the button.
            countdown--
            baseBinding?.let {
                it.idBtnFragmentUpdateTelGetIdentifyingCode.text = NumberUtils.setTextColor("<font color='#ff0000'>" + countdown + "s后" + "</font><font color='#000000'>重新获取</font>")
                it.idBtnFragmentUpdateTelGetIdentifyingCode.isEnabled = false
                if (countdown > 0) {
                    sendMessageDelayed(obtainMessage(), 1000)
                } else {
                    countdown = 60
                    it.idBtnFragmentUpdateTelGetIdentifyingCode.setText(R.string.get_identifying_code)
                    it.idBtnFragmentUpdateTelGetIdentifyingCode.isEnabled = true
                }
            }
        }
    }

    companion object TelFragmentFactory {
        fun newInstance(): UpdateTelFragment {
            val bundle = Bundle()
            val fragment = UpdateTelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The same bindViewModel backs the config and the bindTelVM variable, and this fragment is
        // passed as the clickListener binding variable.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), bindViewModel)
        dataBindingConfig.addBindingParam(BindingKeys.bindTelVM, bindViewModel)
        dataBindingConfig.addBindingParam(BindingKeys.clickListener, this)
        return dataBindingConfig
    }

    // ——————————————————— LAYOUT_ID ————————————————————

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_tel
    }

    // ——————————————————— INIT_TOOLBAR————————————————————

    override fun lazyInit() {
        // No right title is set here; submitting is handled in onClick.
        val activity = activity
        if (activity is UpdateUserInfoActivity) {
            activity.bamenActionBar?.let {
                it.setBackBtnResource(R.drawable.back_black)
                it.setActionBarBackgroundColor("#ffffff")
                it.setMiddleTitle(R.string.update_tel, "#000000")
                it.backBtn?.setOnClickListener {
                    this@UpdateTelFragment.activity?.finish()
                }
            }
        }
    }

    override fun observe() {

        // Each error dismisses the progress dialog before its message is shown.
        bindViewModel.errorMessage.observe(this, Observer {
            dismissProgressDialog()
            ToastUtils.show(it)
        })


        bindViewModel.resultCode.observe(this, Observer {
            dismissProgressDialog()
            // Codes other than 1, 4 and 12 only dismiss the dialog.
            when (it) {
                1 -> {
                    /* 验证码已发送，请注意查收 */
                    ToastUtils.showResource(R.string.send_identifying_code_to_tel_success)
                }
                4 -> {
                    // Starts the countdown with an immediate first tick, then sends the code
                    // request; a null telPhone is sent as an empty string.
                    handler.sendMessage(handler.obtainMessage())
                    val params = CommonParams.getBaseParams(activity)
                    params["mobile"] = bindViewModel.telPhone.value ?: ""
                    params["identityType"] = "pellanix"
                    params["imei"] = SystemUtil.getImei(activity)
                    bindViewModel.send2Mobile(params)
                }
                12 -> {
                    /* 更新成功 */
                    ToastUtils.showResource(R.string.update_tel_success)
                    // Caches the number held in telPhone, which onClick copied from the field when
                    // confirm was pressed.
                    UserManager.updateTel(bindViewModel.telPhone.value ?: "")
                    activity?.finish()
                }
            }


        })

        // The emitted value is ignored; every emission shows the dialog.
        bindViewModel.loading.observe(this, Observer {
            showProgressDialog(getString(R.string.loading))
        })
    }

    // ——————————————————— ON_CLICK ————————————————————

    override fun onClick(v: View?) {
        // Clicks are ignored while no context is attached or after the binding is gone.
        context ?: return
        val binding = baseBinding ?: return

        when (v?.id) {
            /* 单击获取验证码按钮 */
            R.id.id_btn_fragment_updateTel_getIdentifyingCode -> {
                // The view model gets the field text as it is at click time, with null text turned
                // into an empty string.
                bindViewModel.telPhone.value = binding.etFragmentUpdateTelPhone.text?.toString() ?: ""
                bindViewModel.sendCode(v)
            }
            /* 单击提交编辑按钮 */
            R.id.id_btn_fragment_updateTell_confirm -> {
                // Phone and code are both refreshed before moreBinding, so it sees the current
                // fields.
                bindViewModel.telPhone.value = binding.etFragmentUpdateTelPhone.text?.toString() ?: ""
                bindViewModel.code.value = binding.etFragmentUpdateTelCode.text?.toString() ?: ""
                bindViewModel.moreBinding(v)
            }
        }
    }

    // ——————————————————— ON_DESTROY ————————————————————

    override fun onDestroy() {
        // Queued countdown ticks are cleared after the superclass teardown, so no tick runs after
        // destroy, and countdown is not reset.
        super.onDestroy()
        /* 移除倒计时handler */
        handler.removeCallbacksAndMessages(null)
    }


}
