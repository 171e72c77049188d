/*
 * Caches each child view it looks up by id and offers a text setter that can be chained.
 */
package com.torvenix.pellanix.forum.adapter.commadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a CommonAdapter: finds its views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id that is not found caches null, so a later call searches again.
            views.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException where the result
        // is assigned.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // viewId must name a TextView; the method returns this so calls can be chained.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
