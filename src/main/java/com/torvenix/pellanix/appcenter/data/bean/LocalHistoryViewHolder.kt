/*
 * Holds one local history row's text view and clickable container, looked up once at construction
 * so an adapter can bind rows without repeated findViewById calls.
 */
package com.torvenix.pellanix.appcenter.data.bean

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R

class LocalHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameTv: TextView
    val clickContainer: LinearLayout

    init {
        nameTv = itemView.findViewById(R.id.tv_text)
        clickContainer = itemView.findViewById(R.id.ll_local_history)
    }
}
