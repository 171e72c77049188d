package com.valretix.commom.utils;

import android.content.Context;

import java.io.InputStream;

/** Checks for what the app package holds. */
public class PackageChecker {
    /** True when the app's assets hold the file. */
    public static boolean isAssetsFileExist(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
