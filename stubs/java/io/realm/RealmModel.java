/* Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: the model marker. */
package io.realm;

public interface RealmModel {
}
