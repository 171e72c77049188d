/*
 * Wires the three views of a complaint row into a ComplaintAdapter.MyViewHolder by resource id,
 * and clears them again on unbind. Utils.findRequiredViewAsType fails when an id is missing from
 * the source view or the view has a different type.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

public class ComplaintAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public ComplaintAdapter.MyViewHolder target;

    @UiThread
    public ComplaintAdapter$MyViewHolder_ViewBinding(ComplaintAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mTvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'mTvComplaintType'", TextView.class);
        target.mCbComplaint = Utils.findRequiredViewAsType(source, R.id.cb_complaint, "field 'mCbComplaint'", CheckBox.class);
        target.mLayoutComplaint = Utils.findRequiredViewAsType(source, R.id.layout_complaint, "field 'mLayoutComplaint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintAdapter.MyViewHolder target = this.target;
        // Unbind works once per binding; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind fail fast.
        this.target = null;

        target.mTvComplaintType = null;
        target.mCbComplaint = null;
        target.mLayoutComplaint = null;
    }
}
