package app.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.util.RouteNavigator
import app.config3.EnvManager

/**
 * The link to the user agreement (type 0) or the privacy policy (type 1) in the splash screen's
 * agreement text: a tap opens the page in the app's web view.
 */
class AgreementSpan(private val type: Int, private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        val bundle = Bundle()
        val page = if (type == TYPE_AGREEMENT) "agreement/user.html" else "agreement/privacy.html"
        bundle.putString("url", EnvManager.getValue("BAMEN_H5_DOMAIN") + page)
        bundle.putString("title", if (type == TYPE_AGREEMENT) "用户协议" else "隐私政策")
        RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#0089FF")
        ds.isUnderlineText = false
    }

    companion object {
        const val TYPE_AGREEMENT = 0
        const val TYPE_PRIVACY = 1
    }
}
