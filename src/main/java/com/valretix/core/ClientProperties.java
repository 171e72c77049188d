package com.valretix.core;

import android.content.Context;

/** What the aggregation SDK keeps of the app: its context, set when the SDK starts. */
public class ClientProperties {
    public static Context sApplicationContext;
}
