/*
 * Keeps one record per Beam device in the default Realm, keyed by the deviceId primary key. The
 * read methods copy the managed result out with copyFromRealm before closing the Realm, so callers
 * receive detached objects. saveDeviceToDB loads the existing record or builds a new one, stamps
 * lastUpdated with the current time, and writes it with insertOrUpdate, which replaces any row
 * with the same deviceId. findLastConnectedDevice uses that timestamp to return the most recently
 * saved device.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import io.realm.Realm
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 *  Record of a used Beam device.
 *  Saving a device that already has a record updates its lastUpdated time.
 */

open class UsedBeamDevice(@PrimaryKey var deviceId: Int, var colorUniverse: String?, var lastUpdated: Date = Date()) : RealmObject() {

    companion object {
        fun findBeamDeviceById(deviceId: Int): UsedBeamDevice? {
            val realm = Realm.getDefaultInstance()
            var device: UsedBeamDevice? = null
            val deviceResult = realm.where(UsedBeamDevice::class.java)
                    .equalTo("deviceId", deviceId)
                    .findFirst()

            if (deviceResult != null) {
                // The copy is needed because the Realm is closed before returning, and a managed
                // object would no longer be usable after that.
                device = realm.copyFromRealm(deviceResult)
            }

            if (!realm.isClosed) {
                realm.close()
            }

            return device
        }

        fun saveOrUpdateToRealm(usedBeamDevice: UsedBeamDevice) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { it.insertOrUpdate(usedBeamDevice) }

            if (!realm.isClosed) {
                realm.close()
            }
        }

        fun findLastConnectedDevice(): UsedBeamDevice? {
            val realm = Realm.getDefaultInstance()
            var device: UsedBeamDevice? = null

            // Sorting newest first makes findFirst return the device with the latest lastUpdated,
            // or null when no devices are stored.
            val realmResult = realm.where(UsedBeamDevice::class.java).sort("lastUpdated", Sort.DESCENDING).findFirst()
            if (realmResult != null) {
                device = realm.copyFromRealm(realmResult)
            }

            if (!realm.isClosed) {
                realm.close()
            }

            return device
        }

        fun saveDeviceToDB(beamLipsDevice: BeamLipsDevice?) {
            // A null device makes the call a no-op.
            beamLipsDevice ?: return
            var dbDevice = findBeamDeviceById(beamLipsDevice.deviceId)
            if (dbDevice == null) {
                // A new record starts with a null colorUniverse, while an existing record keeps
                // its stored value.
                dbDevice = UsedBeamDevice(beamLipsDevice.deviceId)
            }


            dbDevice.lastUpdated = Date()
            UsedBeamDevice.saveOrUpdateToRealm(dbDevice)
        }
    }

    /**
     * Realm needs this no-argument constructor; it sets deviceId to -1.
     */
    constructor() : this(-1, null, Date())

    constructor(deviceId: Int) : this(deviceId, null, Date())

}
