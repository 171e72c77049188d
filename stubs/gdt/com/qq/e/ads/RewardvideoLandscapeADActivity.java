// Stand-in for the ad SDK's landscape reward video screen (not served): with no video to play it closes at once
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;

public class RewardvideoLandscapeADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
