package com.torvenix.pellanix;

/**
 * Build constants of the app module; VERSION_CODE matches the manifest's versionCode.
 */
public final class BuildConfig {
  public static final int VERSION_CODE = 1;
}
