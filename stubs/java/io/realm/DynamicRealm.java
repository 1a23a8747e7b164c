/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: the string-named view
 * of a Realm handed to a migration. The in-memory store never migrates (it has no older file), so
 * this holds only a schema of its own, with no rows.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
