package com.torvenix.pellanix.appcenter.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Fills a tag layout with count tag views: the layout's children are reused (bound with isNew
 * false), missing ones are created from the view class named viewClassName (bound with isNew
 * true), and children past count are hidden.
 */
class KeywordTagLayouter {

    interface TagBindListener {
        fun bindTag(view: View?, position: Int, isNew: Boolean)
    }

    fun layout(context: Context, layout: ViewGroup, count: Int, viewClassName: String, listener: TagBindListener) {
        for (i in 0 until count) {
            if (i < layout.childCount) {
                val child = layout.getChildAt(i)
                child.visibility = View.VISIBLE
                listener.bindTag(child, i, false)
            } else {
                val view = Class.forName(viewClassName).getConstructor(Context::class.java).newInstance(context) as View
                layout.addView(view)
                listener.bindTag(view, i, true)
            }
        }
        for (i in count until layout.childCount) {
            layout.getChildAt(i).visibility = View.GONE
        }
    }
}
