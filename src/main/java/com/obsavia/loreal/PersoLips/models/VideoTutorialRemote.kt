/*
 * Carries one tutorial record as received from a remote source. VideoTutorial's secondary
 * constructor keeps only its name, media file and thumbnail. Parceling writes an int, three
 * strings, a second int for order, then four more strings. The creator reads them back in that
 * same sequence.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class VideoTutorialRemote(
    val id: Int = -1,
    val countryCode: String = "",
    val name: String = "",
    val description: String = "",
    val order: Int = -1,
    val thumbnail: String = "",
    val mediaFile: String = "",
    val createdOn : String = "",
    val modifiedOn : String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTutorialRemote> = object : Parcelable.Creator<VideoTutorialRemote> {
            override fun createFromParcel(parcel: Parcel): VideoTutorialRemote {
                return VideoTutorialRemote(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VideoTutorialRemote?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here pairs with a read in createFromParcel. Adding or reordering a field means
     * changing both, or later values are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.countryCode)
        parcel.writeString(this.name)
        parcel.writeString(this.description)
        parcel.writeInt(this.order)
        parcel.writeString(this.thumbnail)
        parcel.writeString(this.mediaFile)
        parcel.writeString(this.createdOn)
        parcel.writeString(this.modifiedOn)
    }
}
