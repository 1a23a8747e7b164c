/*
 * Converts between Color objects, packed color Ints and hex strings. Parsing falls back to a
 * default color instead of throwing. Opacity is given as a percentage and scaled to an 8-bit
 * alpha.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import java.util.Locale
import kotlin.math.min

fun Color.getColorInt(): Int {
    // Float channels in 0..1 are scaled to 0..255, formatted as #rrggbb and parsed back, so alpha
    // is dropped.
    return String.format("#%02x%02x%02x",
            (red() * 255).toInt(), (green() * 255).toInt(), (blue() * 255).toInt()).toColor()
}

fun Int.blendColor(ratio: Float = 0.2F, mixWithColor: Int = Color.WHITE): Int {

    return ColorUtils.blendARGB(this, mixWithColor, ratio)
}

fun Int.toHexColor(opacity: Int? = null): String {
    return if (opacity == null) String.format("#%08x", this)
    else String.format("#%08x", this.updateColorOpacity(opacity))
}


fun Int.updateColorOpacity(opacity: Int): Int {
    return ColorUtils
            .setAlphaComponent(this, min((opacity * 2.55F), 255F).toInt())
}

fun String.toColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.WHITE
    }
}

fun String.toColor(context: Context?): Int {
    return try {
        Color.parseColor(this)

    } catch (e: Exception) {
        // Falls back to getColorUniverse's defaultColor, converted with toColor. If the context or
        // that chain is null, the result is red.
        context?.getColorUniverse()?.defaultColor?.toColor() ?: Color.RED
    }
}

fun String.getTwentyOpacityOfColor():String{
    // Drops the first character, expected to be '#', and adds alpha 33 hex. That is 51 of 255, or
    // twenty percent.
    val colorValue = substring(1)
    return "#33${colorValue}"
}


fun Int.toHexDeviceId(): String {
    return Integer.toHexString(this)
            .toUpperCase(Locale.ENGLISH)
}
