/*
 * Stores paired devices as Realm records keyed by deviceId and keeps their connection and
 * auto-connect flags consistent across all stored records. Instance methods find the stored record
 * whose id equals this object's id, change it inside an executeTransactions block and write it
 * back with insertOrUpdate, so the receiver does not have to be a managed object. Several of them
 * rewrite every record in one transaction, so only records matching one id keep
 * isEnableForAutoConnect set. Companion readers return copies made with copyFromRealm before
 * closing the Realm they opened, so callers can keep using results after the close.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import android.util.Log

import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * A device record: deviceId is the primary key, while the numeric id is what every lookup filters
 * on. lastConnectedAt defaults to the creation time, and the two counters track failed connection
 * attempts and connection issue dialogs until resetConnectionCount clears them.
 */
open class KnownDevice(
    @PrimaryKey var deviceId : String = "",
    var isTravelModeEnabled: Boolean = false,
    var isConnected: Boolean = false,
    var id : Int? = null,
    var failedConnectionTryCount: Int = 0,
    var customerId: String = "",
    var isEnableForAutoConnect: Boolean = true,
    var lastConnectedAt : Date = getCurrentDateTime(),
    var connectionIssueDialogCount : Int = 0
) : RealmObject() {

    /**
     * Returning deviceId makes logged lists, such as those in addDevice, print one device id per
     * record.
     */
    override fun toString() = deviceId

    /**
     * Marks this device as the only connected one and the auto-connect target. For example, with
     * stored ids 1 and 2 and this id 2, record 1 ends with both flags false, and record 2 ends
     * with both true and a fresh lastConnectedAt.
     */
    fun connect(){
        Log.e("CommandExecutor", "manualConnect called for ${id?.toHexDeviceId()}")
        // to handle  multiple device information
        val realm = Realm.getDefaultInstance()
        realm.executeTransactions {

            // Every record is loaded because the flags of all other devices must be cleared in the
            // same transaction.
            val devices = it.where(KnownDevice::class.java).findAll()

            devices.forEach { device ->
                device.isEnableForAutoConnect = device.id == id
                device.isConnected = device.id == id

                if (device.id == id){
                    device?.lastConnectedAt = getCurrentDateTime()
                }
            }

            devices?.let { list -> it.insertOrUpdate(list) }
        }
    }

    /**
     * Clears only isConnected on the matching record and leaves isEnableForAutoConnect as it is,
     * unlike manualDisconnect. Nothing changes when no record matches.
     */
    fun disconnect() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactions {
            val device =
                it.where(KnownDevice::class.java).equalTo("id",id).findFirst()
            device?.isConnected = false
            device?.let { device -> it.insertOrUpdate(device) }

        }
    }

    /**
     * Clears both flags on every stored record whatever its id; this object's id is used only in
     * the log. Afterwards isAnyDeviceIsAvailableForAutoConnect returns null until connect,
     * markAsEnableForManualConnect or addDevice sets a flag again.
     */
    fun manualDisconnect() {

        val realm = Realm.getDefaultInstance()

        realm.executeTransactions {

            val devices = it.where(KnownDevice::class.java).findAll()
            Log.e("CommandExecutor", "Manually disconnected device -> ${id?.toHexDeviceId()}")
            Log.e("CommandExecutor", "All devices disable for auto connect")

            devices.forEach { device ->
                device?.isConnected = false
                device?.isEnableForAutoConnect = false
            }

            devices?.let { list -> it.insertOrUpdate(list) }
        }
    }

    /**
     * Nothing changes when no record with this id is stored.
     */
    fun updateCustomerId(newCustomerId: String) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactions {
            val device =
                it.where(KnownDevice::class.java).equalTo("id",id).findFirst()
            device?.customerId = newCustomerId
            device?.let { device -> it.insertOrUpdate(device) }

        }
    }

    /**
     * The lock is on this instance, so calls are serialized only through the same object. Returns
     * the stored value after the increment, so a stored 2 returns 3. Returns 0 when no record
     * matches.
     */
    @Synchronized
    fun incrementFailedConnectionCount(): Int {
        var count = 0
        val realm = Realm.getDefaultInstance()

        realm.executeTransactions { transitionRealm ->
            val device = transitionRealm.where(KnownDevice::class.java).equalTo("id", id).findFirst()

            device?.apply {
                failedConnectionTryCount++
                count = failedConnectionTryCount
                transitionRealm.insertOrUpdate(this)
            }

        }
        return count
    }


    /**
     * Clears both counters together, so a successful connection also restarts the dialog count.
     */
    @Synchronized
    fun resetConnectionCount() {
        val realm = Realm.getDefaultInstance()

        realm.executeTransactions {
            val device = it.where(KnownDevice::class.java).equalTo("id", id).findFirst()

            device?.apply {
                failedConnectionTryCount = 0
                connectionIssueDialogCount = 0
                it.insertOrUpdate(this)
            }
        }
    }

    /**
     * Removes the matching record from the store. Nothing happens when there is none.
     */
    fun delete() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactions {
            val device = it.where(KnownDevice::class.java).equalTo("id", id).findFirst()

            device?.apply {
                deleteFromRealm()
            }
        }
    }

    /**
     * Moves the auto-connect target to this id but leaves isConnected and lastConnectedAt
     * untouched on every record.
     */
    fun markAsEnableForManualConnect() {
        val realm = Realm.getDefaultInstance()

        realm.executeTransactions {
            val devices = it.where(KnownDevice::class.java).findAll()
            devices.forEach { device ->
                device.isEnableForAutoConnect = device.id == id
            }
            it.insertOrUpdate(devices)
        }
    }
    /**
     * Follows the same pattern as incrementFailedConnectionCount: it returns the new stored count,
     * or 0 when no record matches.
     */
    @Synchronized
    fun incrementConnectionIssueDialogCount(): Int {
        var count = 0
        val realm = Realm.getDefaultInstance()

        realm.executeTransactions { transitionRealm ->
            val device = transitionRealm.where(KnownDevice::class.java).equalTo("id", id).findFirst()

            device?.apply {
                connectionIssueDialogCount++
                count = connectionIssueDialogCount
                transitionRealm.insertOrUpdate(this)
            }
        }
        return count
    }

    /**
     * Clears only the dialog count, leaving failedConnectionTryCount as it is.
     */
    @Synchronized
    fun resetConnectionIssueDialogCount() {
        val realm = Realm.getDefaultInstance()

        realm.executeTransactions {
            val device = it.where(KnownDevice::class.java).equalTo("id", id).findFirst()

            device?.apply {
                connectionIssueDialogCount = 0
                it.insertOrUpdate(this)
            }
        }
    }


    companion object {
        /**
         * Detached copies are made before the close, so the list stays readable afterwards. The
         * list is empty when nothing is stored.
         */
        fun getAllKnownDevices(): List<KnownDevice> {
            val realm = Realm.getDefaultInstance()
            val knownDevices = mutableListOf<KnownDevice>()
            realm.where(KnownDevice::class.java).findAll()?.let { devices ->
                realm.copyFromRealm(devices).forEach {
                    knownDevices.add(it)
                }
            }
            if (!realm.isClosed) realm.close()
            return knownDevices
        }

        /**
         * Returns a detached copy, or null when no record has this id.
         */
        fun getKnownDevice(deviceId: Int?): KnownDevice? {
            val realm = Realm.getDefaultInstance()
            val device = realm.where(KnownDevice::class.java).equalTo("id", deviceId).findFirst()
            val copiedDevice = device?.let { realm.copyFromRealm(it) }
            if (!realm.isClosed) realm.close()
            return copiedDevice
        }

        fun checkIfDeviceExists(deviceId: Int): Boolean {
            val realm = Realm.getDefaultInstance()
            val isDeviceExists = realm.where(KnownDevice::class.java).equalTo("id", deviceId).findFirst() != null
            if (!realm.isClosed) realm.close()
            return isDeviceExists
        }

        /**
         * Counts rows in the query instead of loading and copying records.
         */
        fun hasKnownDevice():Boolean{
            val realm = Realm.getDefaultInstance()
            val hasKnownDevice = realm.where(KnownDevice::class.java).count() > 0
            if (!realm.isClosed) realm.close()
            return hasKnownDevice
        }

        fun checkIfDeviceExistsByCustomerId(id: String): Boolean {
            val realm = Realm.getDefaultInstance()
            val isDeviceExists = realm.where(KnownDevice::class.java).equalTo("customerId", id).findFirst() != null
            if (!realm.isClosed) realm.close()
            return isDeviceExists
        }

        /**
         * A null customerId is searched as an empty string, so it matches records that addDevice
         * created with no UserInformation present.
         */
        fun getDeviceByCustomerId(customerId: String?): KnownDevice? {
            val realm = Realm.getDefaultInstance()
            val device = realm.where(KnownDevice::class.java).equalTo("customerId", customerId.orEmpty()).findFirst()
            val copiedDevice = device?.let { realm.copyFromRealm(it) }
            if (!realm.isClosed) realm.close()
            return copiedDevice
        }

        /**
         * Sorts newest lastConnectedAt first over detached copies of all records.
         */
        fun getLastConnectedDevices(): List<KnownDevice> {

            return getAllKnownDevices().sortedByDescending {
                it.lastConnectedAt
            }
        }

        /**
         * Returns null when nothing is stored.
         */
        fun getLastConnectedDevice(): KnownDevice? {
            val lastConnectedDevices = getLastConnectedDevices()
            return if(lastConnectedDevices.isEmpty()) null else lastConnectedDevices.first()
        }

        /**
         * Returns the first flagged record in query order, or null when none is flagged.
         */
        fun isAnyDeviceIsAvailableForAutoConnect(): KnownDevice? {
            val savedDevices = getAllKnownDevices()
            Log.e("CommandExecutor", "devices in isAnyDeviceIsAvailableForAutoConnect -> ${savedDevices.find{ it.isEnableForAutoConnect}}")
            return savedDevices.find { it.isEnableForAutoConnect }
        }

        /**
         * Clears auto-connect on every stored record, then writes a new record that is connected
         * and enabled for auto-connect. Its deviceId comes from toHexDeviceId. Because deviceId is
         * the primary key, an existing record with the same deviceId is overwritten, which also
         * resets its counters. Other records keep their isConnected value.
         */
        fun addDevice(deviceId: Int) {

            val realm = Realm.getDefaultInstance()

            realm.executeTransactions {

                val savedDevices = it.where(KnownDevice::class.java).findAll().toMutableList()
                Log.e("CommandExecutor", "inside addDevice savedDevices before - $savedDevices")

                savedDevices.forEach { device ->
                    device.isEnableForAutoConnect = false
                }
                // customerId comes from the first UserInformation record. It falls back to an
                // empty string when there is none.
                val currentUser = realm.where(UserInformation::class.java).findFirst()

                val newDevice = KnownDevice(
                    deviceId = deviceId.toHexDeviceId(),
                    id = deviceId,
                    customerId = currentUser?.customerId ?: "",
                    lastConnectedAt = getCurrentDateTime(),
                    failedConnectionTryCount = 0,
                    connectionIssueDialogCount = 0,
                    isConnected = true,
                    isTravelModeEnabled = false,
                    isEnableForAutoConnect = true
                )
                savedDevices.add(newDevice)
                Log.e("CommandExecutor", "inside addDevice savedDevices after - $savedDevices")
                it.insertOrUpdate(newDevice)
            }
        }

        /**
         * Clears only isConnected and keeps each record's auto-connect flag.
         */
        fun markAllDeviceAsDisconnected(){

            Realm.getDefaultInstance().executeTransactions {
                val devices = it.where(KnownDevice::class.java).findAll()

                devices.forEach { device ->
                    device.isConnected = false
                }

                it.insertOrUpdate(devices)
            }
        }

        /**
         * The empty check is needed because all returns true on an empty list. With no records
         * this returns false, and it returns true only when at least one record exists and none is
         * connected.
         */
        fun isAnyDeviceAvailableAndAllDisconnected(): Boolean{
            val knownDevices = getAllKnownDevices()

            return if(knownDevices.isEmpty()) false else knownDevices.all { !it.isConnected }
        }
    }
}
