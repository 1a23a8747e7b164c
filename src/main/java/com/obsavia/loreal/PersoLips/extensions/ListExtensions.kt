/*
 * Joins collections into readable text and converts integer lists, string lists and colors into
 * Gson JsonArray values.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.graphics.Color
import com.google.gson.JsonArray

/**
 * Joins elements with commas and puts " & " before the last one: [a, b, c] gives "a, b & c", a
 * single element gives "a", and an empty list gives "".
 */
fun <X> List<X>.toReadableString(): String {
    return with(StringBuilder()) {
        this@toReadableString.forEachIndexed { index, element ->
            append(element)
            if(index < this@toReadableString.size - 2) append(", ")
            else if (index == this@toReadableString.size - 2) append(" & ")
        }
        toString()
    }
}

/**
 * Joins the same way as the list version but puts " or " before the last element. The order
 * follows the set's iteration order, which HashSet does not fix.
 */
fun <X> HashSet<X>.toReadableString(): String {
    return with(StringBuilder()) {
        this@toReadableString.forEachIndexed { index, element ->
            append(element)
            if(index < this@toReadableString.size - 2) append(", ")
            else if (index == this@toReadableString.size - 2) append(" or ")
        }
        toString()
    }
}

/**
 * Copies each number, in order, into a new JsonArray.
 */
fun List<Int>.toJsonArray(): JsonArray {
    val array = JsonArray()
    for (element in this) {
        array.add(element)
    }

    return array
}

fun List<String?>.toStringJsonArray(): JsonArray {
    val array = JsonArray()
    for (element in this) {
        array.add(element)
    }

    return array
}

/**
 * Scales the 0–1 float channels to 0–255 and truncates, so a red of 0.5 becomes 127; alpha is
 * dropped.
 */
fun Color.toJsonArray(): JsonArray {
   return intArrayOf(
        (255 * this.red()).toInt(),
        (255 * this.green()).toInt(),
        (255 * this.blue()).toInt()
    ).toList().toJsonArray()
}
