/*
 * Shows an audit choice for a shared archive and reports it through OnExamineListener. onCreate
 * builds one radio button per rejection reason. The confirm click reads the pass/reject group, the
 * chosen reason and the trimmed remark, calls the listener and closes the dialog. Cancel closes
 * the dialog without calling the listener.
 */
package com.torvenix.pellanix.sandbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.sandbox.R;

import java.util.List;

/**
 * The audit of a shared archive: pass it, or reject it with one of the reasons and a remark.
 */
public class BmFileExamineDialog extends Dialog {

    /** The audit's result: passed, or the id of the reason it was rejected for and the remark. */
    public interface OnExamineListener {
        void onExamine(boolean isPass, String uniqueId, String disqualificationRemark);
    }

    private final List<ReportReasonEntity> reasons;
    private final OnExamineListener listener;

    public BmFileExamineDialog(Context context, List<ReportReasonEntity> reasons, OnExamineListener listener) {
        super(context);
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_examine);
        RadioGroup result = findViewById(R.id.rg_examine_result);
        RadioGroup reasonGroup = findViewById(R.id.rg_examine_reason);
        EditText remark = findViewById(R.id.et_examine_remark);
        if (reasons != null) {
            for (int i = 0; i < reasons.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                // Ids start at 1, so a button's id minus one is its index in reasons. The -1 that
                // RadioGroup returns when nothing is checked never matches a reason. With three
                // reasons, the ids are 1, 2 and 3.
                button.setId(i + 1);
                button.setText(reasons.get(i).getContent());
                reasonGroup.addView(button);
            }
        }
        TextView confirm = findViewById(R.id.tv_examine_confirm);
        confirm.setOnClickListener(v -> {
            // Anything but the pass button, including no choice at all, counts as a rejection.
            boolean isPass = result.getCheckedRadioButtonId() == R.id.rb_examine_pass;
            String uniqueId = "";
            if (!isPass) {
                int checked = reasonGroup.getCheckedRadioButtonId();
                // A rejection without a valid reason returns early, so the dialog stays open and
                // the listener is not called.
                if (checked <= 0 || reasons == null || checked > reasons.size()) {
                    return;
                }
                // For example, the second button has id 2, so the id sent is that of
                // reasons.get(1).
                uniqueId = String.valueOf(reasons.get(checked - 1).getId());
            }
            String text = remark.getText().toString().trim();
            listener.onExamine(isPass, uniqueId, TextUtils.isEmpty(text) ? "" : text);
            dismiss();
        });
        // Cancel only closes the dialog; onExamine is not called.
        findViewById(R.id.tv_examine_cancel).setOnClickListener(v -> dismiss());
    }
}
