package com.torvenix.pellanix.appcenter.data.bean.search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.appcenter.R

/** A row of the search suggestions (FuzzySearchAdapter, item_hot_search_key): the name and the tappable row. */
class AutoTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameTv: TextView = itemView.findViewById(R.id.tv_hot_search_key)
    val clickContainer: LinearLayout = itemView.findViewById(R.id.ll_hot_search_key)
}
