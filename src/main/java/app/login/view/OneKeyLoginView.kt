/*
 * Builds the ShanYan one-key login screen configuration. It first prepares drawables, an "other
 * methods" label, a title with the brand name and an inflated options layout. It then passes
 * these, along with fixed sizes, colours and agreement links, through ShanYanUIConfig.Builder.
 * Clicks on the five option views go to the nullable LoginCallback. Each call creates new views
 * tied to the given context.
 */
package app.login.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.AppBrand
import com.torvenix.pellanix.usercenter.R
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import net.lucode.hackware.magicindicator.buildins.UIUtil

object OneKeyLoginView {

    fun buildConfig(context: Context, callback: LoginCallback?): ShanYanUIConfig {
        val background = ContextCompat.getDrawable(context, R.color.color_ffffff)
        val logoDrawable = AppBrand.getAppIcon(context)
        val btnBackground = ContextCompat.getDrawable(context, R.drawable.shape_btn_bg)
        val closeIcon = ContextCompat.getDrawable(context, R.drawable.back_black)

        // "Other login methods" label
        val otherLoginText = TextView(context)
        otherLoginText.text = "\u5176\u4ed6\u65b9\u5f0f\u767b\u5f55"
        // toInt() turns the Long literal into a negative Int, keeping the alpha byte that colour
        // ints need.
        otherLoginText.setTextColor(0xFF3A404C.toInt())
        otherLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val otherParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // UIUtil.dip2px converts these dp margins; at 420dp from the top, the label sits below the
        // options block placed at 293dp.
        otherParams.setMargins(0, UIUtil.dip2px(context, 420.0), 0, 0)
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherLoginText.setLayoutParams(otherParams)

        // Title
        val titleText = TextView(context)
        titleText.text = AppBrand.getAppName(context)
        titleText.paint.setFakeBoldText(true)
        titleText.setTextColor(Color.BLACK)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        val titleParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        titleParams.setMargins(UIUtil.dip2px(context, 16.0), UIUtil.dip2px(context, 118.0), 0, 0)
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        titleText.setLayoutParams(titleParams)

        // Login options (check code, verification code) and social login icons
        val loginOptionsView = LayoutInflater.from(context).inflate(R.layout.relative_item_view, null) as RelativeLayout
        val optionsParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        optionsParams.setMargins(0, UIUtil.dip2px(context, 293.0), 0, UIUtil.dip2px(context, 70.0))
        optionsParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        loginOptionsView.setLayoutParams(optionsParams)

        // These lookups are used without null checks, so relative_item_view must contain all five
        // ids or the listener calls below throw.
        val weixinIcon = loginOptionsView.findViewById<ImageView>(R.id.weixin)
        val qqIcon = loginOptionsView.findViewById<ImageView>(R.id.qq)
        val weiboIcon = loginOptionsView.findViewById<ImageView>(R.id.weibo)
        val checkCodeText = loginOptionsView.findViewById<TextView>(R.id.tv_check_code)
        val verificationCodeText = loginOptionsView.findViewById<TextView>(R.id.tv_verification_code)

        // The check-code option only asks the callback to close; each of the other four starts its
        // own login flow.
        checkCodeText.setOnClickListener(CheckCodeClickListener(callback))
        verificationCodeText.setOnClickListener(VerificationClickListener(callback))
        weixinIcon.setOnClickListener(WeixinClickListener(callback))
        qqIcon.setOnClickListener(QqClickListener(callback))
        weiboIcon.setOnClickListener(WeiboClickListener(callback))

        // Several setter names recur with different argument types (d takes a String, a Drawable,
        // an Int and a Boolean), so Kotlin picks each overload from the value's type. Changing a
        // value's type or moving it in the chain can change which setter receives it.
        return ShanYanUIConfig.Builder()
            .m(Color.parseColor("#ffffff"))
            .d("")
            .s(-16250872)
            .a(background)
            .e(closeIcon)
            .r(24)
            .n(24)
            .p(16)
            .d(logoDrawable)
            .l(70)
            .h(70)
            .k(28)
            .i(false)
            .z(-13487566)
            .x(190)
            .y(-1)
            .A(18)
            .c("\u672c\u673a\u53f7\u7801\u4e00\u952e\u767b\u5f55")
            .e(-1)
            .c(btnBackground)
            .d(234)
            .f(16)
            .a(43)
            .b(AppBrand.getAppName(context) + "\u7528\u6237\u534f\u8bae", AppBrand.getUserAgreementUrl(context))
            .d("\u9690\u79c1\u534f\u8bae", AppBrand.getPolicyUrl(context))
            .a("\u5df2\u9605\u8bfb\u5e76\u540c\u610f ", "\u3001", "\u53ca", "", "")
            .a(0xFF909090.toInt(), ContextCompat.getColor(context, R.color.main_color))
            .J(19)
            .d(true)
            .X(-6710887)
            .W(245)
            .B(true)
            .a(titleText, false, false, null)
            .a(loginOptionsView, false, false, null)
            .build()
    }

    /**
     * Each listener keeps the possibly null callback and does nothing on click when it is null.
     */
    private class CheckCodeClickListener(private val callback: LoginCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            callback?.close()
        }
    }

    private class VerificationClickListener(private val callback: LoginCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            callback?.startVerificationLogin()
        }
    }

    private class WeixinClickListener(private val callback: LoginCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            callback?.startWxLogin()
        }
    }

    private class QqClickListener(private val callback: LoginCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            callback?.startQqLogin()
        }
    }

    private class WeiboClickListener(private val callback: LoginCallback?) : View.OnClickListener {
        override fun onClick(v: View) {
            callback?.startWeiboLogin()
        }
    }
}
