/*
 * Fixes the row layout of MultiItemTypeAdapter to one resource id, so subclasses supply only
 * convert.
 */
package com.torvenix.pellanix.forum.adapter.commadapter;

import android.content.Context;

import java.util.List;

/**
 * A MultiItemTypeAdapter whose rows all come from one layout.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int layoutOf(int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return mLayoutId;
    }
}
