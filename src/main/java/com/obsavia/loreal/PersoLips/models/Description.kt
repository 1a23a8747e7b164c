/*
 * Groups Content items with a flag to hide them. It parcels them as a count, then each item in
 * turn, then the flags.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val items: List<Content>,
    val hideDescription: Boolean = false,
    val tableIsCentralised: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            val list = mutableListOf<Content>()
            for (item in 0 until it) {
                list.add(Content.createFromParcel(parcel));
            }
            return@let list
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hideDescription) 1 else 0)
        parcel.writeInt(if (tableIsCentralised) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
