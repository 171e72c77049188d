/*
 * Wraps each banner page from the parent adapter in a frame and lays the entry's name over it.
 */
package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

/**
 * The banner pages of the boutique page: each entry's image with its name over the bottom.
 */
class BoutiqueCyclePagerAdapter(context: Context, list: List<BmHomeAppInfoEntity>?) :
    CyclePagerAdapter(context, list) {

    override fun createPage(container: ViewGroup, entity: BmHomeAppInfoEntity): View {
        val page = FrameLayout(context)
        // The image is added first, so the name added after it draws on top.
        page.addView(super.createPage(container, entity))
        val name = TextView(context)
        name.text = entity.name
        name.setTextColor(0xFFFFFFFF.toInt())
        // A translucent black strip behind the white name keeps it readable over light images.
        name.setBackgroundColor(0x66000000)
        page.addView(name, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // The parent's instantiateItem puts its click listener on this frame, so a tap on the name
        // counts too.
        return page
    }
}
