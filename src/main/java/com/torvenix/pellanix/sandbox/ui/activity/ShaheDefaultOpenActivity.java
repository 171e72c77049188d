/*
 * Simplest loading page: it uses the shared layout, adds no view setup and leaves launching to the
 * base class.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import com.torvenix.pellanix.sandbox.R;

public class ShaheDefaultOpenActivity extends BaseAdvActivity {

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getClassName() {
        return "";
    }
}
