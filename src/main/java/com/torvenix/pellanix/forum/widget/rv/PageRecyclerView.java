package com.torvenix.pellanix.forum.widget.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The forum's list view: setUp gives it its layout manager, whether its size is fixed, and its
 * adapter in one call (setup and init are the same call).
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(LayoutManager layoutManager, boolean fixedSize, Adapter<?> adapter) {
        setLayoutManager(layoutManager);
        setHasFixedSize(fixedSize);
        setAdapter(adapter);
    }

    public void setup(LayoutManager layoutManager, boolean fixedSize, Adapter<?> adapter) {
        setUp(layoutManager, fixedSize, adapter);
    }

    public void init(LayoutManager layoutManager, boolean fixedSize, Adapter<?> adapter) {
        setUp(layoutManager, fixedSize, adapter);
    }
}
