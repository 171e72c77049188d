package app.common.view

import android.view.View
import lib.app.shared.module.listener.OnItemClickListener

/**
 * A tap or a long press on a row of a list: its view and its position.
 */
interface ItemClickListener : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int)

    fun onItemLongClick(view: View?, position: Int)
}
