// Stand-in for the mini-game SDK (not served): the SDK's LetoActivityL, a screen that closes as soon as it opens.
package com.ledong.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;

public class LetoActivityL extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
