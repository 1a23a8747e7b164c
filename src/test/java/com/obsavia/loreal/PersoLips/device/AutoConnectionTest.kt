package com.obsavia.loreal.PersoLips.device

import android.widget.ImageView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The shade picker (reached from pairing's completion) connects on its own to the known
 * device when it is switched on again or Bluetooth comes back, and its device icon follows; with the
 * last device away and another known device in range, the choice dialog comes up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoConnectionTest {
    private fun icon(phone: Phone) = shadowOf((phone.find("icon_device") as ImageView).drawable).createdFromResId

    @Test
    fun pickerReconnectsTheKnownDeviceAndOffersAnotherOne() {
        KnownDevice.addDevice(0x3C1E0A02)
        val phone = Phone().toPicker()
        listOf("tap Start the tour", "wait 700", "tap app_tour_camera_button_close", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        assertEquals(R.drawable.ic_perso_connected, icon(phone))

        phone.act("dispenser off")
        phone.waitFor(3000)
        assertEquals(R.drawable.ic_perso_disconnected, icon(phone))
        phone.act("dispenser on")
        phone.repeatUntil("wait 500") { phone.act("dispenser").contains("connected") }
        phone.waitFor(1000)
        assertEquals(R.drawable.ic_perso_connected, icon(phone))

        phone.act("bluetooth off")
        phone.waitFor(3000)
        assertFalse(phone.act("dispenser").contains("connected"))
        assertEquals(R.drawable.ic_perso_disconnected, icon(phone))
        phone.act("bluetooth on")
        phone.repeatUntil("wait 500") { phone.act("dispenser").contains("connected") }

        phone.act("dispenser off")
        phone.act("dispenser 2 on")
        phone.repeatUntil("wait 500") { phone.screen().contains("Two devices found") }
    }
}
