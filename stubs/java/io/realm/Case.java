/* Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: string matching case. */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
