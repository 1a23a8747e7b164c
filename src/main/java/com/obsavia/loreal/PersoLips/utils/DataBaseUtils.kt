package com.obsavia.loreal.PersoLips.utils

import io.realm.Realm
import io.realm.RealmModel

// USED TO DELETE ROWS FROM SINGLE TABLE

/**
 * @param    classType      Class of DB object
 */

fun clearTable(classType: Class<out RealmModel>) {
    val realmInstance = Realm.getDefaultInstance()
    realmInstance.beginTransaction()
    realmInstance.delete(classType)
    realmInstance.commitTransaction()
    if (!realmInstance.isClosed)
        realmInstance.close()
}


fun clearMultipleTables(list: List<Class<out RealmModel>>) {
    val realmInstance = Realm.getDefaultInstance()
    realmInstance.beginTransaction()
    for (dbObject in list) {
        realmInstance.delete(dbObject)
    }
    realmInstance.commitTransaction()

    if (!realmInstance.isClosed)
        realmInstance.close()
}

// USED TO DELETE ALL THE TABLE IN REALM

fun clearAllRealmData() {
    val realmInstance = Realm.getDefaultInstance()
    realmInstance.beginTransaction()
    realmInstance.deleteAll()
    realmInstance.commitTransaction()

    if (!realmInstance.isClosed)
        realmInstance.close()
}
