/*
 * Supplies a new empty fragment list on each call, so no two callers share one.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import androidx.fragment.app.Fragment

object FragmentListFactory : () -> MutableList<Fragment> {
    override fun invoke(): MutableList<Fragment> = ArrayList<Fragment>()
}
