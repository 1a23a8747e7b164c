/*
 * Click callback with no arguments that opens the device manager screen.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface DeviceManagerOpen {
    fun onDeviceManagerClick()
}
