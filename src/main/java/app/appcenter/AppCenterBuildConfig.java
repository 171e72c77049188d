/*
 * Constants for the app center module: DEBUG is false, flavor is empty, the version is 3.8.2 (code
 * 3802013), and the deprecated legacy id repeats the application id.
 */
package app.appcenter;

/**
 * Fields from build type: release
 */
public final class AppCenterBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torvenix.pellanix.appcenter";

  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torvenix.pellanix.appcenter";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3802013;

  public static final String VERSION_NAME = "3.8.2";
}
