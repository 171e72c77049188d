// Stand-in for the mini-game SDK (not served): the SDK's folder in the app's files.
package com.mgc.leto.game.base.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    public static File getLetoDir(Context context) {
        File dir = new File(context.getFilesDir(), "leto");
        dir.mkdirs();
        return dir;
    }
}
