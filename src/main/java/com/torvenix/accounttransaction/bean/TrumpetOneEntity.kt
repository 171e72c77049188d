package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A game row of "my sub-accounts": the game, how many sub-accounts the user has in it, and (as
 * its children, loaded when it is opened) those sub-accounts. sysFlag 1 with status 1 lets the
 * user bind a sub-account to the game.
 */
class TrumpetOneEntity(override val childNode: MutableList<BaseNode>?) : BaseExpandNode() {
    var gameId: Int = 0
    var gameName: String? = null
    var numberOfChildUser: Int = 0
    var sysFlag: Int = 0
    var status: Int = 0
}
