package com.obsavia.loreal.PersoLips.shade

import com.obsavia.loreal.PersoLips.activities.AskCameraPermissionActivity
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A camera request denied for good keeps the user on the gate with the settings dialog; from pairing,
 * cancelling it goes on to the picker (as the gate does in pairing mode).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraGateTest {
    @Test
    fun deniedCameraShowsTheSettingsDialogOnTheGate() {
        val phone = CreateShadeTest.pairedPicker(grant = false)
        assertTrue(phone.current is AskCameraPermissionActivity)
        assertTrue(phone.screen(), phone.screen().contains("You can allow it in the app settings.") && phone.screen().contains("Settings"))
        phone.act("tap Cancel"); phone.act("wait 1500")
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
    }
}
