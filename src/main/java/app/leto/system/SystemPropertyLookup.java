package app.leto.system;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties, hidden from apps, by reflection). */
public class SystemPropertyLookup {
    private static final SystemPropertyLookup INSTANCE = new SystemPropertyLookup();

    public static SystemPropertyLookup getInstance() {
        return INSTANCE;
    }

    /** The property's value, or "" when it is unset or can't be read. */
    public String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
