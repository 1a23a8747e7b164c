package com.obsavia.loreal.PersoLips.device

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.SmartCleanCommandCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The account tab's smart-clean button lives in home, which stops at its creation; its
 * command path is CommandExecutor.executeSmartCleanCommand, which runs the cleaning on the
 * connected device, and whose result reaches the listener as (device id, success).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmartCleanTest {
    @Test
    fun smartCleanRunsOnTheConnectedDevice() {
        val phone = Phone().toDeviceManager()
        val before = phone.act("dispenser")
        CommandExecutor.getInstance(phone.current!!).executeSmartCleanCommand()
        phone.repeatUntil("wait 1000") { phone.act("dispenser") != before }
        phone.waitFor(4000)
        assertFalse(phone.act("dispenser"), phone.act("dispenser").contains("not primed"))
    }

    /** Positive results are a success and negative ones a failure, for the device that ran it; 0 reports nothing. */
    @Test
    fun resultReachesTheListenerAsDeviceIdAndSuccess() {
        val executor = CommandExecutor.getInstance(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Pair<Int, Boolean>>()
        executor.onSmartCleanStatusListener = { deviceId, isSuccess -> heard += deviceId to isSuccess }
        listOf(1, -2, 0).forEach { SmartCleanCommandCallback(it, executor, 0x3C1E0A01).invoke() }
        assertEquals(listOf(0x3C1E0A01 to true, 0x3C1E0A01 to false), heard)
    }
}
