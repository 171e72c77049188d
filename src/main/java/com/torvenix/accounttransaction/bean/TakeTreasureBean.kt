package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A treasure (a listing drawn among buyers of numbers) of one game, in its term (termNo); the list
 * shows each term under a header row (itemType TYPE_HEADER) with the numbers bought in the term.
 */
class TakeTreasureBean : Serializable, MultiItemEntity {
    var goodsNo: String? = null
    var gameName: String? = null
    var tradeTitle: String? = null
    var thumbnail: String? = null
    var treasureStatus: Int = 0
    var termNo: String? = null
    var buyNum: Int = 0
    var limitNum: Int = 0
    var buyTreasureNum: Int = 0
    override var itemType: Int = 0

    /** The treasure's state after a purchase on its detail page. */
    fun updateInfo(detail: TreasureDetailBean) {
        treasureStatus = detail.treasureStatus
        buyNum = detail.buyNum
        limitNum = detail.limitNum
    }

    companion object {
        const val TYPE_HEADER = 100

        /**
         * The page's treasures with a header row before each new term; last is the row the list
         * already ends with, so a page that continues its term gets no second header.
         */
        @JvmStatic
        fun transform(list: List<TakeTreasureBean>, last: TakeTreasureBean?): List<TakeTreasureBean> {
            val rows = ArrayList<TakeTreasureBean>()
            var term = last?.termNo
            var first = last == null
            for (item in list) {
                if (first || item.termNo != term) {
                    val header = TakeTreasureBean()
                    header.itemType = TYPE_HEADER
                    header.termNo = item.termNo
                    header.buyTreasureNum = item.buyTreasureNum
                    rows.add(header)
                    term = item.termNo
                    first = false
                }
                rows.add(item)
            }
            return rows
        }
    }
}
