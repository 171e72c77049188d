package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The last row of a paged forum list: says whether the next page loads, failed or is the end.
 */
public class FooterStatusView extends AppCompatTextView {

    public FooterStatusView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(0xFF909090);
    }
}
