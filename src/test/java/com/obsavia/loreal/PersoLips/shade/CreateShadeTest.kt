package com.obsavia.loreal.PersoLips.shade

import android.graphics.Bitmap
import android.graphics.Canvas
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toPicker
import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * From pairing's completion, "Create my first shade" passes the camera gate to the picker; palette opens the
 * colour wheel of the connected universe, the skin button turns skin clearing off, a drag on the wheel puts a new
 * colour on the try-on's lips, compare shows before and after, pin keeps a preview, and confirm opens the confirm screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateShadeTest {
    private fun lips(phone: Phone, x: Float): Int = pixel(phone, "fragment_shade_picker_make_up_view", x, 0.666f)

    private fun pixel(phone: Phone, id: String, x: Float, y: Float): Int {
        val view = phone.find(id)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel((view.width * x).toInt(), (view.height * y).toInt())
    }

    @Test
    fun wheelDragChangesTheTryOnAndConfirmOpensTheConfirmScreen() {
        val phone = pairedPicker(grant = true)
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        phone.act("back") // the first-shade tour's start dialog
        phone.act("wait 700"); phone.act("tap ll_button_palette"); phone.act("wait 1000")
        assertTrue(phone.screen(), phone.screen().contains("button_confirm"))
        phone.act("tap btn_skin_cleaning"); phone.act("wait 700")
        assertFalse(isSkinClearingEnabled()) // the skin button turns skin clearing off, as the settings switch does
        val before = lips(phone, 0.55f)
        // A short drag from the wheel's centre puts its colour on the lips too, once the finger lifts.
        val wheel = phone.find("shade_picker_wheel")
        phone.act("drag shade_picker_wheel ${wheel.width / 2 + 12} ${wheel.height / 2 + 12}"); phone.act("wait 700")
        assertNotEquals(before, lips(phone, 0.55f))
        phone.act("drag shade_picker_wheel 60 60"); phone.act("wait 700")
        val after = lips(phone, 0.55f)
        assertNotEquals(before, after)
        phone.act("tap button_compare"); phone.act("wait 700")
        assertEquals(after, lips(phone, 0.55f))
        assertNotEquals(after, lips(phone, 0.45f))
        phone.act("tap button_pin"); phone.act("wait 700")
        assertTrue(phone.screen(), phone.screen().contains("image_preview"))
        phone.act("tap button_confirm"); phone.act("wait 1500")
        val screen = phone.screen()
        assertTrue(screen, screen.contains("button_print") && screen.contains("button_adjust") && screen.contains("button_save_shade"))
        assertEquals(after, pixel(phone, "shade_selected", 0.5f, 0.5f)) // the confirm circle shows the shade
    }

    companion object {
        /** From the picker's shade list: palette, a drag on the wheel, confirm. */
        fun confirmScreen(phone: Phone): Phone {
            listOf("back", "wait 700", "tap ll_button_palette", "wait 1000", "drag shade_picker_wheel 60 60", "wait 700", "tap button_confirm", "wait 1500")
                .forEach { phone.act(it) }
            return phone
        }

        /** Pairs the simulated dispenser with red cartridges, primes them and takes pairing's "Create my first shade". */
        fun pairedPicker(grant: Boolean): Phone = Phone().toPicker(redSet = true, grant = grant)
    }
}
