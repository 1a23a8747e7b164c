package com.obsavia.loreal.PersoLips.shade

import android.graphics.Bitmap
import android.graphics.Color
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toPicker
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A face photo, 240 x 320: skin with red lips (C0231B) across the middle of its lower part. Shown fitted in the
 * 320-pixel-wide photo view, the lips are at (160, 314) and the cheek at (160, 150).
 */
fun facePhoto(): File = File.createTempFile("face", ".png").apply {
    val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(224, 172, 150)) }
    android.graphics.Canvas(bitmap).drawRect(72f, 198f, 168f, 240f, android.graphics.Paint().apply { color = Color.rgb(0xC0, 0x23, 0x1B) })
    outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** From the start: pairs with the red set and primes, then opens the picker's [tool] and picks [facePhoto]. */
fun Phone.toFacePhotoIn(tool: String): Phone {
    toPicker(redSet = true)
    listOf(
        "back", "wait 1000", "drag recycler_shade_list 200 48", "wait 1500", "tap $tool", "wait 1000",
        "tap iv_camera_library", "wait 500", "pick ${facePhoto().path}", "wait 3000"
    ).forEach { act(it) }
    return this
}

/**
 * After pairing, the picker's "Colour ID" takes a picked face photo and a touch on its lips, the
 * median colour there is matched against the red cartridges, and the card's "Try it on" puts it on. Back from the photo
 * returns to the camera, where another photo can be picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColourIdTest {
    @Test
    fun theLipsOfAPickedFacePhotoAreFoundInTheRedSetAndTriedOn() {
        val phone = Phone().toFacePhotoIn("Colour ID")
        listOf("back", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("iv_camera_library") && !phone.screen().contains("iv_captured_image"))
        listOf("tap iv_camera_library", "wait 500", "pick ${facePhoto().path}", "wait 3000").forEach { phone.act(it) }
        listOf("drag iv_captured_image 160 314", "wait 1000", "tap button_confirm", "wait 3500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Shade found") && phone.screen().contains("RED set"))
        phone.act("tap Try it on")
        assertTrue(phone.screen(), phone.screen().contains("ShadePickerFragment") && phone.screen().contains("Adjust"))
    }
}
