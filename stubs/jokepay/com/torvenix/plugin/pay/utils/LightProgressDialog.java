// Stand-in for the JokePlugin payment SDK (not served): a dialog with a spinner and a message.
package com.torvenix.plugin.pay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LightProgressDialog {
    public static AlertDialog create(Context context, CharSequence message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        layout.addView(text);
        return new AlertDialog.Builder(context).setView(layout).create();
    }
}
