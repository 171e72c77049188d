// Stand-in for the ad SDK's landscape ad screen (not served): with no ad to show it closes at once
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;

public class LandscapeADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
