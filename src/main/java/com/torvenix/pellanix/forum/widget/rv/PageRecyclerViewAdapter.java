package com.torvenix.pellanix.forum.widget.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's list adapter. A subclass gives its row layouts and picks one per item
 * (getLayoutIndex, also named getItemViewType(T)); the adapter inflates it and hands the view
 * on with the layout id as view type. Subclasses name the create and bind steps in several ways
 * (onCreatePageViewHolder, createPageViewHolder, createHolder, createViewHolder,
 * onCreateItemViewHolder; onBindPageViewHolder, bindPageViewHolder, bindData, bindItem,
 * onBindItem, bindViewHolder): each name hands on to the next, so a subclass overrides one.
 * A tap on a row goes to onItemClick. A header view (setHeaderHolder) may come before the items
 * and a footer view (paging status) may follow them.
 */
public abstract class PageRecyclerViewAdapter<T, VH extends PageViewHolder> extends RecyclerView.Adapter<VH> {
    /** The view type of the footer row; layout ids are never negative. */
    public static final int FOOTER_TYPE = -1;
    /** The view type of the header row. */
    public static final int HEADER_TYPE = -2;

    public final int[] layoutIds;
    /** Per layout, as the subclasses give it (0 for each of theirs). */
    public final int[] spanSizes;
    public List<T> items = new ArrayList<>();
    public View footerView;
    public PageViewHolder headerHolder;
    public boolean footerShown;
    /** Told when the footer row is bound, that is when the list has been scrolled to its end. */
    public Runnable onFooterShown;

    public PageRecyclerViewAdapter(int layoutId) {
        this(new int[]{layoutId}, new int[]{0});
    }

    public PageRecyclerViewAdapter(int[] layoutIds, int[] spanSizes) {
        this.layoutIds = layoutIds;
        this.spanSizes = spanSizes;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getItemList() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    /** How many items the whole list holds (the server's total, beyond the pages loaded). */
    public int totalSize;

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setDataList(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Shows the holder's view as the first row, before the items. */
    public void setHeaderHolder(PageViewHolder headerHolder) {
        this.headerHolder = headerHolder;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerHolder == null ? 0 : 1;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void showFooter(boolean shown) {
        if (footerView != null && footerShown != shown) {
            footerShown = shown;
            notifyDataSetChanged();
        }
    }

    /** Index into the layouts of the row for item; 0 unless a subclass says otherwise. */
    public int getLayoutIndex(T item) {
        return getItemViewType(item);
    }

    public int getItemViewType(T item) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_TYPE;
        }
        position -= getHeaderCount();
        if (position >= items.size()) {
            return FOOTER_TYPE;
        }
        return layoutIds[getLayoutIndex(items.get(position))];
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            View header = headerHolder.itemView;
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) headerHolder;
        }
        if (viewType == FOOTER_TYPE) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            footerView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (VH) new PageViewHolder(footerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return onCreatePageViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        position -= getHeaderCount();
        if (position >= items.size()) {
            if (onFooterShown != null) {
                onFooterShown.run();
            }
            return;
        }
        T item = items.get(position);
        holder.itemView.setOnClickListener(v -> onItemClick(v, item, holder.getAdapterPosition() - getHeaderCount()));
        onBindPageViewHolder(holder, item, position, getItemViewType(position + getHeaderCount()));
    }

    public void onItemClick(View view, T item, int position) {
    }

    public VH onCreatePageViewHolder(View view, int viewType) {
        return createPageViewHolder(view, viewType);
    }

    public VH createPageViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    public VH createHolder(View view, int viewType) {
        return createViewHolder(view, viewType);
    }

    public VH createViewHolder(View view, int viewType) {
        return onCreateItemViewHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    public VH onCreateItemViewHolder(View view, int viewType) {
        return (VH) new PageViewHolder(view);
    }

    public void onBindPageViewHolder(VH holder, T item, int position, int viewType) {
        bindPageViewHolder(holder, item, position, viewType);
    }

    public void bindPageViewHolder(VH holder, T item, int position, int viewType) {
        bindData(holder, item, position, viewType);
    }

    public void bindData(VH holder, T item, int position, int viewType) {
        bindItem(holder, item, position, viewType);
    }

    public void bindItem(VH holder, T item, int position, int viewType) {
        onBindItem(holder, item, position, viewType);
    }

    public void onBindItem(VH holder, T item, int position, int viewType) {
        bindViewHolder(holder, item, position, viewType);
    }

    public void bindViewHolder(VH holder, T item, int position, int viewType) {
    }
}
