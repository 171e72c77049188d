/*
 * Constants for the account transaction module: DEBUG is false, no flavor is set, the version is
 * 3.8.2 (code 3802013), and the deprecated legacy id equals the application id.
 */
package app.accounttransaction;

/**
 * Fields from build type: release
 */
public final class AccountTransactionBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torvenix.pellanix.accounttransaction";

  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torvenix.pellanix.accounttransaction";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3802013;

  public static final String VERSION_NAME = "3.8.2";
}
