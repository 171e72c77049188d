/*
 * Each property's setter stores the value and calls notifyChange, which refreshes all bindings at
 * once, so filling the form field by field rebinds the layout each time.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import android.view.View
import androidx.databinding.BaseObservable

/**
 * The form of activity_rebate_apply_submit. The layout shows every field and writes the typed
 * text back (two-way), so submit reads what the user entered.
 */
class RebateApplySubmitObservable : BaseObservable() {
    var gameName: String? = null
        set(value) { field = value; notifyChange() }
    var childUserName: String? = null
        set(value) { field = value; notifyChange() }
    var rebateDate: String? = null
        set(value) { field = value; notifyChange() }
    var rebateAmount: String? = null
        set(value) { field = value; notifyChange() }
    var gameRoleName: String? = null
        set(value) { field = value; notifyChange() }
    var gameRoleId: String? = null
        set(value) { field = value; notifyChange() }
    var gameServiceName: String? = null
        set(value) { field = value; notifyChange() }
    var contact: String? = null
        set(value) { field = value; notifyChange() }
    var propReward: String? = null
        set(value) { field = value; notifyChange() }
    /**
     * Both default to VISIBLE, so the role id is asked for until they are set otherwise. The label
     * and the input are separate values, so each can be hidden on its own.
     */
    var roleIdLabelVisibility = View.VISIBLE
        set(value) { field = value; notifyChange() }
    var roleIdInputVisibility = View.VISIBLE
        set(value) { field = value; notifyChange() }
}
