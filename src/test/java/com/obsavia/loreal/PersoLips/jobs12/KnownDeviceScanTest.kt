package com.obsavia.loreal.PersoLips.jobs12

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 11: a device the app already knows is not offered again by the pairing scan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KnownDeviceScanTest {
    @Test
    fun aKnownDeviceInPairingModeIsNotOffered() {
        KnownDevice.addDevice(0x3C1E0A01)
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser on pairing", "wait 9000"
        ).forEach { phone.act(it) }
        assertFalse(phone.act("dispenser").contains("connected"))
        assertTrue(phone.screen(), phone.screen().contains("Looking for your device"))
    }
}
