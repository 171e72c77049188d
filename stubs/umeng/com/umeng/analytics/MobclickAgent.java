// Stand-in for the analytics SDK's page statistics (the served one sends them to its maker's hosts): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
