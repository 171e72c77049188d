/*
 * Shows the rebate gift dialog with the fragment's rebate props, only when that list is non-null
 * and the fragment's rebate read flag is set. After showing it, the fragment is asked to load the
 * activity rebate.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import app.core.base.appcenter.ui.dialog.RebateGiftDialog

class RebateClickLambda(private val activity: FragmentActivity, private val fragment: AppDetailsTailFragment) :
    (View) -> Unit {

    override fun invoke(p1: View) {
        fragment.run {
            val list: List<RebateGiftCodeBean>? = getRebateProps()
            if (list != null && this.isRebateReadFlag()) {
                RebateGiftDialog.create(this@RebateClickLambda.activity, list).show()
                // Called only on the branch that showed the dialog, right after show().
                this.loadActivityRebate()
            }
        }
    }
}
