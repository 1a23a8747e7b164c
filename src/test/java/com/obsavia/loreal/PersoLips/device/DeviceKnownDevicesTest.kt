/*
 * Drives the known-devices list in the device manager's advanced settings, starting from a Phone
 * that toDeviceManager has already connected to dispenser 3C1E0A01. The test pairs a second
 * dispenser, switches between the two, lets the app recover when the active one is switched off,
 * and then forgets each one in turn. Every step is an act string, and the text dump from screen()
 * serves both as the assertion input and as the failure message. The CommandExecutor fetched after
 * pairing is reused afterwards to read which device is connected. KnownDevice.checkIfDeviceExists
 * checks the stored list once a row has gone.
 */
package com.obsavia.loreal.PersoLips.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Advanced settings list the known devices; "Add a device" opens pairing for a second one;
 * "Connect" on the other row switches to it; with that one off, leaving says none is connected and the app offers the other; forgetting the one not connected,
 * and then the connected one, removes each row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceKnownDevicesTest {
    @Test
    fun addSwitchAndForgetKnownDevices() {
        val phone = Phone().toDeviceManager()
        listOf("tap Advanced settings", "wait 1000").forEach { phone.act(it) }
        // The heading check proves advanced settings opened, and the name check proves the first
        // dispenser is listed under its id written in hex.
        assertTrue(phone.screen(), phone.screen().contains("#tv_heading \"Advanced settings\"") && phone.screen().contains("#known_device_name \"3C1E0A01\""))
        listOf("wait 700", "tap tv_add_device", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.current is DevicePairingActivity)
        // "dispenser 2 on pairing" switches the second simulated dispenser on in pairing mode, so
        // the scan has a new device to offer.
        listOf("tap Start now", "wait 700", "tap tv_next", "wait 700", "dispenser 2 on pairing").forEach { phone.act(it) }
        phone.repeatUntil("wait 500") { phone.screen().contains("\"Okay\"") }
        listOf("tap Okay", "wait 1000", "tap iv_cross", "wait 1500").forEach { phone.act(it) }
        // Taken from the current activity after pairing, then reused by every later check of which
        // device the app is talking to.
        val executor = CommandExecutor.getInstance(phone.current!!)
        // Once pairing ends, the new device becomes the connected one, while the first stays
        // listed beside it.
        assertEquals(0x3C1E0A02, executor.getBeamDeviceConnected()?.deviceId)
        assertTrue(phone.screen(), phone.screen().contains("#known_device_name \"3C1E0A02\"") && phone.screen().contains("#known_device_name \"3C1E0A01\""))

        // Tapping Connect on the other row first asks to disconnect the current device, and only
        // Proceed makes the switch.
        listOf("wait 700", "tap ll_connect", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Disconnect device 3C1E0A02?"))
        phone.act("tap Proceed")
        // The switch is asynchronous, so the wait repeats until the executor reports device 01.
        phone.repeatUntil("wait 500") { executor.getBeamDeviceConnected()?.deviceId == 0x3C1E0A01 }

        // 01, the last one used, is switched off while 02 is on: after its wait for other devices, the app offers 02.
        listOf("dispenser 1 off", "wait 1000", "tap iv_back_nav", "wait 700").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("None of your devices is connected."))
        listOf("tap button_ok", "wait 700").forEach { phone.act(it) }
        phone.repeatUntil("wait 1000") { phone.screen().contains("Your last device 3C1E0A01 is not nearby, but 3C1E0A02 is.") }
        phone.act("tap Connect to 3C1E0A02")
        phone.repeatUntil("wait 500") { executor.getBeamDeviceConnected()?.deviceId == 0x3C1E0A02 }

        listOf("wait 1500").forEach { phone.act(it) }
        // The forget control is clicked inside the row found by name, so the click lands on
        // 3C1E0A01's row rather than on the other row that carries the same view id.
        row(phone, "3C1E0A01").findViewById<View>(R.id.ll_forget).performClick()
        listOf("wait 700", "tap generic_dialog_button_positive").forEach { phone.act(it) }
        // Removal is asynchronous, so the screen is polled until the row is gone before the stored
        // list is checked.
        phone.repeatUntil("wait 500") { !phone.screen().contains("#known_device_name \"3C1E0A01\"") }
        assertFalse(KnownDevice.checkIfDeviceExists(0x3C1E0A01))
        // Forgetting the idle device leaves the connection to 02 untouched.
        assertEquals(0x3C1E0A02, executor.getBeamDeviceConnected()?.deviceId)

        phone.act("wait 700")
        row(phone, "3C1E0A02").findViewById<View>(R.id.ll_forget).performClick()
        phone.act("wait 700")
        assertTrue(phone.screen(), phone.screen().contains("Forget this device?"))
        phone.act("tap generic_dialog_button_positive")
        phone.repeatUntil("wait 500") { !phone.screen().contains("#known_device_name \"3C1E0A02\"") }
        assertFalse(KnownDevice.checkIfDeviceExists(0x3C1E0A02))
    }

    /**
     * Returns the attached child of rv_known_devices whose known_device_name text equals name.
     * first throws NoSuchElementException when no child matches, which fails the test, and only
     * rows currently laid out as children are searched.
     */
    private fun row(phone: Phone, name: String): View {
        val list = phone.current!!.findViewById<RecyclerView>(R.id.rv_known_devices)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.known_device_name).text == name }
    }
}
