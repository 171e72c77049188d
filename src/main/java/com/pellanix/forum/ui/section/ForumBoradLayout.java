package com.pellanix.forum.ui.section;

import android.content.Context;
import android.widget.LinearLayout;

import com.pellanix.forum.http.bean.forum.BoradItem;
import com.torvenix.pellanix.forum.R;

/**
 * A row of the board list: the board item laid out in the board row layout. The board list's
 * answer (BoradItem) carries no fields to show yet, so the row keeps the item it is given.
 */
public class ForumBoradLayout extends LinearLayout {
    public BoradItem item;

    public ForumBoradLayout(Context context) {
        super(context);
        inflate(context, R.layout.dz_item_board, this);
    }

    public void setAdapterData(BoradItem item) {
        this.item = item;
    }
}
