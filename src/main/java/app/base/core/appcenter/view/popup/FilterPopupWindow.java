/*
 * Builds a pop-up whose content is a vertical list of TextViews made in code, one per label, with
 * the six size ranges from string resources as the default. A row's click first dismisses the
 * window, then reports that row's index and label to the listener, which may be null. showPopup
 * drops the list below an anchor view, and showAt and show only forward to it.
 */
package app.base.core.appcenter.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

import java.util.Arrays;
import java.util.List;

/**
 * A drop-down list of filter choices (the game size ranges by default) under a filter bar: tapping
 * a choice tells the listener its position and label and closes the list.
 */
public class FilterPopupWindow extends PopupWindow {

    /**
     * position is the index in the items list, so with the default list 0 means all sizes.
     */
    public interface OnFilterSelectListener {
        void onFilterSelected(int position, String label);
    }

    /** The same callback under the name some screens implement. */
    public interface OnFilterSelectedListener extends OnFilterSelectListener {
    }

    public FilterPopupWindow(Context context, OnFilterSelectListener listener) {
        // The order of these six resources fixes the positions the listener sees, from 0 (all
        // sizes) to 5 (above 500M).
        this(context, listener, Arrays.asList(
                context.getString(R.string.all_size),
                context.getString(R.string.below_20m),
                context.getString(R.string.between20_50m),
                context.getString(R.string.between50_100m),
                context.getString(R.string.between100_500m),
                context.getString(R.string.above_500m)));
    }

    public FilterPopupWindow(Context context, OnFilterSelectListener listener, List<String> items) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12dp is converted to pixels and rounded, so a density of 3 gives 36 px on every side of
        // each row.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Each row's click lambda captures its own index and label.
            final int position = i;
            final String label = items.get(i);
            TextView item = new TextView(context);
            item.setText(label);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // The window closes on a tap even when no listener was given.
                dismiss();
                if (listener != null) {
                    listener.onFilterSelected(position, label);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        // The list spans the full width, and its height fits the rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key dismiss the window, and outside touches close it as
        // well.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Shows the list under anchor, yOffset pixels further down. */
    public void showPopup(View anchor, int yOffset) {
        // A null anchor shows nothing.
        if (anchor != null) {
            showAsDropDown(anchor, 0, yOffset);
        }
    }

    public void showAt(View anchor, int yOffset) {
        showPopup(anchor, yOffset);
    }

    public void show(View anchor, int yOffset) {
        showPopup(anchor, yOffset);
    }
}
