package com.torvenix.pellanix.forum.widget.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a PageRecyclerViewAdapter row: a row view the adapter inflated or built.
 */
public class PageViewHolder extends RecyclerView.ViewHolder {

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
