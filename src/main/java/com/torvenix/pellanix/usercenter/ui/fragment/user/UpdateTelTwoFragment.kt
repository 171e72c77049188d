/*
 * Shows the user's currently bound phone number in masked form, sends a verification code to that
 * number, and checks the code the user enters before moving to the next step of the phone-number
 * change. lazyInit styles the host action bar and fills in the masked number. onClick sends either
 * the send-code request or the check request to IdentifyingCodeVM and opens a progress dialog.
 * observe closes that dialog on any result and acts on the success value. A successful send starts
 * countdownHandler, which ticks once a second on the shared countdown field and keeps the code
 * button disabled until the count runs out.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import app.lib.common.base.media.MatisseCallback
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.QqHelper
import app.common.util.ToastUtils
import app.core.common.base.config.DataBindingConfig
import app.shared.base.binding.BindingKeys
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.lib.common.tools.util.EmojiUtils
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import org.greenrobot.eventbus.EventBus

/**
 * The fragment itself is handed to the layout as the CLICK binding parameter, so taps on the
 * layout's buttons arrive in onClick.
 */
class UpdateTelTwoFragment : LazyVmFragment<FragmentUpdatetwoTelBinding>(), MatisseCallback {

    companion object {
        fun newInstance(): UpdateTelTwoFragment {
            val fragment = UpdateTelTwoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Filled from the input field on each tap of the next button, and read back for the empty
     * check and the verification request.
     */
    private var identifyingCode: String? = null

    override fun getDataBindingConfig(): DataBindingConfig? {
        // Reading viewModel here creates the IdentifyingCodeVM through viewModelLazy on first
        // access.
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BindingKeys.CLICK, this@UpdateTelTwoFragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_updatetwo_tel
    }

    private val viewModelLazy = viewModels<IdentifyingCodeVM>()
    private val viewModel: IdentifyingCodeVM
        get() = viewModelLazy.value


    @SuppressLint("SetTextI18n")
    override fun lazyInit() {
        // The action bar is only restyled when the host is UpdateUserInfoActivity, and its back
        // button finishes the whole activity rather than popping this fragment.
        val hostActivity = activity
        if (hostActivity is UpdateUserInfoActivity) {
            val actionBar = hostActivity.bamenActionBar
            if (actionBar != null) {
                actionBar.setBackBtnResource(R.drawable.back_black)
                actionBar.setActionBarBackgroundColor("#ffffff")
                actionBar.setMiddleTitle(R.string.update_tel, "#000000")
                actionBar.backBtn?.setOnClickListener { activity?.finish() }
            }
        }
        // userInfo may be null, in which case both text views show whatever maskPhone returns for
        // a null number.
        val user = UserManager.instance.userInfo

        baseBinding?.tvCurrentTel?.text = "当前已绑定手机号：${EmojiUtils.maskPhone(user?.mobile)}"
        baseBinding?.tvTelNumber?.text = EmojiUtils.maskPhone( if (user != null) user.mobile else null)
    }

    override fun observe() {
        // Errors only close the progress dialog and show no message from this fragment.
        viewModel.errorLiveData.observe(this) {
            dismissProgressDialog()
        }
        viewModel.successLiveData.observe(this) {
            dismissProgressDialog()
            // 1 means the code was sent and starts the countdown (the view model has said so); 2 means
            // verification passed.
            if (it == 1){
                // One message starts the countdown chain, and each tick schedules the next one
                // itself.
                countdownHandler.sendMessage(countdownHandler.obtainMessage())
            }else if (it == 2){
                // Closes this screen and opens a fresh UpdateUserInfoActivity with fragment_flag
                // 7. The UpdateInfo event is posted before startActivity, so subscribers hear of
                // it before the new screen opens.
                activity?.finish()
                val intent = Intent(activity, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 7)
                EventBus.getDefault().post(UpdateInfo())
                startActivity(intent)
            }
        }

    }

    override fun onClick(view: View?) {
        val user = UserManager.instance.userInfo
        // With no context, such as when the fragment is detached, the tap is ignored.
        val context = context?:return
        when(view?.id) {
            R.id.btn_getIdentifyingCode ->{
                // The request is the common parameter map plus the bound mobile (an empty string
                // when there is no user), the identity type and the device IMEI.
                val map = CommonParams.getParams(context)
                map["mobile"] = user?.mobile ?: ""
                map["identityType"] = "pellanix"
                map["imei"] = SystemUtil.getImei(context)
                viewModel.send2Mobile(map)
                showProgressDialog(resources.getString(R.string.loading))
            }
            R.id.btn_updateTell_next ->{ // 点击下一步
                EventReporter.trackEvent(context,"我的-设置","绑定手机号-确定")
                identifyingCode = baseBinding?.etIdentifyingCode?.text.toString()
                // An empty code shows a toast and sends nothing, so no progress dialog is opened.
                if (TextUtils.isEmpty(this.identifyingCode)) {
                    ToastUtils.showText(context, R.string.empty_identifying_code)
                    return
                }
                // The code is checked against the bound mobile, not against any number typed on
                // this screen.
                viewModel.checkIdentifyingCode(user?.mobile?:"",identifyingCode?:"")
                showProgressDialog(resources.getString(R.string.loading))
            }
            R.id.txt_contactcustomer_service -> {
                // The chat is opened with the host activity as its context.
                activity?.let { context ->
                    QqHelper.openQqChat(context, "800000000")
                }
            }
        }

    }

    @SuppressLint("HandlerLeak")
    val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Worked example: countdown starts at 60, so the first tick shows 59s and further
            // ticks follow every 1000 ms. When a tick brings the count to 0, the value is reset to
            // 60 and the button regains its normal text and becomes enabled again. If the binding
            // is gone, the value still drops but no next tick is scheduled.
            countdown--
            baseBinding?.let {
                it.btnGetIdentifyingCode.text = NumberUtils.toHtml("<font color='#ff0000'>${countdown}s后</font><font color='#000000'>重新获取</font>")
                it.btnGetIdentifyingCode.isEnabled = false
                if (countdown > 0) {
                    sendMessageDelayed(obtainMessage(), 1000L)
                } else {
                    countdown = 60
                    it.btnGetIdentifyingCode.setText(R.string.get_identifying_code)
                    it.btnGetIdentifyingCode.isEnabled = true
                }
            }
        }
    }

    /**
     * Shared by every tick, and also serves as the value the countdown restarts from.
     */
    private var countdown = 60

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so none run against the views of a destroyed fragment.
        countdownHandler.removeCallbacksAndMessages(null)
    }
}
