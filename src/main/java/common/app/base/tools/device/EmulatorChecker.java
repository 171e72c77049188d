package common.app.base.tools.device;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator or cloud phone from a device by its build properties.
 */
public class EmulatorChecker {
    private static final EmulatorChecker INSTANCE = new EmulatorChecker();

    public static EmulatorChecker getInstance() {
        return INSTANCE;
    }

    /** True on an emulator; extra, when given, names more build markers to look for. */
    public boolean isEmulator(Context context, String[] extra) {
        String props = (Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.MANUFACTURER + "|" + Build.BRAND + "|"
                + Build.DEVICE + "|" + Build.PRODUCT + "|" + Build.HARDWARE).toLowerCase();
        String[] markers = {"generic", "emulator", "sdk_gphone", "google_sdk", "genymotion", "goldfish", "ranchu", "vbox"};
        for (String marker : markers) {
            if (props.contains(marker)) return true;
        }
        if (extra != null) {
            for (String marker : extra) {
                if (marker != null && props.contains(marker.toLowerCase())) return true;
            }
        }
        return false;
    }
}
