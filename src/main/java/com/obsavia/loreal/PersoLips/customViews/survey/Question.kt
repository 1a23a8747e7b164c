/*
 * Holds one survey question (id, title, type and an optional list of options) and makes it
 * Parcelable so it can travel in Bundles or Intents. Fields are written and read in one fixed
 * order, and changing the order on only one side garbles unparceling.
 */
package com.obsavia.loreal.PersoLips.customViews.survey

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val id: String,
    val title: String,
    val type: String,
    val options: List<String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
        writeString(type)
        writeStringList(options)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        /**
         * The strings are force-unwrapped, so a parcel without them throws. A null options list
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): Question = with(parcel) {
            Question(
                readString()!!,
                readString()!!,
                readString()!!,
                createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }
}
