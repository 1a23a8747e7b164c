package com.obsavia.loreal.PersoLips.shade

import android.widget.SeekBar
import android.widget.TextView
import com.obsavia.loreal.PersoLips.utils.getDispenseQuantity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** On the confirm screen a long press on Print opens the dose control and keeps the dose chosen; adjust returns to the wheel; the banner follows the cartridges. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfirmAndDoseTest {
    @Test
    fun doseIsKeptAdjustReturnsToTheWheelAndAMissingCartridgeShowsOnTheBanner() {
        val phone = CreateShadeTest.confirmScreen(CreateShadeTest.pairedPicker(grant = true))
        phone.act("longpress button_print"); phone.act("wait 1000")
        assertTrue(phone.screen(), phone.screen().contains("(Default) 1 application"))
        val bar = phone.find("sb") as SeekBar
        phone.act("drag sb ${bar.width * 0.8f} 0"); phone.act("wait 1000")
        assertEquals(3, bar.progress) // one of the five levels, 0 to 4
        assertEquals(3, getDispenseQuantity())

        phone.act("tap button_adjust"); phone.act("wait 1000")
        assertTrue(phone.screen(), phone.screen().contains("color_wheel") && phone.screen().contains("Confirm settings"))
        phone.act("tap button_confirm"); phone.act("wait 1500")
        phone.act("dispenser remove 1"); phone.act("wait 3000")
        assertEquals("Cartridge missing", (phone.find("tv_error") as TextView).text.toString())
    }
}
