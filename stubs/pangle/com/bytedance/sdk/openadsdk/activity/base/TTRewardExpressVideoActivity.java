// Stand-in for the ad SDK's express reward video screen (not served): with no video to play it closes at once
package com.bytedance.sdk.openadsdk.activity.base;

public class TTRewardExpressVideoActivity extends TTRewardVideoActivity {
}
