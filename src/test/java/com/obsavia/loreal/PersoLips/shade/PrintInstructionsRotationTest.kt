package com.obsavia.loreal.PersoLips.shade

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The instructions that the first print's dismiss shows stay, with their message, when the phone turns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintInstructionsRotationTest {
    @Test
    fun theFirstPrintInstructionsStayThroughARotation() {
        val phone = CreateShadeTest.confirmScreen(CreateShadeTest.pairedPicker(grant = true))
        listOf("tap button_print", "wait 9000", "tap Dismiss", "wait 1500", "rotate", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Take your compact with you and apply your shade on the go."))
    }
}
