/*
 * Opens AppCommonIndicatorActivity for a tapped tag. The tag's name is passed as the title, its id
 * as manage_dataid, and the fixed page code "tagname".
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.basecommons.bean.TagsEntity

class TagClickListener(
    private val entity: TagsEntity,
    private val context: Context,
    private val fragment: AppDetailsTailFragment,
    private val list: List<*>
) : OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(context, AppCommonIndicatorActivity::class.java)
        intent.putExtra("title", entity.name)
        intent.putExtra("manage_dataid", entity.id)
        // The page code is a fixed string, so every tag click sends the same code and differs only
        // in title and id.
        intent.putExtra("pageCode", "tagname")
        context.startActivity(intent)
    }

}
