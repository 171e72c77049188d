/*
 * Binds the eleven views of one title row to the fields of a TitleAdapter.TitleViewHolder, and
 * later clears them. The constructor looks up each view in the row by resource id, requires it to
 * exist, and casts it to the field's type. unbind drops the holder reference and then nulls every
 * field, so the views can be released with the row.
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

public class TitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder whose fields are filled; it is set to null by unbind, which marks the bindings as
	 * cleared.
	 */
	private TitleAdapter.TitleViewHolder target;

	@UiThread
	public TitleAdapter$TitleViewHolder_ViewBinding(TitleAdapter.TitleViewHolder target, View source) {
		this.target = target;

		// Every lookup is required: if an id is missing from the inflated row, or the view has
		// another type, Butter Knife throws with the quoted field description. The row layout and
		// the holder's field types must therefore match.
		target.ivTitleItemPortrait = Utils.findRequiredViewAsType(source, R.id.iv_title_item_portrait, "field 'ivTitleItemPortrait'", ImageView.class);
		target.layoutTitleItemImage = Utils.findRequiredViewAsType(source, R.id.layout_title_item_image, "field 'layoutTitleItemImage'", LinearLayout.class);
		target.cbTitleItemImage = Utils.findRequiredViewAsType(source, R.id.cb_title_item_image, "field 'cbTitleItemImage'", CheckBox.class);
		target.layoutHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.layout_title_item_selected, "field 'layoutHeadItemSelected'", LinearLayout.class);
		target.cbtTitleItemSelected = Utils.findRequiredViewAsType(source, R.id.cb_title_item_selected, "field 'cbtTitleItemSelected'", CheckBox.class);
		target.layoutTitleItemLabel = Utils.findRequiredViewAsType(source, R.id.layout_title_item_label, "field 'layoutTitleItemLabel'", LinearLayout.class);
		target.tvHeadTitleLabelName = Utils.findRequiredViewAsType(source, R.id.tv_title_item_label_name, "field 'tvHeadTitleLabelName'", TextView.class);
		target.tvTitleItemName = Utils.findRequiredViewAsType(source, R.id.tv_title_item_name, "field 'tvTitleItemName'", TextView.class);
		target.layoutTitleItemExchange = Utils.findRequiredViewAsType(source, R.id.layout_title_item_exchange, "field 'layoutTitleItemExchange'", LinearLayout.class);
		target.tvTitleItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_item_price, "field 'tvTitleItemPrice'", TextView.class);
		target.tvTitleItemExchange = Utils.findRequiredViewAsType(source, R.id.tv_title_item_exchange, "field 'tvTitleItemExchange'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TitleAdapter.TitleViewHolder target = this.target;
		// A second unbind call finds target already null and fails here, rather than clearing
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped before the fields are cleared, so this binding holds nothing
		// after the call.
		this.target = null;

		target.ivTitleItemPortrait = null;
		target.layoutTitleItemImage = null;
		target.cbTitleItemImage = null;
		target.layoutHeadItemSelected = null;
		target.cbtTitleItemSelected = null;
		target.layoutTitleItemLabel = null;
		target.tvHeadTitleLabelName = null;
		target.tvTitleItemName = null;
		target.layoutTitleItemExchange = null;
		target.tvTitleItemPrice = null;
		target.tvTitleItemExchange = null;
	}
}
