package com.gf.p;

import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the sandbox's plug-in: its root folder (where the plug-in APK is copied from
 * the assets), copying an asset there, and deleting a file or folder.
 */
public class Utils {

    public static File getRootDir() {
        File dir = new File(BaseApplication.instance.getFilesDir(), "plugin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Copies the asset of that name into the root folder (over an existing file when overwrite). */
    public static boolean copyFiles(Context context, String assetName, boolean overwrite) {
        if (context == null) {
            return false;
        }
        File target = new File(getRootDir(), assetName);
        if (target.exists() && !overwrite) {
            return true;
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** Deletes the file or folder (with its contents) at path. */
    public static void delete(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
