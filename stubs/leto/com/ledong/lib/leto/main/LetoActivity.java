// Stand-in for the mini-game SDK (not served): the SDK's LetoActivity, a screen that closes as soon as it opens.
package com.ledong.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;

public class LetoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
