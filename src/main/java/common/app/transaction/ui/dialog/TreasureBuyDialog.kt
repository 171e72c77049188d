package common.app.transaction.ui.dialog

import android.content.Context
import android.text.InputType
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import com.torvenix.accounttransaction.bean.TreasureBuyBean

/**
 * Asks how many treasure numbers to buy (1 up to what the user may still buy) and hands the
 * number to the listener; a number out of that range buys nothing: the dialog stays and says the range.
 */
class TreasureBuyDialog(context: Context, private val listener: OnBuyListener) : CommonDialog(context) {

    interface OnBuyListener {
        fun onBuy(num: Int)
    }

    private var maxNum = 0

    init {
        setTitleText("购买夺宝码")
        setNegativeText("取消")
        setPositiveText("立即购买")
        getEditText().inputType = InputType.TYPE_CLASS_NUMBER
        setOnButtonClick { _, which ->
            val num = inputText.trim().toIntOrNull() ?: 0
            if (which == BUTTON_POSITIVE && num !in 1..maxNum) {
                ToastUtils.showShort(context, "请输入1-${maxNum}之间的数量")
            } else {
                dismiss()
                if (which == BUTTON_POSITIVE) listener.onBuy(num)
            }
        }
    }

    fun setBuyInfo(info: TreasureBuyBean) {
        maxNum = info.buyNum
        setContent("每人限购${info.limitNum}个，还可购买${info.buyNum}个")
        setInput("1-${info.buyNum}", "1")
    }
}
