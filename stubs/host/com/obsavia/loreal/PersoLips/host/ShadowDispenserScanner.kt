/*
 * Part of the stand-in for the dispenser (see Dispenser): Robolectric's BLE scanner shadow, which
 * also tells the simulated dispensers when the app starts a scan so that those that are on answer
 * it at once, as a real advertiser in range would.
 */
package com.obsavia.loreal.PersoLips.host

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothLeScanner

@Implements(BluetoothLeScanner::class)
class ShadowDispenserScanner : ShadowBluetoothLeScanner() {
    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback?) {
        super.startScan(filters, settings, callback)
        Dispenser.scanStarted(this)
    }
}
