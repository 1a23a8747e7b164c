/* Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: sort order. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
