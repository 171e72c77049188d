package com.torvenix.pellanix.sandbox.ui.activity;

import com.torvenix.pellanix.sandbox.R;

/**
 * Loading page shown while a sandboxed app starts, with the shared layout; its ad place is
 * the ad aggregation SDK's (ValreTixAdSDK), which shows nothing until that SDK is ready.
 */
public class ShaheValretixActivity extends BaseAdvActivity {

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_mod_startup_page);
    }
}
