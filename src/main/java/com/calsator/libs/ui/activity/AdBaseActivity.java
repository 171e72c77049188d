package com.calsator.libs.ui.activity;

import android.app.Activity;

/** Base of the ad SDK's full-screen ad screens. */
public class AdBaseActivity extends Activity {
}
