/*
 * Stores 3C1E0A01 as known before the app starts, then switches that dispenser on in pairing mode
 * during the scan. After nine seconds the dispenser must still be unconnected and the screen still
 * searching, which shows that the known device was passed over.
 */
package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A device the app already knows is not offered again by the pairing scan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KnownDeviceScanTest {
    @Test
    fun aKnownDeviceInPairingModeIsNotOffered() {
        KnownDevice.addDevice(0x3C1E0A01)
        val phone = Phone().toScan()
        listOf("dispenser on pairing", "wait 9000").forEach { phone.act(it) }
        assertFalse(phone.act("dispenser").contains("connected"))
        assertTrue(phone.screen(), phone.screen().contains("Looking for your device"))
    }
}
