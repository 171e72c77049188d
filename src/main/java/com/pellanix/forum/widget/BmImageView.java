package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon of the post screen's bar (like, collect, share) that shows whether it is on: setSelect
 * sets its selected state, which its selector image follows.
 */
public class BmImageView extends AppCompatImageView {

    public BmImageView(Context context) {
        super(context);
    }

    public BmImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(boolean select) {
        setSelected(select);
    }
}
