/*
 * Lets the user post a comment with a star rating and optional photos, on either an app or a
 * special section as chosen by the boolean "type" extra. initView copies the intent extras into
 * the view model and the header, loadData sets up the photo picker and the send button, and
 * observe reacts to what the view model reports back. On send, the input is checked locally, then
 * the content and score are added to the public params and passed with the photos to
 * viewModel.uploadAndComment. Success sets result 3003, shows a toast and finishes. Upload failure
 * only dismisses the progress dialog, and an error message also shows a toast.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.util.ImageHelper
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.constants.AppConstants
import base.common.text.utils.StringUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityPostCommentBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.PostCommentVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import org.jsoup.helper.StringUtil
import pub.devrel.easypermissions.EasyPermissions

class PostCommentActivity : BmBaseActivity<ActivityPostCommentBinding>() {
    val viewModel by viewModels<PostCommentVM>()
    /**
     * Icon, app name and special name are read once from the extras in initView and only used to
     * fill the header.
     */
    private var iconUrl: String? = null
    private var appName: String? = null
    private var specialName: String? = null

    override fun getClassName(): String {
        return getString(R.string.bm_game_comment_post_page)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BR.viewModel, viewModel)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_comment
    }

    override fun initView() {
        initActionBar()
        // The rule text needs LinkMovementMethod for its ClickableSpan to receive taps, and a
        // transparent highlight hides the tap background.
        binding?.tvCommentRule?.text = buildCommentRule()
        binding?.tvCommentRule?.highlightColor = Color.TRANSPARENT
        // 使TextView中的链接可点击
        binding?.tvCommentRule?.movementMethod = LinkMovementMethod.getInstance()

        val intent = intent
        val bundle = intent.extras
        // With no extras, special, specialId and appId in the view model keep their defaults, and
        // the header stays empty.
        if (bundle != null) {
            viewModel.special = bundle.getBoolean("type", false)
            //true 专区, false 应用
            if (viewModel.special) {
                viewModel.specialId = bundle.getInt("specialId")
                specialName = bundle.getString("specialName")
                binding?.tvName?.text = specialName
                binding?.ivIcon?.visibility = View.GONE // 专区没有图标
                binding?.etContent?.hint = getString(R.string.app_special_comment)
            } else {
                viewModel.appId = bundle.getInt("appId")
                iconUrl = bundle.getString("icon")
                appName = bundle.getString("name")
                ImageHelper.loadImage(this, iconUrl, binding?.ivIcon, 10)
                binding?.tvName?.text = appName
                binding?.etContent?.hint = getString(R.string.app_game_comment)
            }
        }
    }

    override fun loadData() {
        initPhotoPicker() // 初始化图片选择器
        onClick() // 点击监听

    }

    override fun observe() {
        // Every outcome dismisses the progress dialog that the send button opened, so none of them
        // leaves it showing.
        viewModel.uploadFailed.observe(this) {
            dismissProgressDialog()
        }
        viewModel.commentSucceeded.observe(this) {
            dismissProgressDialog()
            setResult(3003) // 评论成功返回
            ToastUtils.showText(this, R.string.comment_success)
            this.finish()
        }
        viewModel.errorMessage.observe(this) {
            dismissProgressDialog()
            ToastUtils.showToast(this, it)
        }
    }

    /**
     * Both spans cover characters 3 to 12 of comment_rule. setSpan throws if that string is
     * shorter than 13 characters, so any translation must keep that length.
     */
    private fun buildCommentRule(): SpannableString {
        val commentRule = SpannableString(getString(R.string.comment_rule))

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_color))
        commentRule.setSpan(colorSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val webLinkSpan = WebLinkSpan()
        commentRule.setSpan(webLinkSpan, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return commentRule
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle("发表评论", R.color.black_000000)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    /**
     * Read again on each access, so the check and the upload both see the picker's current photo
     * list.
     */
    private val selectedPhotos: List<String>?
        get() = binding?.pickResultView?.getPhotos()

    private fun initPhotoPicker() {
        binding?.pickResultView?.init(this, 1, null, 9)
    }

    private fun onClick() {
        binding?.btnSend?.setClickNoRepeat(1000L) {
            val content = binding?.etContent?.text.toString()
            // Both conditions must hold to reject. For example, "  " with no photos is refused,
            // but "  " with one photo passes this check.
            if ((selectedPhotos == null || selectedPhotos?.size == AppConstants.DEFAULT_INT) &&
                TextUtils.isEmpty(content.trim().replace(" ", ""))
            ) {
                ToastUtils.showText(this@PostCommentActivity, R.string.comment_content_null)
                return@setClickNoRepeat
            }
            // The text is converted by the StringUtils calls before it is checked and sent, so the
            // server gets emojiContent, not the raw input.
            val emojiContent = StringUtils.stringTokenizer(StringUtils.replaceLineBlanks(content))
            // jsoup's isNumeric is true only for a non-empty, all-digit string. "123" is refused,
            // while an empty text with photos is allowed through.
            if (StringUtil.isNumeric(emojiContent)) {
                ToastUtils.showToast(this@PostCommentActivity, "评论不能为纯数字")
                return@setClickNoRepeat
            }
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                ToastUtils.showToast(this@PostCommentActivity, "断网了，请检查网络")
                return@setClickNoRepeat
            }
            showProgressDialog(getString(R.string.sending))
            val score = binding?.ratingBar?.starStep
            val params = CommonParams.getPublicParams(this)
            params["content"] = emojiContent
            // If the binding or rating bar is null, the score falls back to
            // AppConstants.DEFAULT_INT.
            params["score"] = score?.toInt() ?: AppConstants.DEFAULT_INT
            viewModel.uploadAndComment(selectedPhotos, params)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results come back through this callback, so without this forward the chosen
        // photos would never reach pickResultView.
        binding?.pickResultView?.onActivityResult(requestCode, resultCode, data)
    }

    private class WebLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Tapping the rule text opens the web view route with the rule URL in the "url" bundle
            // key.
            val trafficUrl: String = AppConstants.COMMENT_RULE_URL
            val bundle = Bundle()
            bundle.putString("url", trafficUrl)
            RouteNavigator.navigate(bundle , "/webModule/WebViewActivity")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the soft keyboard using the decor view's window token, so it is not left open
        // over the next screen.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val window = window
        val inputMode = window.decorView
        inputMethodManager.hideSoftInputFromWindow(inputMode.windowToken, 0)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sends permission results to EasyPermissions, which calls back into this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
