package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.fragments.DispenseSettingFragment.DispenseVolume
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The device manager's "Dispense settings" opens the setting inside home, which stops at its
 * creation (hidden survey address); the slider's highest step is the largest volume.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceDispenseVolumeTest {
    @Test
    fun dispenseSettingsGoThroughHomeWhichStopsAtItsCreation() {
        val phone = Phone().toDeviceManager()
        val stop = runCatching { phone.act("tap dispense_settings") }.exceptionOrNull()
        assertTrue("$stop", stop!!.stackTrace.any { it.className == HomeActivity::class.java.name && it.methodName == "onCreate" })
    }

    @Test
    fun highestStepIsTheLargestVolume() {
        assertEquals(0.16f, DispenseVolume.getDispenseVolumeFromProgress(5).volume)
        assertEquals(5, DispenseVolume.getProgressFromVolume(0.16f))
        assertEquals(DispenseVolume.HUNDRED_100, DispenseVolume.getDispenseVolumeFromProgress(0))
    }
}
