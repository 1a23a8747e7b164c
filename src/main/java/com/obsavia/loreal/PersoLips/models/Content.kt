/*
 * Describes one styled content entry that can travel in a Parcel. writeToParcel writes ten fields
 * in a fixed order, and the Parcel constructor must read them back in exactly that order.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class Content(
    val value: Int = -1,
    val stringValue: String = "",
    val type: DataType,
    var textValue: String = "",
    val smallImageValue: Int = -1,
    var listType: ListType = ListType.none,
    var topPadding: Int = 8,
    var indent: Int = 0,
    var isPrefixBold: Boolean = false,
    val iconRecyclerViewVisibility: Int = View.VISIBLE
) : Parcelable {
    /**
     * Named CREATOR so Android can find it when unparceling; Description also calls it directly
     * for each nested item.
     */
    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Enums are restored through valueOf on their written name, so the name read must match an
     * existing constant or valueOf throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        DataType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt(),
        ListType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(stringValue)
        parcel.writeString(type.name)
        parcel.writeString(textValue)
        parcel.writeInt(smallImageValue)
        parcel.writeString(listType.name)
        parcel.writeInt(topPadding)
        parcel.writeInt(indent)
        parcel.writeInt(if (isPrefixBold) 1 else 0)
        parcel.writeInt(iconRecyclerViewVisibility)
    }

    override fun describeContents(): Int {
        return 0
    }
}
