/*
 * Shows an advert prompt as a centered window sized to the dialog width, with two buttons: the
 * first only closes it, and the second passes the advert taken from the intent's "bean" extra to
 * the advert manager, then closes.
 */
package com.calsator.libs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;

import ads.sdk.core.manager.AdvertManager;
import app.common.ui.ScreenUtils;

public class DialogActivity extends Activity implements View.OnClickListener {
    public AdvertModel advert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dialog_plugin);
        // Null if the intent has no "bean" extra; onClick still passes it on as it is.
        advert = (AdvertModel) getIntent().getSerializableExtra("bean");
        getWindow().setGravity(Gravity.CENTER);
        // The window attributes are read, given the dialog width and written back, so the other
        // attribute values stay as they were.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getDialogWidth();
        getWindow().setAttributes(attributes);
        bindButtons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_btn1_tv) {
            finish();
        } else if (id == R.id.ad_btn2_tv) {
            AdvertManager.getInstance().handleAdvert(advert);
            finish();
        }
    }

    private void bindButtons() {
        findViewById(R.id.ad_btn1_tv).setOnClickListener(this);
        findViewById(R.id.ad_btn2_tv).setOnClickListener(this);
    }
}
