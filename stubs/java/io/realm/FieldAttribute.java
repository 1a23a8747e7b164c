/* Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a migration field attribute. */
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
