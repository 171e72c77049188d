package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R

/** The header the search results get when the keyword names online play. */
class BmSearchOnlinePlayItem(context: Context?) : LinearLayout(context) {
    init {
        addView(TextView(context).apply {
            setText(R.string.string_online_play)
            setPadding(24, 16, 24, 16)
        })
    }
}
