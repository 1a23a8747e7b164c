package com.obsavia.loreal.PersoLips.jobs12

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
 * Job 13: the shade picker (reached from pairing's completion) connects on its own to the known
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
        val phone = Phone().start()
        listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser on pairing", "wait 9000", "tap Okay", "wait 1000", "tap Finish", "wait 1500", "tap tv_confirm", "wait 1000",
            "tap tv_begin_priming", "wait 9000", "tap Yes", "wait 1500", "tap priming_progress_tube_0", "wait 700",
            "tap priming_progress_tube_1", "wait 700", "tap priming_progress_tube_2", "wait 700", "tap tv_action_one", "wait 3000",
            "tap tv_ok", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000", "tap tv_next", "wait 1000",
            "tap tv_next", "wait 1000", "tap tv_next", "wait 1500", "tap Create my first shade", "wait 2000",
            "tap Allow camera access", "grant", "wait 4000", "tap Start the tour", "wait 700", "tap app_tour_camera_button_close", "wait 700"
        ).forEach { phone.act(it) }
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        assertEquals(R.drawable.ic_perso_connected, icon(phone))

        phone.act("dispenser off")
        phone.waitFor(3000)
        assertEquals(R.drawable.ic_perso_disconnected, icon(phone))
        phone.act("dispenser on")
        phone.waitFor(10000)
        assertTrue(phone.act("dispenser").contains("connected"))
        assertEquals(R.drawable.ic_perso_connected, icon(phone))

        phone.act("bluetooth off")
        phone.waitFor(3000)
        assertFalse(phone.act("dispenser").contains("connected"))
        assertEquals(R.drawable.ic_perso_disconnected, icon(phone))
        phone.act("bluetooth on")
        phone.waitFor(10000)
        assertTrue(phone.act("dispenser").contains("connected"))

        phone.act("dispenser off")
        phone.act("dispenser 2 on")
        phone.waitFor(15000)
        assertTrue(phone.screen(), phone.screen().contains("Two devices found"))
    }
}
