package com.torvenix.accounttransaction.bean

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import java.io.Serializable

/**
 * A treasure's page: its listing, its draw and the numbers the users bought.
 */
class TreasureDetailBean : Serializable {
    var goodsNo: String = ""
    var treasureStatus: Int = 0
    var productDesc: String? = null
    var buyNum: Int = 0
    var limitNum: Int = 0
    var verifyType: Int = 0
    var numberA: String? = null
    var numberB: String? = null
    /** Milliseconds left until the draw. */
    var countdown: Long = 0
    var appInfo: AppInfoEntity? = null
    /** The countdown text, ticked by the screen. */
    @Transient
    val tvCountDown = MutableLiveData<String>()
    var goodsScreenshotsList: List<ImageBean>? = null
    var userTreasureRecordList: List<UserTreasureRecordListDTO>? = null

    /** One user's numbers in the draw. */
    class UserTreasureRecordListDTO : Serializable {
        var nickname: String? = null
        var avatar: String? = null
        var codeNum: Int = 0
        var joinTime: String? = null
    }
}
