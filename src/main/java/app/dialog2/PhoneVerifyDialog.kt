/*
 * Shows a modal in which the user confirms their bound phone number with an SMS code. The init
 * block inflates the layout, finds the views, reads the stored phone and wires throttled click
 * handlers. Tapping get-code checks that a phone is bound, calls send2MobileAction and shows a
 * loading dialog. The caller must then call startCountdown, which closes that loading dialog and,
 * on success, locks the button for a 30-second countdown. Tapping submit checks for a 4-character
 * code and passes phone and code to checkCodeAction. The setters return the dialog so calls can be
 * chained.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.prefs.UserManager
import app.ui.dialog.BaseDialog
import app.lib.common.tools.util.EmojiUtils
import com.torvenix.pellanix.basecommons.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * description: 手机验证弹框
 */
internal class PhoneVerifyDialog(mContext: Context?,
						val send2MobileAction: () -> Unit,
						val checkCodeAction: ((mobile: String, code: String) -> Unit)
) : BaseDialog(mContext) {

	private var closeView: ImageView? = null
	private var codeButton: Button? = null
	private var checkCodeButton: TextView? = null
	private var phoneMsgView: TextView? = null
	private var codeInput: EditText? = null

	private var titleView: TextView? = null
	private var contentView: TextView? = null

	/**
	 * Created in initViews, shown by requestVerifyCode and cancelled only by startCountdown, so
	 * the caller must report every send result through startCountdown or the loading dialog stays
	 * on screen.
	 */
	private var loadingDialog: Dialog? = null

	/**
	 * Sets both the number of ticks and the label values: 30 gives the labels 30 down to 0.
	 */
	private val countdownSeconds = 30
	/**
	 * Filled from UserManager in initViews, re-read in submitVerifyCode while empty, and passed to
	 * checkCodeAction with the code.
	 */
	private var phone: String = ""

	/**
	 * The order matters: findViewById only works after setContentView, and bindClicks needs the
	 * views found by initViews, because its null-safe lets skip any view that is still null.
	 */
	init {
		this.setCanceledOnTouchOutside(false)
		this.mContext = mContext
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE)// 此项是去掉标题栏
		setContentView(R.layout.bm_dialog_phone_number_check)
		initViews()
		bindClicks()
	}

	/**
	 * Each handler ignores repeat taps for one second after the first, so a double tap sends one
	 * request.
	 */
	@SuppressLint("CheckResult")
	private fun bindClicks() {
		closeView?.let {
			RxView.clicks(it)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe { dismiss() }
		}

		codeButton?.let {
			RxView.clicks(it)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe { requestVerifyCode() }
		}


		checkCodeButton?.let {
			RxView.clicks(it)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe { submitVerifyCode() }
		}
	}

	private fun requestVerifyCode() {
		val login = UserManager.getInstance()
		// Reads UserManager directly rather than the cached phone field, so a number bound after
		// the dialog opened is seen here.
		if (TextUtils.isEmpty(login?.phone)) {
			ToastUtils.showShort(context, "请先绑定手机号")
			return
		}
		// 点击获取验证码
		send2MobileAction.invoke()
		loadingDialog?.show()
	}

	private fun submitVerifyCode() {
		// With no phone, the stored number is re-read so that a later tap works once binding is
		// done, and the bind prompt is shown in place of verification.
		if (TextUtils.isEmpty(phone)) {
			val login = UserManager.getInstance()
			phone = login?.phone ?: ""
			DialogFactory.createCommonDialog(context, "温馨提示", "小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。", mResource.getString(R.string.cancel), "立即绑定", BindPhoneClickListener()).show()
			return
		}
		// 点击校验验证码
		val code = codeInput?.text.toString()
		if (TextUtils.isEmpty(code)) {
			ToastUtils.showShort(context, "请输入验证码")
			return
		}
		// Only exactly four characters pass: "123" or "12345" shows the error toast, and the
		// content is not checked for digits.
		if (code.length != 4) {
			ToastUtils.showShort(context, "请输入正确的验证码")
			return
		}
		// 调用校验验证码接口
		checkCodeAction.invoke(phone, code)
	}

	/**
	 * 验证手机Dialog立即绑定按钮点击事件
	 */
	private class BindPhoneClickListener : CommonDialog.DialogClickListener {
		/**
		 * Only the positive button opens the bind-phone screen; the other buttons do nothing here.
		 */
		override fun onViewClick(dialog: CommonDialog?, which: Int) {
			if (which == CommonDialog.BUTTON_POSITIVE) {
				RouteNavigator.navigate("/userCenter/BindTelActivity")
			}
		}

	}


	private fun initViews() {
		loadingDialog = DialogFactory.getLoadingBuilder(context, "请稍等").create()
		closeView = findViewById(R.id.iv_close)
		codeButton = findViewById(R.id.btn_get_verify_code)
		phoneMsgView = findViewById(R.id.tv_tel_phone_msg)
		checkCodeButton = findViewById(R.id.btn_check_verify_code)
		codeInput = findViewById(R.id.et_verify_code)
		// Focus and an always-visible keyboard let the user type the code as soon as the dialog
		// opens.
		codeInput?.requestFocus()
		window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

		titleView = findViewById(R.id.tv_verifiy_title)
		contentView = findViewById(R.id.tv_verifiy_content)

		val login = UserManager.getInstance()
		phone = login?.phone ?: ""
		phoneMsgView?.text = EmojiUtils.formatPhone(phone)
	}

	fun clearCodeInput() {
		codeInput?.setText("")
	}

	fun setTitle(title: String?): PhoneVerifyDialog {
		titleView?.text = title
		return this
	}

	/**
	 * The loading dialog is cancelled on either outcome; on failure the button stays enabled, so
	 * the user can retry at once.
	 */
	fun startCountdown(isSuccess: Boolean, msg: String?) {
		loadingDialog?.cancel()
		if (isSuccess) {
			codeButton?.isEnabled = false
			// intervalRange(0, 31, 0, 1 s) emits 0..30 once per second with no initial delay, and
			// the map turns them into 30..0. The label shows 30 at once and 0 after 30 s, then
			// completion restores the text and re-enables the button.
			Observable.intervalRange(0, countdownSeconds + 1.toLong(), 0, 1, TimeUnit.SECONDS)
				.map { aLong -> countdownSeconds - aLong }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext { time -> codeButton?.text = String.format("%d秒后重新获取", time) }
				.doOnComplete {
					codeButton?.text = "获取验证码"
					codeButton?.isEnabled = true
				}
				.subscribe()
		}
	}

	fun setContent(content: String?): PhoneVerifyDialog {
		contentView?.text = content
		return this
	}

	// The names under which the account page clears and titles the dialog.
	fun reset() = clearCodeInput()

	fun setTitleText(title: String?): PhoneVerifyDialog = setTitle(title)

	fun setContentText(content: String?): PhoneVerifyDialog = setContent(content)

	/**
	 * Colors only the submit button; the color resource is resolved against the dialog's context.
	 */
	fun setButtonColor(@ColorRes colorId: Int): PhoneVerifyDialog {
		checkCodeButton?.setTextColor(ContextCompat.getColor(context, colorId))
		return this
	}

	fun setContentColor(@ColorRes colorId: Int): PhoneVerifyDialog {
		contentView?.setTextColor(ContextCompat.getColor(context, colorId))
		return this
	}
}
