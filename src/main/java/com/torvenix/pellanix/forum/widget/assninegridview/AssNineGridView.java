/*
 * Lays out a fixed set of image views built from an adapter's list. setAdapter creates one view
 * per image, up to nine, and requests layout; onMeasure sizes them from the width it is given, and
 * onLayout places them row by row. For a lone image, onMeasure reads the adapter's first entry, so
 * the list must still hold it in the order the views were built. A changed list shows only after
 * setAdapter is called again.
 */
package com.torvenix.pellanix.forum.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine images in rows of three; a single image is shown larger, in its own proportions.
 * A tap hands the image's index to the adapter.
 */
public class AssNineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX_IMAGES = 9;

    private AssNineGridViewAdapter adapter;
    private final int gap;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public AssNineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AssNineGridViewAdapter adapter) {
        this.adapter = adapter;
        // Old views go first so that repeated calls don't stack grids. A null adapter leaves the
        // grid empty, zero high apart from padding.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        final List<AssImageInfo> images = adapter.getImageInfo();
        for (int i = 0; i < Math.min(images.size(), MAX_IMAGES); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFE0E0E0);
            // A tap passes the whole list, including any images past the ninth, together with the
            // tapped view's index.
            image.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, images));
            Glide.with(getContext()).load(images.get(i).getThumbnailUrl()).into(image);
            addView(image);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            AssImageInfo info = adapter.getImageInfo().get(0);
            // A lone image takes two thirds of the width, and its height follows the stored
            // proportions, capped at the full width; without both sizes it is square. At width
            // 900, a 400 by 800 image gives 600 by 1200, capped to 900 high.
            int childWidth = width * 2 / 3;
            int childHeight = info.getImageViewWidth() > 0 && info.getImageViewHeight() > 0
                    ? Math.min(childWidth * info.getImageViewHeight() / info.getImageViewWidth(), width)
                    : childWidth;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            height = childHeight;
        } else if (count > 1) {
            // Cells are square, with two gaps across each row. At width 900 and density 2 the gap
            // is 8 px and a cell is 294 px. Rows round up, so five images take two rows, 2 × 294 +
            // 8 = 596 px high.
            int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
            int rows = (count + COLUMNS - 1) / COLUMNS;
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is the index modulo three and the row is the index divided by three, so a
            // lone image sits at column 0, row 0.
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
