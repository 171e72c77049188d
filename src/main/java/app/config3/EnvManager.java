package app.config3;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings: base URLs of its servers and its ids, read from the resource env.properties.
 * A value may name ${port}, which is the system property env.port when set, else the file's port.
 */
public final class EnvManager {

    private static Properties values;

    private EnvManager() {
    }

    private static synchronized Properties values() {
        if (values == null) {
            Properties loaded = new Properties();
            try (InputStream in = EnvManager.class.getResourceAsStream("/env.properties")) {
                if (in != null) {
                    loaded.load(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            values = loaded;
        }
        return values;
    }

    /**
     * The value of key, or "" when the settings don't name it.
     */
    public static String getValue(String key) {
        Properties properties = values();
        String value = properties.getProperty(key, "");
        String port = System.getProperty("env.port", properties.getProperty("port", ""));
        return value.replace("${port}", port);
    }
}
