/* Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: a results listener. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
