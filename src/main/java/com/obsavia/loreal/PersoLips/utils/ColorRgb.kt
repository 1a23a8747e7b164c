/*
 * Holds a colour as float red, green and blue channels plus an optional alpha, which can be packed
 * into an ARGB int or passed between Android components as a Parcelable.
 */
package com.obsavia.loreal.PersoLips.utils

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class ColorRgb(val red: Float, val green: Float, val blue: Float, val alpha: Float? = null) : Parcelable {

    /**
     * A null Color gives 0 for all three channels and a null alpha.
     */
    constructor(color: Color?) : this(color?.red() ?: 0f, color?.green() ?: 0f, color?.blue() ?: 0f, color?.alpha())

    /**
     * A null alpha is passed as 0, so the packed int has zero alpha.
     */
    fun toArgb(): Int = Color.valueOf(red, green, blue, alpha ?: 0f).toArgb()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(red)
        dest.writeFloat(green)
        dest.writeFloat(blue)
        // A 0/1 flag comes before the optional alpha, and createFromParcel must read the fields in
        // exactly this order.
        if(alpha == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(alpha)
        }

    }

    companion object CREATOR : Parcelable.Creator<ColorRgb> {
        override fun createFromParcel(parcel: Parcel): ColorRgb = ColorRgb(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), if(parcel.readInt() == 0) null else parcel.readFloat())

        override fun newArray(size: Int): Array<ColorRgb?> = arrayOfNulls(size)
    }
}
