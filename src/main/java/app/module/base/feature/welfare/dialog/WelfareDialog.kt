package app.module.base.feature.welfare.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torvenix.pellanix.R

/**
 * The player privileges of a game (its welfare introduction and details, and what VIPs get):
 * each text shows when it is given, and the close button or a tap outside (when allowed) closes it.
 */
class WelfareDialog private constructor(context: Context, private val cancelOutside: Boolean) : Dialog(context) {

    private var welfareIntroduction: String? = null
    private var welfareDetails: String? = null
    private var vipIntroduction: String? = null

    fun setWelfareIntroduction(text: String?) = apply { welfareIntroduction = text }

    fun setWelfareDetails(text: String?) = apply { welfareDetails = text }

    fun setVipIntroduction(text: String?) = apply { vipIntroduction = text }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_welfare)
        setCanceledOnTouchOutside(cancelOutside)
        show(R.id.tv_welfare_introduction, welfareIntroduction)
        show(R.id.tv_welfare_details, welfareDetails)
        show(R.id.tv_vip_introduction, vipIntroduction)
        findViewById<View>(R.id.tv_welfare_close).setOnClickListener { dismiss() }
    }

    private fun show(id: Int, text: String?) {
        val view = findViewById<TextView>(id)
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(context: Context, canceledOnTouchOutside: Boolean) = WelfareDialog(context, canceledOnTouchOutside)
    }
}
