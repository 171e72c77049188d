package com.torvenix.braroria;

import android.content.Context;

/**
 * The video module's application state. The module runs inside the app's own Application
 * (BmApplication), which hands it the application context at start.
 */
public class BraroRiaApplication {
    /** Log tag of the video module. */
    public static final String TAG = "BraroRia";

    public static Context appContext;
}
