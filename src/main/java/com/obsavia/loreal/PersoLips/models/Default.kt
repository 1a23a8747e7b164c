/*
 * Holds a video URI with optional portrait and landscape preview strings, and parcels them as
 * three strings in field order.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class Default(
    val videoUri: String,
    val previewPortrait: String = "",
    val previewLandscape: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Default> {
        override fun createFromParcel(parcel: Parcel): Default {
            return Default(parcel)
        }

        override fun newArray(size: Int): Array<Default?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the three strings in write order. A null from the parcel throws at the non-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUri)
        parcel.writeString(previewPortrait)
        parcel.writeString(previewLandscape)
    }

    override fun describeContents(): Int {
        return 0
    }
}
