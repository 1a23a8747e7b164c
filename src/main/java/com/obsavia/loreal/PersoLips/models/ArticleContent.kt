/*
 * Parcelable description of one block of article content: its type, a resource id string, a
 * position, and an optional color universe and call-to-action. Enums are written by name, and each
 * nullable field is preceded by a 0/1 presence flag. Because of this, writeToParcel and
 * createFromParcel must keep exactly the same field order.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable
import com.obsavia.loreal.PersoLips.utils.ColorUniverse

data class ArticleContent(
        val contentType: ContentType,
        val resId: String = "",
        val position: ContentPosition = ContentPosition.CENTER,
        val colorUniverse: ColorUniverse? = null,
        val cta: CTA? = null
) : Parcelable {

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType.name)
        parcel.writeString(resId)
        parcel.writeString(position.name)
        // Presence flag: 0 means null and no name follows, while 1 means the enum name comes next.
        // For example, a null cta writes only a 0.
        if (colorUniverse == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(colorUniverse.name)
        }
        if (cta == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(cta.name)
        }
    }

    /**
     * Named CREATOR because Android looks up a static field with that name when it unparcels the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<ArticleContent> {
        override fun createFromParcel(parcel: Parcel): ArticleContent {
            // Reads in exactly the write order; valueOf throws if a stored name matches no enum
            // constant.
            return ArticleContent(
                    ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    ContentPosition.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else ColorUniverse.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else CTA.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ArticleContent?> {
            return arrayOfNulls(size)
        }
    }
}
