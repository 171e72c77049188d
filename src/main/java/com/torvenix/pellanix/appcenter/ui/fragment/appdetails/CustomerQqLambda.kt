/*
 * On click, opens the category's customer QQ web URL through QqHelper.openWebUrl, passing the
 * fragment's activity as it stands.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import app.common.util.QqHelper

class CustomerQqLambda(
    private val category: CategoryEntity, private val fragment: AppDetailsTailFragment, private val appInfo: AppInfoEntity?
) : (View) -> Unit {

    override fun invoke(p1: View) {
        fragment.run {
            QqHelper.openWebUrl(activity, category.customerQqUrl)
        }
    }
}
