package com.torvenix.pellanix.usercenter.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** The pages of the privilege dialog: one view a privilege, in the order they are added. */
class PrivilegedPagerAdapter : PagerAdapter() {

    private val pages = mutableListOf<View>()

    fun addPage(page: View) {
        pages.add(page)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
