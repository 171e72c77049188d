package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's data: named tables of JSON records (users, games, adverts...) and named
 * config entries, seeded with plain data by the route tables and changed by the requests.
 */
public final class Store {

    private final JsonObject tables = new JsonObject();
    private final JsonObject config = new JsonObject();
    private int nextId = 1000;

    synchronized void clear() {
        nextId = 1000;
        for (String name : new ArrayList<>(tables.keySet())) {
            tables.remove(name);
        }
        for (String key : new ArrayList<>(config.keySet())) {
            config.remove(key);
        }
    }

    /** The records of a table, created empty on first use. */
    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** Adds a record; one without an id gets a new one. */
    public synchronized JsonObject add(String table, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", nextId++);
        }
        table(table).add(record);
        return record;
    }

    /** The first record whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = findAll(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records whose field equals value (compared as text). */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject record = element.getAsJsonObject();
            JsonElement own = record.get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    /** A config entry (a switch or a setting) by key, or null. */
    public synchronized JsonElement config(String key) {
        return config.get(key);
    }

    public synchronized void putConfig(String key, JsonElement value) {
        config.add(key, value);
    }
}
