/*
 * Static build settings: debug off, release build type, an application id repeated in a deprecated
 * field, an empty flavor and version name, and version code -1.
 */
package app.constants2;

public final class AppConstants {

    public static final boolean debug = false;
    public static final String applicationId = "com.torvenix.downloadframework";
    @Deprecated
    public static final String deprecatedApplicationId = "com.torvenix.downloadframework";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = -1;
    public static final String versionName = "";
}
