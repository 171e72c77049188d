// Stand-in for the mini-game SDK (not served): file reading; a missing or unreadable file reads as null.
package com.mgc.leto.game.base.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LetoFileUtil {
    public static String loadStringFromFile(Context context, File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
