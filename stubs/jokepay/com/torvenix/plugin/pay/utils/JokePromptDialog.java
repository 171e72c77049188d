// Stand-in for the JokePlugin payment SDK (not served): a question with a left and a right button.
package com.torvenix.plugin.pay.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JokePromptDialog extends Dialog {
    private final TextView content;
    private final Button left;
    private final Button right;
    private OnClickListener listener;

    private JokePromptDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        content = new TextView(context);
        left = new Button(context);
        right = new Button(context);
        layout.addView(content);
        layout.addView(left);
        layout.addView(right);
        left.setOnClickListener(v -> {
            if (listener != null) listener.onLiftClick(this, v);
        });
        right.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this, v);
        });
        setContentView(layout);
    }

    public static JokePromptDialog with(Context context) {
        return new JokePromptDialog(context);
    }

    public JokePromptDialog setContent(CharSequence text) {
        content.setText(text);
        return this;
    }

    public JokePromptDialog setLeftButtonText(CharSequence text) {
        left.setText(text);
        return this;
    }

    public JokePromptDialog setRightButtonText(CharSequence text) {
        right.setText(text);
        return this;
    }

    public JokePromptDialog setOnclick(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickListener {
        void onLiftClick(JokePromptDialog dialog, android.view.View view);

        void onRightClick(JokePromptDialog dialog, android.view.View view);
    }
}
