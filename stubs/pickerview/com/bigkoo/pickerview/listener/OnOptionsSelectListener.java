// Stand-in for Android-PickerView (not served): told which options were confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** options2 and options3 are 0: the pickers here have one column. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
