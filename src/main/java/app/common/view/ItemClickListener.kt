package app.common.view

import android.view.View

/**
 * A tap on a row of a list: its view and its position.
 */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
