/*
 * Abstract list adapter base that adds load-more support to the library's quick adapter. It keeps
 * the Context passed to either constructor and holds an optional item click listener that receives
 * the item, its holder and its position.
 */
package com.torvenix.braroria.mvp.view.adapter.base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements LoadMoreModule {

    public interface OnItemDataClickListener<T, K> {
        void onItemClick(T item, K tMyHolder, int position);
    }
    public Context context;
    /**
     * Only stored here by the setter; nothing in this class invokes it.
     */
    public OnItemDataClickListener itemClickListener;

    public void setItemClickListener(OnItemDataClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public MyBaseQuickAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }
}
