/*
 * Parcelable holder for a video URI and its portrait and landscape preview strings. All three are
 * written and read as plain strings in the same fixed order, and Asset nests this object after a
 * presence flag in its own parcel.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class CN(
    val videoUri: String,
    val previewPortrait: String = "",
    val previewLandscape: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CN> {
        override fun createFromParcel(parcel: Parcel): CN {
            return CN(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CN?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUri)
        parcel.writeString(previewPortrait)
        parcel.writeString(previewLandscape)
    }

    override fun describeContents(): Int {
        return 0
    }
}
