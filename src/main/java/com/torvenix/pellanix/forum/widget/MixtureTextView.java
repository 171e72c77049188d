package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A post's title as a list row shows it beside its tags (pinned, essence): a text over up to
 * two lines, cut with an ellipsis.
 */
public class MixtureTextView extends TextView {

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(2);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
