/*
 * Lazily builds one shared wrapper around the private "ad_sdk_prefs" preferences file, using
 * SdkContext's context on the first getInstance call. It reads values with defaults, so a missing
 * key never gives null.
 */
package ads.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import ad.sdk.core.SdkContext;

/** The ad SDK's saved settings (e.g. the device's public IP and location type). */
public class PreferenceUtil {
    private static PreferenceUtil instance;
    private final SharedPreferences prefs;

    private PreferenceUtil(Context context) {
        prefs = context.getSharedPreferences("ad_sdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls on different threads still create only one instance.
     */
    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil(SdkContext.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key and a stored empty string both read as "".
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0.
        return prefs.getInt(key, 0);
    }
}
