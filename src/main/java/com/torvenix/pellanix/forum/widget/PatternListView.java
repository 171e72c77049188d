package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import app.config.pattern.PatternItem;

/**
 * A grid of images, three a row (a post's or a sale's pictures). A tap on an image hands its
 * address to the click listener.
 */
public class PatternListView extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int CELL_DP = 100;
    private static final int GAP_DP = 4;

    /** Gets the address of the image that was tapped. */
    public interface OnClickResultListener {
        void onClickResult(String url);
    }

    private OnClickResultListener onClickResultListener;

    public PatternListView(Context context) {
        this(context, null);
    }

    public PatternListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnClickResultlistener(OnClickResultListener listener) {
        onClickResultListener = listener;
    }

    /** Shows the images, replacing those shown before; null or empty shows none. */
    public void setImages(Context context, List<PatternItem> images) {
        removeAllViews();
        if (images == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int cell = (int) (CELL_DP * density);
        int gap = (int) (GAP_DP * density);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, cell);
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            final String url = images.get(i).getImage_url();
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFE0E0E0);
            image.setOnClickListener(v -> {
                if (onClickResultListener != null) {
                    onClickResultListener.onClickResult(url);
                }
            });
            Glide.with(context).load(url).into(image);
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            cellParams.leftMargin = i % COLUMNS == 0 ? 0 : gap;
            row.addView(image, cellParams);
        }
        // A last row that is not full keeps its cells the size of a full row's.
        int rest = images.size() % COLUMNS;
        for (int i = rest == 0 ? COLUMNS : rest; i < COLUMNS && row != null; i++) {
            LayoutParams spacer = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            spacer.leftMargin = gap;
            row.addView(new android.view.View(context), spacer);
        }
    }
}
