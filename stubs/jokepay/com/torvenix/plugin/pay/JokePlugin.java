// Stand-in for the JokePlugin payment SDK (not served): a billing service, so it takes no payment.
package com.torvenix.plugin.pay;

import android.app.Activity;

/** The plug-in's state: the order number of the payment under way (none, as nothing is paid here). */
public class JokePlugin {
    public static String JokeOrderNo;

    public static void init(Activity activity, int type) {
    }
}
