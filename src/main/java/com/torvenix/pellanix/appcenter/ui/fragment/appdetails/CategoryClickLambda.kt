/*
 * Function object for click handling that passes each click to CustomerServiceQqClickListener,
 * which reads category and fragment back from this instance.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity

class CategoryClickLambda(
    val category: CategoryEntity, val fragment: AppDetailsTailFragment, private val appInfo: AppInfoEntity?
) : (View) -> Unit {

    override fun invoke(p1: View) {
        CustomerServiceQqClickListener(this).onClick(p1)
    }
}
