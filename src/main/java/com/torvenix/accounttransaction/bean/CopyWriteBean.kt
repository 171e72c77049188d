/*
 * Holds the texts used by account-trading screens: note lists for transaction, recovery and
 * purchase, plus single messages for applying and for success. The companion's setDefaultData
 * parses supplied JSON with Gson when it looks long enough. Otherwise it parses a built-in default
 * JSON whose first purchase note includes the given app name.
 */
package com.torvenix.accounttransaction.bean

import android.text.TextUtils
import com.google.gson.Gson

class CopyWriteBean {
    /**
     * 交易承诺(中文)
     */
    var transactionNotes: List<NotesBean>? = null

    /**
     * 申请回收(中文)
     */
    var recoveryNotes: List<NotesBean>? = null

    /**
     * 购买小号(中文)
     */
    var purchaseNotes: List<NotesBean>? = null

    /**
     * 申请交易(中文)
     */
    var applyTransaction: String? = null

    /**
     * 提交申请成功(中文)
     */
    var applySuccess: String? = null

    /**
     * 购买成功(中文)
     */
    var buySuccess: String? = null

    companion object {

        /**
         * 设置回收文案设置
         */
        @JvmStatic
        fun setDefaultData(json: String?, appName: String): CopyWriteBean {
            val copyWriteBean: CopyWriteBean
            // JSON that is null, empty or shorter than 100 characters is replaced by the defaults,
            // so a 60-character string takes the else branch. Longer JSON is parsed as-is: fields
            // missing from it stay null, and malformed JSON makes Gson throw.
            if (!TextUtils.isEmpty(json) && (json?.length ?: 0) >= 100) {
                copyWriteBean = Gson().fromJson(json, CopyWriteBean::class.java)
            } else {
                val defaultJson = ("{" +
                        "\"applySuccess\":\"提交成功。此交易等待客服审核，会在1个工作日内完成并消息告知结果，请耐心等待。\"," +
                        "\"applyTransaction\":\"提交交易后将进入交易客服审核状态（24h内完成审核），此期间将\\u003cfont color\\u003d\\u0027:#0089FF\\u0027\\u003e冻结此小号\\u003c/font\\u003e的使用，您暂时无法进入该游戏，请谨慎。\\u003cbr/\\u003e建议在客服服务时间提交交易，避免交易等待时间较长。\\u003cbr/\\u003e(工作日：8:30-22:00；节假日：13:00-22:00)\"," +
                        "\"buySuccess\":\"因游戏内暂未提供切换小号登录，我们默认将本次购买的小号绑定作为游戏登录小号。您可进入游戏查收。\\u003cbr/\\u003e如需要换绑小号，可在“我的小号”切换绑定该游戏的其他小号。\"," +
                        "\"purchaseNotes\":[" +
                        "{\"content\":\"角色信息已通过${appName}官方审验，因时间因素造成排行榜、称号，装备到期等变化，不视为信息失实。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"购买后，小号自动归属您，如您该游戏有多个小号，因游戏内暂未提供切换小号登录，您需要选择绑定哪个小号，也可在“我的小号”页查看。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"交易过程仅限小号转移，不存在游戏账号交易或换绑行为，无需担心角色找回。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"交易完成后，不支持退货。\",\"image\":\"\"}" +
                        "]," +
                        "\"recoveryNotes\":[" +
                        "{\"content\":\"小号回收估值依据实际充值金额推算。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"小号回收返还八门币，在回收成功后将即时到账，请查看卡券包。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"小号回收成功后将不再属于您，您再进入该游戏将创建新的小号，请谨慎。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"提交申请后不可撤销，请谨慎。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"申请回收后可在回收记录中查看。\",\"image\":\"\"}" +
                        "]," +
                        "\"transactionNotes\":[" +
                        "{\"content\":\"提交出售申请后，会冻结待售小号，该游戏小号无法登录。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"若审核通过，小号会作为商品出现在出售列表中。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"若审核不通过，小号状态恢复，您也可重新提交或选择取消交易。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"若小号出售成功，则该小号在游戏中所有区服的角色将会一同出售。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"客服在审核过程中会根据情况对游戏截图、描述进行适当补充。\",\"image\":\"\"},"
                        +
                        "{\"content\":\"交易完成后，不支持找回。\",\"image\":\"\"}" +
                        "]" +
                        "}")
                // The default text goes through the same Gson parse as supplied JSON, so both
                // branches build the bean the same way, and this default sets all six fields.
                copyWriteBean = Gson().fromJson(defaultJson, CopyWriteBean::class.java)
            }
            return copyWriteBean
        }
    }
}
