/*
 * On click, asks QqHelper to join the category's player QQ group by its group key. It skips the
 * call when the fragment has no activity, and a null key is sent as an empty string.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import app.common.util.QqHelper

class PlayerQqGroupLambda(private val category: CategoryEntity, private val fragment: AppDetailsTailFragment, private val appInfo: AppInfoEntity?) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.run {
            activity?.run {
                QqHelper.joinQqGroup(
                    this, category.playerQqGroupKey ?: ""
                )
            }
        }
    }
}
