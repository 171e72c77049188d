/*
 * greenDAO calls convertToDatabaseValue when it writes a row and convertToEntityProperty when it
 * reads one; both pass null through, and Gson handles the JSON in both directions.
 */
package com.pellanix.greendaolib.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of strings in one TEXT column, as a JSON array.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    private static final Gson GSON = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> type at runtime, so Gson returns
        // a list of strings rather than untyped values.
        return GSON.fromJson(databaseValue, new TypeToken<List<String>>() { }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
