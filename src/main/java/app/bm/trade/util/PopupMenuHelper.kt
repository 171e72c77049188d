/*
 * Shows a RecyclerView of menu entries, filled through MenuItemAdapter, in a focusable PopupWindow
 * below an anchor. It returns the window so that the caller can dismiss it.
 */
package app.bm.trade.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.accounttransaction.ui.rvadapter.MenuItemAdapter

/** A pop-up list of menu entries under an anchor; a tap on an entry closes it and calls onClick. */
object PopupMenuHelper {
    @JvmStatic
    fun show(anchor: View, context: Context, items: List<MenuItem>, onClick: (MenuItem, Int) -> Unit): PopupWindow {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.setBackgroundColor(Color.WHITE)
        val adapter = MenuItemAdapter()
        list.adapter = adapter
        // The adapter gets its own copy of the list, so the caller's list is not changed through
        // the adapter.
        adapter.setNewInstance(items.toMutableList())
        // focusable is true, so the back key closes the pop-up.
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The window gets a transparent background drawable so that outside touches can dismiss
        // it.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        // The position indexes the caller's items, which match the copy the adapter holds.
        adapter.setOnItemClickListener { _, _, position ->
            popup.dismiss()
            onClick(items[position], position)
        }
        popup.showAsDropDown(anchor)
        return popup
    }
}
