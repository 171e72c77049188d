package app.shared.core.library.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Writes a map to a file as properties, for ReadmeParser to read back.
 */
public class FileUtils {

    public static boolean writeMap(Map<String, String> map, String path) {
        Properties properties = new Properties();
        properties.putAll(map);
        try (OutputStream out = new FileOutputStream(path)) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
