/*
 * Draws one round dot per page in a centred row. setIndicatorCount rebuilds the row with the first
 * dot marked, and moveIndicator later unmarks the old index and marks the new one as the page
 * changes.
 */
package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under the emotion panel, one a page; the current page's dot is dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorCount(int count) {
        removeAllViews();
        // Dots are 6 dp square, and each sits one dot-width to the right of the one before. At
        // density 2 that gives 12 px dots with 12 px gaps. A count of zero or less leaves the row
        // empty.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size;
            addView(dot, params);
            setDot(dot, i == 0);
        }
    }

    public void moveIndicator(int from, int to) {
        // Indices outside the current dots are skipped, so a stale or -1 index does nothing. When
        // from equals to, the dot ends up marked, because marking runs second.
        if (from >= 0 && from < getChildCount()) {
            setDot(getChildAt(from), false);
        }
        if (to >= 0 && to < getChildCount()) {
            setDot(getChildAt(to), true);
        }
    }

    private void setDot(View dot, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(selected ? Color.parseColor("#FF666666") : Color.parseColor("#FFCCCCCC"));
        dot.setBackground(shape);
        dot.setSelected(selected);
    }
}
