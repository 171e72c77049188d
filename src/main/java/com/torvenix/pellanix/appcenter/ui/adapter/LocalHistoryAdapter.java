/*
 * Shows a list of history strings in rows that hand taps to an optional OnItemClickListener.
 * setItems replaces the whole list and rebinds everything, and a null list shows zero rows. The
 * listener is attached while a row is bound, so it has to be set before rows are bound in order to
 * reach them.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.LocalHistoryViewHolder;

import lib.app.shared.module.listener.OnItemClickListener;

import java.util.List;

public class LocalHistoryAdapter extends RecyclerView.Adapter<LocalHistoryViewHolder> {

    public Context context;
    public List<String> items;
    public OnItemClickListener itemClickListener;


    public LocalHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor for the listener held by the given adapter.
     */
    public static OnItemClickListener getItemClickListener(LocalHistoryAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void setItems(List<String> items) {
        // The caller's list is stored as given, not copied, so later changes to it only show after
        // the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalHistoryViewHolder holder, final int position) {
        // A null entry leaves the row's text unchanged, so a recycled row keeps its earlier text.
        if (items != null && items.get(position) != null) {
            holder.getNameTv().setText(items.get(position));
        }
        if (itemClickListener != null) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one captured when the row was bound.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public LocalHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalHistoryViewHolder(View.inflate(context, R.layout.item_local_history, null));
    }
}
