/*
 * Keeps BleManager's knownIdsWithTimeStamp map, which pairs each device id with the time it was
 * last seen. updateDeviceLastFoundTime overwrites the entry for an id, and
 * getDeviceIdOfLast3Seconds reads the map back.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.util.Log
import com.obsavia.loreal.PersoLips.utils.BleManager
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime

/**
 * This will return all the known device id within last 3 second
 *
 * @return List<Int>
 */
fun BleManager.getDeviceIdOfLast3Seconds(): List<Int> {
    Log.e("CommandExecutor", "knownIdsWithTimeStap -> $knownIdsWithTimeStamp ")

    return knownIdsWithTimeStamp.asSequence()
            .filter { it.value.time > (getCurrentDateTime().time - 3000) }
            .map { it.key }
            .toList()
}


/**
 * This will update the last found time stamp for a given device id
 */
fun BleManager.updateDeviceLastFoundTime(id: Int) {
    knownIdsWithTimeStamp[id] = getCurrentDateTime()
}
