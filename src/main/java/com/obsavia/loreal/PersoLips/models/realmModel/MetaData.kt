/*
 * Realm row holding one nullable code string and one nullable value string.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import io.realm.RealmObject

open class MetaData(var code: String? = null, var value: String? = null): RealmObject()
