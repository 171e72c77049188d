package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A sub-account row under its game (parentId) in "my sub-accounts"; flag marks the one bound to
 * the game, noBind hides the bind button.
 */
class TrumpetTwoEntity : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
    var flag: Boolean = false
    var buyDate: String? = null
    var childUserId: Int = 0
    var createDate: String? = null
    var currentTotalRecharge: Long = 0
    var roleName: String? = null
    var sourceType: Int = 0
    var tips: String? = null
    var activationStatus: Int = 0
    var availableness: Int = 0
    var parentId: Int = 0
    var noBind: Boolean = false
    var name: String? = null
    var totalRecharge: Long = 0
}
