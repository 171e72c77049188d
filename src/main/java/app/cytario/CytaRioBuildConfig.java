/*
 * Constants for the cytario module: DEBUG is false, flavor is empty, the version is 3.8.2 (code
 * 3802013), and the deprecated legacy id repeats the application id.
 */
package app.cytario;

/**
 * Fields from build type: release
 */
public final class CytaRioBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torvenix.pellanix.cytario";

  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torvenix.pellanix.cytario";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3802013;

  public static final String VERSION_NAME = "3.8.2";
}
