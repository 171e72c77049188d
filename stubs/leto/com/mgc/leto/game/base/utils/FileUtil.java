// Stand-in for the mini-game SDK (not served): file writing.
package com.mgc.leto.game.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {
    public static void write(File file, String content, String charset) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(charset));
        }
    }
}
