/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM. The in-memory store
 * has no older file to upgrade, so no migration is ever called; the type is here for the code.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
