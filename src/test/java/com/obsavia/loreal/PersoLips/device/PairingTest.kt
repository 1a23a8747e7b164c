package com.obsavia.loreal.PersoLips.device

import android.bluetooth.BluetoothAdapter
import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A new user reaches pairing (denying Bluetooth access once, with Bluetooth off), switches the simulated dispenser on in pairing
 * mode, and the app's own BleManager, BeamLipsController and CommandExecutor find it, connect,
 * handshake and show its cartridges.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingTest {
    @Test
    fun newUserPairsTheDispenserAndSeesItsCartridges() {
        val phone = Phone().toScan(deniedFirstAndBluetoothOff = true)
        assertTrue(phone.current is DevicePairingActivity)
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertTrue(phone.screen(), phone.screen().contains("Looking for your device"))

        phone.act("dispenser on pairing")
        phone.repeatUntil("wait 500") { phone.screen().contains("\"Okay\"") }
        assertTrue(phone.act("dispenser").contains("connected"))
        assertTrue(KnownDevice.checkIfDeviceExists(0x3C1E0A01))
        phone.act("tap Okay")
        phone.waitFor(1000)
        val screen = phone.screen()
        assertTrue(screen, screen.contains("Load your cartridges") && screen.contains("Red Cartridge Set"))
        assertTrue(screen, screen.contains("pairing_cartridge_load_cartridge_3"))
    }
}
