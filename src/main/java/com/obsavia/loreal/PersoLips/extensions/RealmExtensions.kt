/*
 * Runs a lambda inside a Realm write transaction, commits it, then closes the instance, so a Realm
 * passed here cannot be reused afterwards.
 */
package com.obsavia.loreal.PersoLips.extensions

import io.realm.Realm
import io.realm.RealmObject

fun Realm.executeTransactions(transaction: (realm: Realm) -> Unit) {
    this.beginTransaction()
    transaction(this)
    this.commitTransaction()
    if (!this.isClosed) {
        this.close()
    }
}

fun <X : RealmObject> Realm.executeCopyTransaction(transaction: (realm: Realm) -> X?): X? {
    this.beginTransaction()
    // The result is copied out of Realm before closing so it stays usable.
    val obj = transaction(this)?.let { copyFromRealm(it) }
    this.commitTransaction()
    if (!this.isClosed) {
        this.close()
    }
    return obj
}
