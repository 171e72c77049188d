package com.torvenix.pellanix.sandbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;

/**
 * Offers to install or update the Google framework that some games of the sandbox need: a title,
 * the reason, the version and size, "don't remind me of this version" and the two buttons.
 */
public class BmUpdateGoogleDialog extends Dialog {

    private final TextView titleText;
    private final TextView contentText;
    private final TextView versionText;
    private final TextView confirmText;
    private final TextView cancelText;
    private final CheckBox checkBox;

    private BmUpdateGoogleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update_google);
        titleText = findViewById(R.id.tv_google_title);
        contentText = findViewById(R.id.tv_google_content);
        versionText = findViewById(R.id.tv_google_version);
        confirmText = findViewById(R.id.tv_google_confirm);
        cancelText = findViewById(R.id.tv_google_cancel);
        checkBox = findViewById(R.id.cb_google_ignore);
    }

    /** With isUnreal the dialog offers "don't remind me of this version". */
    public static BmUpdateGoogleDialog createNewDialog(Context context, boolean isUnreal) {
        BmUpdateGoogleDialog dialog = new BmUpdateGoogleDialog(context);
        dialog.checkBox.setVisibility(isUnreal ? View.VISIBLE : View.GONE);
        return dialog;
    }

    public BmUpdateGoogleDialog setTitleText(String title) {
        titleText.setText(title);
        return this;
    }

    public BmUpdateGoogleDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public BmUpdateGoogleDialog setConfirm(String confirm) {
        confirmText.setText(confirm);
        return this;
    }

    /** The cancel button's text; an empty one hides the button. */
    public BmUpdateGoogleDialog setCancel(String cancel) {
        cancelText.setText(cancel);
        cancelText.setVisibility(cancel == null || cancel.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public BmUpdateGoogleDialog setVersionText(String version) {
        versionText.setText(version);
        return this;
    }

    public BmUpdateGoogleDialog setCancelListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
        return this;
    }

    public BmUpdateGoogleDialog setConfireListener(View.OnClickListener listener) {
        confirmText.setOnClickListener(listener);
        return this;
    }

    /** Whether "don't remind me of this version" is ticked. */
    public boolean isChecked() {
        return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
    }
}
