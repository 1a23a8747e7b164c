package com.obsavia.loreal.PersoLips.jobs13

import android.graphics.Bitmap
import android.graphics.Color
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.jobs12.toPicker
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 23: after pairing, the picker's "Colour ID" takes a picked photo and a touched point, the
 * median colour is matched against the red cartridges, and the card's "Try it on" puts it on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColourIdTest {
    @Test
    fun aPickedRedPhotoIsFoundInTheRedSetAndTriedOn() {
        val photo = File.createTempFile("red", ".png").apply {
            outputStream().use { Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0xC0, 0x23, 0x1B)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val phone = Phone().toPicker(redSet = true)
        listOf(
            "back", "wait 1000", "drag recycler_shade_list 200 48", "wait 1500", "tap Colour ID", "wait 1000",
            "tap iv_camera_library", "wait 500", "pick ${photo.path}", "wait 3000", "drag iv_captured_image 120 150", "wait 1000",
            "tap button_confirm", "wait 3500"
        ).forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Shade found") && phone.screen().contains("RED set"))
        phone.act("tap Try it on")
        assertTrue(phone.screen(), phone.screen().contains("ShadePickerFragment") && phone.screen().contains("Adjust"))
    }
}
