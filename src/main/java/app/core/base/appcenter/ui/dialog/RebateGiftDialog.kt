package app.core.base.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean

/**
 * The gift codes that a game's recharge rebates handed out: one row a code (the offer's title,
 * the code and when it came); the close button closes it.
 */
class RebateGiftDialog private constructor(context: Context, private val codes: List<RebateGiftCodeBean>) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rebate_gift)
        val container = findViewById<LinearLayout>(R.id.ll_rebate_gift_codes)
        for (code in codes) {
            container.addView(TextView(context).apply {
                text = listOfNotNull(code.actTitle, code.cardNo, code.orderTime).joinToString("\n")
                setPadding(0, 8, 0, 8)
            })
        }
        findViewById<View>(R.id.tv_rebate_gift_close).setOnClickListener { dismiss() }
    }

    companion object {
        fun create(context: Context, codes: List<RebateGiftCodeBean>) = RebateGiftDialog(context, codes)
    }
}
