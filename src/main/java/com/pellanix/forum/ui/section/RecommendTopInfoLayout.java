/*
 * Builds its only child, a full-width text view, in code, and shows or hides the whole layout from
 * the notices it is bound with.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.forum.http.bean.forum.RecommendNotices;

/**
 * The head of the recommended posts: the notice's message, hidden when there is none.
 */
public class RecommendTopInfoLayout extends LinearLayout {
    public final TextView noticeView;

    public RecommendTopInfoLayout(Context context) {
        super(context);
        noticeView = new TextView(context);
        addView(noticeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapterData(RecommendNotices notices) {
        // Null notices, a null message and an empty message all count as none; the text is cleared
        // then too, and GONE frees the space.
        boolean shown = notices != null && notices.msg != null && !notices.msg.isEmpty();
        noticeView.setText(shown ? notices.msg : "");
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
