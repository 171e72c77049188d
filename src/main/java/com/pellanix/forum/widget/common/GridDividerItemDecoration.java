/*
 * Reserves and paints grid dividers. getItemOffsets leaves a gap of width px to the right of each
 * cell that is not last in its row and below every cell, and onDraw fills those same gaps with
 * paint's colour. Both decide the row end from spanCount and the cell's adapter position alone, so
 * each item is assumed to fill exactly one span.
 */
package com.pellanix.forum.widget.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of the given width (px) and colour between the cells of a grid: right of each cell but
 * the last of a row, and below each cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int width;
    public final Paint paint = new Paint();

    public GridDividerItemDecoration(int width, int color) {
        this.width = width;
        paint.setColor(color);
    }

    /**
     * Falls back to 1 for any non-grid layout manager. With one column every cell counts as last
     * in its row, so only bottom lines remain.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2 and 5 give (2+1)%3 == 0 and (5+1)%3 == 0, so they get no right
        // gap.
        boolean lastInRow = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastInRow ? 0 : width, width);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean lastInRow = (parent.getChildAdapterPosition(child) + 1) % spanCount(parent) == 0;
            if (!lastInRow) {
                // The vertical line runs width px past the child's bottom so it also fills the
                // corner where it meets the horizontal line below.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + width, paint);
            }
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + width, paint);
        }
    }
}
