/*
 * Same forwarding as AdLog: debug or info on android.util.Log, with a null message written as
 * "null".
 */
package sdk.ad.core.util;

import android.util.Log;

/** The ad SDK's log. */
public class AdLogUtils {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
