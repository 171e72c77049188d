/*
 * Lets the user bind a phone number through BindTelVM, whose resultCode stream drives the screen.
 * Code 1 means a verification code was sent and starts a countdown on the send button. Code 4
 * sends the code request with the entered number and the device IMEI. Code 12 saves the phone,
 * posts UpdateInfo and closes the screen. Text watchers hide error labels on edit and move focus
 * to the code field once a full-length number is typed.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import app.common.util.DeviceIdStore
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBinding
import com.torvenix.pellanix.usercenter.vm.BindTelVM
import app.core.common.base.config.DataBindingConfig
import app.shared.core.base.text.TextWatcherAdapter
import app.shared.base.binding.BindingKeys
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

@Route(path = "/userCenter/BindTelActivity")
class BindTelActivity : BmBaseActivity<ActivityBindTelBinding>() {

    private val TEL_LENGTH = 11
    private val COUNTDOWN_SECONDS = 60
    private var countdownDisposable: Disposable? = null

    val viewModel: BindTelVM by viewModels()


    override fun getClassName(): String = getString(R.string.bind_tel)

    override fun getLayoutId(): Int = R.layout.activity_bind_tel

    /**
     * viewModel is passed both as the config's view model and as the BindingKeys.viewModel binding
     * parameter.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingKeys.viewModel, viewModel)
        return config
    }

    override fun initView() {
        initActionBar()

    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setActionBarBackgroundColor("#ffffff")
        }
        binding?.actionBar?.run { setBackBtnResource(R.drawable.back_black) }

        binding?.actionBar?.run { setMiddleTitle(R.string.bind_tel, "#000000") }
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        binding?.telInput?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                // Any edit to the number hides its error label; INVISIBLE keeps the label's space,
                // so the layout does not shift.
                binding?.telErrorText?.visibility = View.INVISIBLE
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The check is equality, so focus jumps only when the length is exactly 11; a
                // longer pasted string does not trigger it.
                if (s.toString().length == TEL_LENGTH) {
                    // The code field is made focusable before requestFocus, because requestFocus
                    // has no effect on a view that cannot take focus.
                    binding?.codeInput?.setFocusable(true)
                    binding?.codeInput?.setFocusableInTouchMode(true)
                    binding?.codeInput?.requestFocus()
                }
            }
        })

        binding?.codeInput?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
                binding?.codeErrorText?.visibility = View.INVISIBLE
            }
        })

    }

    override fun observe() {
        viewModel.resultCode.observe(this) {
            // Every result code dismisses the progress dialog first, including codes that no
            // branch handles.
            dismissProgressDialog()
            when (it) {
                1 -> {
                    binding?.sendCodeButton?.isEnabled = false
                    // Any previous countdown is disposed before a new one starts, so two timers
                    // never write to the same button.
                    countdownDisposable?.dispose()
                    // intervalRange(0, 61, 0, 1s) emits 0 through 60, the first at once and then
                    // one per second. The map turns these into 60 down to 0, so the label shows 60
                    // at once and 0 after 60 seconds; onComplete then restores the label and
                    // re-enables the button.
                    countdownDisposable = Observable.intervalRange(0, (COUNTDOWN_SECONDS + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                        .map { t -> COUNTDOWN_SECONDS - t }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            binding?.sendCodeButton?.text = NumberUtils.highlightNumbers(String.format(getString(
                                R.string.verification_code_countdown), it))
                        }
                        .doOnComplete {
                            binding?.sendCodeButton?.text = "获取验证码"
                            binding?.sendCodeButton?.isEnabled = true
                        }
                        .subscribe()
                    ToastUtils.showText(this, R.string.send_identifying_code_to_tel_success)
                }
                4 -> {
                    val map = CommonParams.getCommonParams(this)
                    // The mobile number comes from the view model's telPhone, or an empty string
                    // when it is null.
                    map["mobile"] = viewModel.telPhone.value ?: ""
                    map["identityType"] = "pellanix"
                    map["imei"] = DeviceIdStore.instance.getImei(this)
                    viewModel.send2Mobile(map)
                }
                12 -> {
                    UserManager.savePhone(viewModel.telPhone.value)
                    EventBus.getDefault().post(UpdateInfo())
                    finish()
                }
            }
        }

        viewModel.errorMessage.observe(this) {
            dismissProgressDialog()
            ToastUtils.showToast(this, it)
        }

        // Any emission shows the dialog, whatever its value; the next result code or error hides
        // it again.
        viewModel.loading.observe(this) {
            showProgressDialog(getString(R.string.loading))
        }
    }

    override fun onDestroy() {
        // Disposing here stops the countdown from updating the button after the activity is
        // destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

}
