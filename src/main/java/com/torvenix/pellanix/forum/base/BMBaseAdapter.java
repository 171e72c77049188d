package com.torvenix.pellanix.forum.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that holds its rows (getDataList) and a row click listener; subclasses make
 * and bind the rows. setData replaces the rows, addData appends a page.
 */
public abstract class BMBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    private final List<T> dataList = new ArrayList<>();
    /** The row click listener; subclasses read it under either name. */
    protected OnItemClickListener onItemClickListener;
    protected OnItemClickListener mOnItemClickListener;

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            int start = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /** Replaces the rows (setData). */
    public void replaceData(List<T> data) {
        setData(data);
    }

    /** Redraws all rows. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public void addDataList(List<T> data) {
        addData(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        mOnItemClickListener = listener;
    }

    /**
     * Nothing of the row is the base's to bind: subclasses bind their rows (and wire the row
     * click listener where they make the rows).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
