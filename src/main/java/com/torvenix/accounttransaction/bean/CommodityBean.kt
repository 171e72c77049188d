package com.torvenix.accounttransaction.bean

import java.io.Serializable

/**
 * A listing's page: its details and the related listings.
 */
class CommodityBean : Serializable {
    var goodsDetails: GoodsDetailsBean? = null
    var relGoodsList: List<com.torvenix.pellanix.basecommons.bean.AtHomeBean>? = null
}
