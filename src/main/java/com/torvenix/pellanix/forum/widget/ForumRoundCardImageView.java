package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.ImageHelper;

/**
 * A board's or app's icon in the forum: setIconImage loads it from its address.
 */
public class ForumRoundCardImageView extends AppCompatImageView {

    public ForumRoundCardImageView(Context context) {
        super(context);
    }

    public ForumRoundCardImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconImage(String url) {
        ImageHelper.loadImage(getContext(), url, this);
    }
}
