/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: the base class of
 * the models. An instance is managed once it is the stored instance in the in-memory store.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        store.remove(Collections.singletonList(this));
    }
}
