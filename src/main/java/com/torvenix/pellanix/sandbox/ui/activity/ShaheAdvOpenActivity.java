/*
 * Loading page variant that shows an ad image from the "advOpen" extra on top of the base launch
 * flow. Tapping the image routes to the ad's jump URL with its jump type and name. A countdown
 * sized from the ad's over time updates a skip label every second. When the extra is missing, the
 * page shows only the bare layout and the base class still launches the app.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;

import app.core.common.jump.JumpRouter;
import app.common.util.ImageHelper;

public class ShaheAdvOpenActivity extends BaseAdvActivity {

    public ImageView advOpenIv;
    public TextView advOpenTimeTv;
    public BmHomePeacockData advOpen;
    public CountDownTimer countDownTimer;
    /**
     * Set by a tap on the countdown label and read when the countdown finishes.
     */
    public boolean isClick = false;

    @Override
    public String getClassName() {
        return getString(R.string.bm_mod_startup_page);
    }

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }

    @Override
    public void initView() {
        advOpenIv = findViewById(R.id.adv_open_iv);
        advOpenTimeTv = findViewById(R.id.adv_open_time_tv);

        findViewById(R.id.adv_open_iv).setOnClickListener(v -> {
            // Does nothing when there is no ad or its jump URL is empty.
            String url = advOpen == null ? null : advOpen.getJumpUrl();
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", advOpen.getJumpType());
                bundle.putString("name", advOpen.getName());
                bundle.putString("title", advOpen.getName());
                JumpRouter.jumpToUrl(this, url, bundle);
            }
        });
        
        findViewById(R.id.adv_open_time_tv).setOnClickListener(v -> {
            isClick = true;
        });
        advOpenTimeTv.setVisibility(View.GONE);
        advOpen = (BmHomePeacockData) getIntent().getSerializableExtra("advOpen");
        if (null == advOpen) {
            return;
        }
        ImageHelper.loadImageAltSized(this, advOpen.getImgUrl(), advOpenIv, R.drawable.load_default_page);
        // Runs for the ad's over time in seconds, ticking each second. The label uses integer
        // division, so 4300 ms remaining shows as 4s.
        countDownTimer = new CountDownTimer(advOpen.getOverTime() * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if(advOpenTimeTv!=null){
                    advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (isClick) {
                    return;
                }
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelled on back press and again in onDestroy, so no ticks reach a closed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        System.gc();
    }

}
