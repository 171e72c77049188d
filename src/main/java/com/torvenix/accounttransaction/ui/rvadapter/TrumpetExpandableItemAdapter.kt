package com.torvenix.accounttransaction.ui.rvadapter

import android.view.View
import app.common.module.adapter.listener.ExpandCallbacks
import app.common.util.PriceFormatter
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.pellanix.accounttransaction.R

/**
 * "My sub-accounts": a row a game and, once opened, a row a sub-account under it. A tap on a game
 * row whose sub-accounts aren't loaded asks the listener for them; a sub-account shows its bind button unless it is the
 * bound one or the game can't be bound.
 */
class TrumpetExpandableItemAdapter(private val listener: ExpandCallbacks.ExpandListener?) : BaseNodeAdapter(), LoadMoreModule {

    init {
        addFullSpanNodeProvider(GameProvider())
        addNodeProvider(ChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is TrumpetOneEntity) TYPE_GAME else TYPE_CHILD

    private inner class GameProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_GAME
        override val layoutId = R.layout.recycle_item_trumpet_game

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val game = item as TrumpetOneEntity
            helper.setText(R.id.tv_trumpet_game_name, game.gameName)
            helper.setText(R.id.tv_trumpet_count, "${game.numberOfChildUser}个小号")
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            // A game whose sub-accounts are loaded opens and closes here; one without asks for them.
            if (data.childNode.isNullOrEmpty()) {
                listener?.onExpandRequest(true, position)
            } else {
                expandOrCollapse(position)
            }
        }
    }

    private inner class ChildProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_CHILD
        override val layoutId = R.layout.recycle_item_trumpet_child

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val child = item as TrumpetTwoEntity
            helper.setText(R.id.tv_trumpet_name, child.name)
            helper.setText(R.id.tv_trumpet_info, "充值" + PriceFormatter.formatPrice(child.totalRecharge) + "元")
            helper.setGone(R.id.bind_number, child.noBind || child.flag)
        }
    }

    companion object {
        const val TYPE_GAME = 1
        const val TYPE_CHILD = 2
    }
}
