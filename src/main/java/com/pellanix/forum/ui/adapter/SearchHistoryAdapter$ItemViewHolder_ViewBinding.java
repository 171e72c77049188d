/*
 * Binds the four views of a search-history row into an ItemViewHolder and later releases them: the
 * constructor looks each one up by id in the row view, and unbind clears the same fields so the
 * holder no longer references them.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;

public class SearchHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
	public SearchHistoryAdapter.ItemViewHolder target;

	@UiThread
	public SearchHistoryAdapter$ItemViewHolder_ViewBinding(SearchHistoryAdapter.ItemViewHolder target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the quoted field if the id is missing from the
		// row layout; the divider is kept as a plain View, so it needs no cast.
		target.layoutHistoryItem = Utils.findRequiredViewAsType(source, R.id.layout_history_item, "field 'layoutHistoryItem'", LinearLayout.class);
		target.tvHistoryText = Utils.findRequiredViewAsType(source, R.id.tv_history_text, "field 'tvHistoryText'", TextView.class);
		target.ivHistoryDel = Utils.findRequiredViewAsType(source, R.id.iv_history_del, "field 'ivHistoryDel'", ImageView.class);
		target.viewHistoryLine = Utils.findRequiredView(source, R.id.view_history_line, "field 'viewHistoryLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchHistoryAdapter.ItemViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layoutHistoryItem = null;
		target.tvHistoryText = null;
		target.ivHistoryDel = null;
		target.viewHistoryLine = null;
	}
}
