/*
 * Holds one help article and flattens it into a Parcel and back. writeToParcel and
 * createFromParcel must handle the fields in the same order, with the nested Description written
 * and read in place between heading and videoUrl.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class HelpAndSupportArticle(
    val type: ArticleDataType,
    val note: Int? = null,
    val heading: Int,
    val description: Description,
    val videoUrl: String? = null,
    val previewUrl: String? = null
) : Parcelable {
    /**
     * Copies each field of another article by reference, so the Description object is shared
     * rather than duplicated.
     */
    constructor(article: HelpAndSupportArticle) :
            this(
                article.type,
                article.note,
                article.heading,
                article.description,
                article.videoUrl,
                article.previewUrl
            )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by its name, so valueOf on the reading side throws if that name is
        // not an ArticleDataType constant.
        out.writeString(type.name)
        // A presence flag precedes the nullable note
        note?.let {
            out.writeInt(1)
            out.writeInt(note)
        } ?: out.writeInt(0)
        out.writeInt(heading)
        description.writeToParcel(out, flags)
        out.writeString(videoUrl)
        out.writeString(previewUrl)
    }

    companion object CREATOR : Parcelable.Creator<HelpAndSupportArticle> {
        override fun createFromParcel(parcel: Parcel): HelpAndSupportArticle {
            // Reads the fields in write order. The note's flag decides whether a second Int is
            // consumed: 0 gives null, while 1 followed by 7 gives 7.
            return HelpAndSupportArticle(
                ArticleDataType.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                Description.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HelpAndSupportArticle?> {
            return arrayOfNulls(size)
        }
    }
}
