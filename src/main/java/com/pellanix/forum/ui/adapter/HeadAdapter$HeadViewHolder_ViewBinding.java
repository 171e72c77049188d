/*
 * Wires the twelve views of a head item row into a HeadAdapter.HeadViewHolder by resource id, and
 * clears them again on unbind. Each lookup fails at bind time when its id is missing from the
 * source view.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

public class HeadAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    public HeadAdapter.HeadViewHolder target;

    @UiThread
    public HeadAdapter$HeadViewHolder_ViewBinding(HeadAdapter.HeadViewHolder target, View source) {
        // The holder is kept so unbind can later null the same fields.
        this.target = target;

        target.ivHeadItemPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_item_portrait, "field 'ivHeadItemPortrait'", ImageView.class);
        target.layoutHeadItemImage = Utils.findRequiredViewAsType(source, R.id.layout_head_item_image, "field 'layoutHeadItemImage'", LinearLayout.class);
        // The row has two CheckBoxes, the image one and the selected one; HeadAdapter always sets
        // them together.
        target.cbHeadItemImage = Utils.findRequiredViewAsType(source, R.id.cb_head_item_image, "field 'cbHeadItemImage'", CheckBox.class);
        // The field is a plain View, so it is looked up without a type check.
        target.viewHeadItemSelectedBg = Utils.findRequiredView(source, R.id.view_head_item_selected_bg, "field 'viewHeadItemSelectedBg'");
        target.layoutHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.layout_head_item_selected, "field 'layoutHeadItemSelected'", LinearLayout.class);
        target.cbHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.cb_head_item_selected, "field 'cbHeadItemSelected'", CheckBox.class);
        target.layoutHeadItemLabel = Utils.findRequiredViewAsType(source, R.id.layout_head_item_label, "field 'layoutHeadItemLabel'", LinearLayout.class);
        target.tvHeadItemLabelName = Utils.findRequiredViewAsType(source, R.id.tv_head_item_label_name, "field 'tvHeadItemLabelName'", TextView.class);
        target.tvHeadItemName = Utils.findRequiredViewAsType(source, R.id.tv_head_item_name, "field 'tvHeadItemName'", TextView.class);
        target.layoutHeadItemExchange = Utils.findRequiredViewAsType(source, R.id.layout_head_item_exchange, "field 'layoutHeadItemExchange'", LinearLayout.class);
        target.tvHeadItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_head_item_price, "field 'tvHeadItemPrice'", TextView.class);
        target.tvHeadItemExchange = Utils.findRequiredViewAsType(source, R.id.tv_head_item_exchange, "field 'tvHeadItemExchange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadAdapter.HeadViewHolder target = this.target;
        // Unbind works once per binding; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind fail fast.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.ivHeadItemPortrait = null;
        target.layoutHeadItemImage = null;
        target.cbHeadItemImage = null;
        target.viewHeadItemSelectedBg = null;
        target.layoutHeadItemSelected = null;
        target.cbHeadItemSelected = null;
        target.layoutHeadItemLabel = null;
        target.tvHeadItemLabelName = null;
        target.tvHeadItemName = null;
        target.layoutHeadItemExchange = null;
        target.tvHeadItemPrice = null;
        target.tvHeadItemExchange = null;
    }
}
