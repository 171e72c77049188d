package common.app.transaction.ui.dialog

import android.content.Context
import app.dialog.CommonDialog

/**
 * The rules of the treasure draw; once drawn, with the draw's two numbers and the listing it
 * was drawn for.
 */
class TreasureRulesDialog(context: Context) : CommonDialog(context) {

    init {
        setTitleText("计算规则")
        setContent(RULES)
        setPositiveText("我知道了")
    }

    fun setLotteryData(numberA: String?, numberB: String?, goodsNo: Long) {
        setContent("$RULES\n\n数值A：${numberA ?: ""}\n数值B：${numberB ?: ""}\n商品编号：$goodsNo")
    }

    companion object {
        private const val RULES = "夺宝码售完或倒计时结束后开奖，由数值A与数值B计算出幸运夺宝码。"
    }
}
