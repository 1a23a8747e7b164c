package com.obsavia.loreal.PersoLips.jobs13

import android.graphics.Bitmap
import android.graphics.Color
import com.obsavia.loreal.PersoLips.host.Phone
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
        val phone = Phone().start()
        (PAIRED_TO_PICKER + listOf(
            "back", "wait 1000", "drag recycler_shade_list 200 48", "wait 1500", "tap Colour ID", "wait 1000",
            "tap iv_camera_library", "wait 500", "pick ${photo.path}", "wait 3000", "drag iv_captured_image 120 150", "wait 1000",
            "tap button_confirm", "wait 3500"
        )).forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Shade found") && phone.screen().contains("RED set"))
        phone.act("tap Try it on")
        assertTrue(phone.screen(), phone.screen().contains("ShadePickerFragment") && phone.screen().contains("Adjust"))
    }

    companion object {
        /** From the start through pairing and priming to "Create my first shade" and the picker. */
        val PAIRED_TO_PICKER = listOf(
            "wait 2500", "tap Start now", "wait 700", "tap tv_selected_region", "wait 700", "tap France", "wait 700", "tap Next", "wait 700",
            "tap Start now", "wait 700", "tap tv_next", "wait 700", "tap pairing_bluetooth_access_text", "grant", "wait 700",
            "dispenser insert all red 100", "dispenser on pairing", "wait 12000", "tap Okay", "wait 1000", "tap Finish", "wait 1500",
            "tap Confirm settings", "wait 1500", "tap Begin priming", "wait 9000", "tap Yes", "wait 2000",
            "wait 700", "tap priming_progress_tube_0", "wait 700", "tap priming_progress_tube_1", "wait 700", "tap priming_progress_tube_2",
            "wait 700", "tap tv_action_one", "wait 2000", "tap tv_ok", "wait 1000",
            "wait 700", "tap tv_next", "wait 700", "tap tv_next", "wait 700", "tap tv_next", "wait 700", "tap tv_next", "wait 700", "tap tv_next", "wait 1000",
            "tap Create my first shade", "wait 1000", "tap tv_allow_camera_access", "grant", "wait 2000"
        )
    }
}
