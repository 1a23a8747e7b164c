/*
 * Stores a device battery level in Realm, where the level itself is the primary key, so each
 * distinct value is its own row. updateBatteryLevel removes the first stored row before saving the
 * new level, and getBatteryLevel reads back the first row's value from a detached copy.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DeviceBatteryLevel(@PrimaryKey var batteryLevel: Int? = null) : RealmObject() {
    companion object {

        private fun saveBatteryLevel(batteryLevel: Int) {
            val deviceBattery = DeviceBatteryLevel(batteryLevel)
            val realm = Realm.getDefaultInstance()
            realm.executeTransactions {
                // Only the latest level is kept, so any stored rows are cleared before saving.
                it.delete(DeviceBatteryLevel::class.java)
                it.insertOrUpdate(deviceBattery)
            }
        }

        private fun deleteBatteryLevel() {
            val realm = Realm.getDefaultInstance()

            realm.beginTransaction()
            // Deletes at most one row, the first one the query returns.
            var deviceBattery = realm.where(DeviceBatteryLevel::class.java).findFirst()
            deviceBattery?.deleteFromRealm()
            realm.commitTransaction()
            if(!realm.isClosed)
                realm.close()

        }

        fun getBatteryLevel(): Int? {
            val realm = Realm.getDefaultInstance();
            var batteryLevels: MutableList<DeviceBatteryLevel> = mutableListOf<DeviceBatteryLevel>()

            realm.beginTransaction()

            batteryLevels.addAll(realm.copyFromRealm(realm.where(DeviceBatteryLevel::class.java).findAll()))
            realm.commitTransaction()

            val copiedBatteryLevel: MutableList<DeviceBatteryLevel> = mutableListOf()
            copiedBatteryLevel.addAll(batteryLevels)

            if (!realm.isClosed) {
                realm.close()
            }
            // An empty table gives null; a single stored row of 40 gives 40.
            return if(copiedBatteryLevel.isEmpty()){
                null
            }else {
                copiedBatteryLevel[0].batteryLevel
            }
        }

        fun updateBatteryLevel(batteryLevel: Int) {
            // The old row is removed here only when CurrentDevice.getCurrentDevice() is non-null;
            // saving the new level replaces any stored one either way.
            if (CurrentDevice.getCurrentDevice() != null) {
                deleteBatteryLevel()
            }
            saveBatteryLevel(batteryLevel)
        }
    }

    override fun toString(): String {
        return "Battery: $batteryLevel"
    }
}
