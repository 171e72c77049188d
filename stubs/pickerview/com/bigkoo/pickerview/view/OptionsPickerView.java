// Stand-in for Android-PickerView (not served): a bottom dialog listing the options; tap one, then confirm.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options as a single-choice list in a bottom dialog, where the library shows scrolling
 * wheels; confirm reports the checked row.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final ListView list;
    private final int itemHeight;
    private final int visibleCount;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int itemVisibleCount) {
        visibleCount = itemVisibleCount;
        itemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView submit = button(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, itemHeight, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, itemHeight, 1f));
        root.addView(bar);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            int checked = list.getCheckedItemPosition();
            if (listener != null && checked != ListView.INVALID_POSITION) {
                listener.onOptionsSelect(checked, 0, 0, v);
            }
        });
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xff057dff);
        view.setGravity(gravity);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /** The options, each shown as its toString(); the first one starts selected. */
    public void setPicker(List<T> options) {
        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_single_choice, labels));
        if (!labels.isEmpty()) {
            list.setItemChecked(0, true);
        }
        // Rows shown shrink to the option count: 3 options with a count of 7 give 3 rows, none
        // give 1.
        list.getLayoutParams().height = itemHeight * Math.max(1, Math.min(visibleCount, labels.size()));
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
