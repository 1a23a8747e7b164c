/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a row seen by field
 * name during a migration, which the in-memory store never needs.
 */
package io.realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) values.get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, (long) value);
    }

    public void setDate(String fieldName, Date value) {
        values.put(fieldName, value);
    }
}
