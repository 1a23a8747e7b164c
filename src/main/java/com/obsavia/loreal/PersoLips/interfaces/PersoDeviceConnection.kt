/*
 * Contract for showing the dialog used when no device is connected.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface PersoDeviceConnection {
    fun showPersoNotConnectedDialog()
}
