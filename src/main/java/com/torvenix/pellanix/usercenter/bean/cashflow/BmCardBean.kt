package com.torvenix.pellanix.usercenter.bean.cashflow

/** A coin card of the user: its value and balance, where it may be used, and where it came from. */
class BmCardBean {
    var id: Int = 0
    var relationId: String? = null
    /** Where the card came from; a recycle-refund card can't be merged with others. */
    var sourceGroupType: Int = 0
    var faceValueStr: String? = null
    var balanceStr: String? = null
    var suitScopeStr: String? = null
    var sourceGroupName: String? = null
    var purchaseTime: String? = null
    var rebateStr: String? = null
    var instructions: String? = null
    var introduce: String? = null
    /** Picked for merging in the card list. */
    var isCheck: Boolean = false
    var isNewCard: Boolean = false
}
