/*
 * Parcelable pair of an optional CN asset and an optional Default asset. Each one is written as an
 * int flag, 0 for null and 1 for present, and its own fields follow only when it is present.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class Asset(
    val CN: CN? = null,
    val default: Default? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Asset> {
        override fun createFromParcel(parcel: Parcel): Asset {
            // Reads must mirror writeToParcel: first CN's flag and fields, then Default's,
            // otherwise the second flag would be read from the middle of CN's data.
            return Asset(
                if (parcel.readInt() == 0) null else CN.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Default.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<Asset?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.CN == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.CN.writeToParcel(parcel, flags)

        }

        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            default.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
