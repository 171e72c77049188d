package app.bm.trade.ui.menu

import app.common.util.PrefsCache
import app.common.util.ToastUtils
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * The sale form's "more" menu: its one entry turns the phone check of a sale on or off (the
 * flag the form reads when its menu opens and on each submit).
 */
object SellMenuClickListener : (MenuItem, Int) -> Unit {
    const val KEY_VERIFY = "account_transaction_verify_enable_status"

    override fun invoke(item: MenuItem, position: Int) {
        val enabled = !PrefsCache.getBoolean(KEY_VERIFY)
        PrefsCache.putBoolean(KEY_VERIFY, enabled)
        ToastUtils.showShort(BaseApplication.getAppContext(), if (enabled) "已开启手机号校验" else "已关闭手机号校验")
    }
}
