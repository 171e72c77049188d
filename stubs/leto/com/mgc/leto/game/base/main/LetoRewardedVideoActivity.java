// Stand-in for the mini-game SDK (not served): the SDK's rewarded-video screen; it closes as soon as it opens.
package com.mgc.leto.game.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;

public class LetoRewardedVideoActivity extends Activity {
    public static void start(Context context, String requestCode, AdConfig adConfig, MgcAdBean adBean) {
        Intent intent = new Intent(context, LetoRewardedVideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
