// Stand-in for the ad SDK's reward video screen (not served): with no video to play it closes at once
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
