package app.forum.core.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a list row's model data, as Gson read it into the row (maps and lists), into the type
 * the row shows: it is written out as JSON and read back as that type. Data already of the
 * type goes through the same way.
 */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    private JsonParser() {
    }

    public static <T> T convert(Object data, Type type) {
        if (data == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJsonTree(data), type);
    }

    public static <T> T fromJson(Object data, Type type) {
        return convert(data, type);
    }
}
