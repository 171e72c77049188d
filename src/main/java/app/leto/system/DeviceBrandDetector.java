/*
 * One shared instance answers each maker check by comparing a list of names with the device's
 * maker and brand strings.
 */
package app.leto.system;

import android.os.Build;

/** Tells the device's maker from Build.MANUFACTURER and Build.BRAND. */
public class DeviceBrandDetector {
    private static final DeviceBrandDetector INSTANCE = new DeviceBrandDetector();

    public static DeviceBrandDetector getInstance() {
        return INSTANCE;
    }

    /**
     * True when any name equals MANUFACTURER or BRAND, ignoring case, as a whole string: a phone
     * with BRAND "Redmi" counts for isXiaomi, but "RedmiNote" would not.
     */
    private boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHuawei() {
        return is("huawei", "honor");
    }

    public boolean isMeizu() {
        return is("meizu");
    }

    public boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public boolean isSamsung() {
        return is("samsung");
    }

    public boolean isVivo() {
        return is("vivo");
    }

    public boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }
}
