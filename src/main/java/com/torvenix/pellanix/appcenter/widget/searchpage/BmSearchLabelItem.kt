package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A category label above the search results (AppSearchListFragment); the fragment handles its tap. */
class BmSearchLabelItem(context: Context?) : LinearLayout(context) {

    private val tvLabel = TextView(context).apply { setPadding(24, 16, 24, 16) }

    init {
        addView(tvLabel)
    }

    fun setTvLabel(label: String?) {
        tvLabel.text = label
    }
}
