package lib.app.shared.module.listener

import android.view.View

/**
 * A tap on a row of a plain RecyclerView adapter (LocalHistoryAdapter): the row's view and position.
 * app.common.view.ItemClickListener, which the screens implement, is one of these.
 */
interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
