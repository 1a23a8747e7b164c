/*
 * Checks the device manager reached through toDeviceManager: its header, battery and cartridge
 * rows, a travel-mode round trip, and the firmware version shown in help. Assertions read the text
 * dump from screen(). act("dispenser") returns the simulated dispenser's state, which confirms
 * that travel mode reached the device and not only the label.
 */
package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.activities.DeviceManagementActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The device manager (reached from the "not connected" dialog) shows the connected device's
 * name, connection, battery and cartridge set, help shows its firmware, and travel mode flips once
 * the device answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceManagerTest {
    @Test
    fun deviceManagerShowsTheDeviceAndTogglesTravelMode() {
        val phone = Phone().toDeviceManager()
        assertTrue(phone.current is DeviceManagementActivity)
        var screen = phone.screen()
        assertTrue(screen, screen.contains("#tv_device_name \"Your device\"") && screen.contains("#device_connection_text \"Connected\""))
        assertTrue(screen, screen.contains("\"80%\"") && screen.contains("\"Red Cartridge Set\"") && screen.contains("\"Enable travel mode\""))

        phone.act("tap travel_mode")
        // A fixed three-second wait gives the command time to reach the device and lets its answer
        // update the labels.
        phone.waitFor(3000)
        screen = phone.screen()
        assertTrue(screen, screen.contains("\"Connected - Travel mode\"") && screen.contains("\"Disable travel mode\""))
        assertTrue(phone.act("dispenser"), phone.act("dispenser").contains("travel"))
        // A short wait separates the two taps, and the second toggle turns the label back to
        // "Enable travel mode".
        phone.act("wait 700")
        phone.act("tap travel_mode")
        phone.waitFor(3000)
        assertTrue(phone.screen(), phone.screen().contains("\"Enable travel mode\""))

        phone.act("wait 700")
        phone.act("tap help_and_support")
        assertTrue(phone.screen(), phone.screen().contains("Perso firmware version") && phone.screen().contains("\"2.1.0\""))
    }
}
