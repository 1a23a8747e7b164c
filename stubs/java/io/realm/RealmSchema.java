/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a migration's schema,
 * classes by name. Used only by migrations, which the in-memory store never needs.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema s = new RealmObjectSchema();
        classes.put(className, s);
        return s;
    }
}
