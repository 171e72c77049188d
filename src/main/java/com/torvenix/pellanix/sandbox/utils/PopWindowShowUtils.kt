/*
 * Builds the popup entirely in code: a vertical white LinearLayout with one TextView per item,
 * placed in a focusable PopupWindow sized to its content and shown below the anchor. Each row's
 * click listener closes the popup first and then reports, so the callback gets the row's
 * zero-based position in items. An empty list shows an empty popup.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.config.callback.ResultCallback
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean

/**
 * Shows the sandbox home's "more" popup under its anchor: one row per entry (icon and title);
 * a tap closes it and hands the row's index to the callback.
 */
object PopWindowShowUtils {

    @JvmStatic
    fun showpopup(anchor: View, context: Context, items: List<ModMorePopBean>, callback: ResultCallback<Int?>) {
        // Twelve density-independent pixels in pixels. At density 2.0 this is 24, used on every
        // side of each row, and half of it, 12, sits between icon and title.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEachIndexed { index, item ->
            list.addView(TextView(context).apply {
                text = item.title
                setTextColor(item.color)
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = padding / 2
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                setPadding(padding, padding, padding, padding)
                // popup is created before the loop so that each row's listener can capture it and
                // dismiss it.
                setOnClickListener {
                    popup.dismiss()
                    callback.onResult(index)
                }
            })
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor)
    }
}
