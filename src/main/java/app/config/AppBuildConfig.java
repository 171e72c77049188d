/*
 * Constants for the main app: DEBUG is false, the flavor is "joke", and the version is 3.8.2 with
 * code 3802013.
 */
package app.config;

/**
 * Fields from build type: release
 */
public final class AppBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zhangkongapp.joke.pellanix";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "joke";

  public static final int VERSION_CODE = 3802013;

  public static final String VERSION_NAME = "3.8.2";
}
